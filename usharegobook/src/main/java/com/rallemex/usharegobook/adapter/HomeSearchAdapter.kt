/*
 * Binds home search results as one row per terminal, showing its name, address, distance and a
 * preview of up to two books. The number of books controls whether the two preview slots and the
 * see-more control are visible. The first two entries of book_info then fill slot zero and slot
 * one.
 */
package com.rallemex.usharegobook.adapter

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.HomeSearchEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeSearchAdapter : BaseQuickAdapter<HomeSearchEntity, BaseViewHolder>(R.layout.adpter_home_search) {
    override fun convert(holder: BaseViewHolder, item: HomeSearchEntity) {
        // A null book_info counts as 0 books.
        val count = item.book_info?.size ?: 0
        holder.setText(R.id.terminal_name, item.case_info?.name.ifNullBack())
            .setText(R.id.terminal_address, item.location?.address.ifNullBack())
            .setText(R.id.distance, context.getString(R.string.distance_colon, ((item.other?.distance ?: "") + (item.other?.symbol ?: ""))))
            .setGone(R.id.see_more, count <= 2)
            .setGone(R.id.cl_zero, count <= 0)
            .setGone(R.id.cl_one, count <= 1)
        // The !! cannot fail here, because count is above 0 only when book_info is non-null.
        if (count > 0) {
            val info = item.book_info!![0]
            val image = info.img
            GlideUtils.loadImage(context, image.checkImgUrl(), holder.getView(R.id.book_cover))
            ViewUtils.setSurfaceViewCorner(holder.getView<View>(R.id.book_cover))
            holder.setText(R.id.book_name, info.book_name.ifNullBack())
                .setText(R.id.book_author, info.author.ifNullBack())
                .setText(R.id.book_price, info.price.ifNullBack())
                .setText(R.id.book_press, info.press.ifNullBack())
        }
        // The second book goes into the ids ending in 1. When count is 1 this block is skipped,
        // and cl_one stays hidden, so any old text left there is not seen.
        if (count > 1) {
            val info = item.book_info!![1]
            val image = info.img
            GlideUtils.loadImage(context, image.checkImgUrl(), holder.getView(R.id.book_cover1))
            ViewUtils.setSurfaceViewCorner(holder.getView<View>(R.id.book_cover1))
            holder.setText(R.id.book_name1, info.book_name.ifNullBack())
                .setText(R.id.book_author1, info.author.ifNullBack())
                .setText(R.id.book_price1, info.price.ifNullBack())
                .setText(R.id.book_press1, info.press.ifNullBack())
        }
    }
}
