/*
 * Binds new-book entries to a row with the author, intro, title and a cover image with corner
 * styling.
 */
package com.rallemex.usharegobook.adapter

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.NewBookEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeNewBookAdapter : BaseQuickAdapter<NewBookEntity, BaseViewHolder>(R.layout.adapter_home_new_book) {
    override fun convert(holder: BaseViewHolder, item: NewBookEntity) {
        // Only author falls back to empty text when null. intro and book_name are passed to
        // setText unchanged.
        holder.setText(R.id.book_author, item.author ?: "")
            .setText(R.id.book_info, item.intro)
            .setText(R.id.book_title, item.book_name)
        GlideUtils.loadImage(context, item.thumb_img.checkImgUrl(), holder.getView(R.id.image))
        ViewUtils.setSurfaceViewCorner(holder.getView<View>(R.id.image))
    }
}
