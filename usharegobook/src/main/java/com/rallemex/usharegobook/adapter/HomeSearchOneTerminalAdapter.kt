/*
 * Binds each HomeSearchBookInfo into one search result row. The cover URL goes through checkImgUrl
 * before GlideUtils loads it into book_cover, and that view also gets rounded corners from
 * ViewUtils. The name, author, price and press fields each pass through ifNullBack before being
 * shown.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.HomeSearchBookInfo
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeSearchOneTerminalAdapter :
    BaseQuickAdapter<HomeSearchBookInfo, BaseViewHolder>(R.layout.adapter_home_search_one_terminal) {
    override fun convert(holder: BaseViewHolder, item: HomeSearchBookInfo) {
        GlideUtils.loadImage(
            context,
            checkImgUrl(item.img),
            holder.getView(R.id.book_cover)
        )
        ViewUtils.setSurfaceViewCorner(holder.getView(R.id.book_cover))

        // Every text field goes through ifNullBack, so setText receives its result rather than the
        // raw nullable value.
        holder.setText(R.id.book_name, item.book_name.ifNullBack())
            .setText(R.id.book_author, item.author.ifNullBack())
            .setText(R.id.book_price, item.price.ifNullBack())
            .setText(R.id.book_press, item.press.ifNullBack())
    }
}
