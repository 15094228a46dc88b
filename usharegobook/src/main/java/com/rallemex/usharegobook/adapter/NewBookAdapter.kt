/*
 * Shows new books in a load-more list with author, press and title text plus a rounded cover
 * thumbnail.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.NewBookEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class NewBookAdapter :
    BaseQuickAdapter<NewBookEntity, BaseViewHolder>(R.layout.adapter_home_new_book),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: NewBookEntity) {
        // A null author becomes an empty string here, while press and book_name are passed as they
        // are.
        holder.setText(R.id.book_author, item.author ?: "")
            .setText(R.id.book_info, item.press)
            .setText(R.id.book_title, item.book_name)

        // The same image view gets the Glide load and then the corner setup.
        GlideUtils.loadImage(context, checkImgUrl(item.thumb_img), holder.getView(R.id.image))
        ViewUtils.setSurfaceViewCorner(holder.getView(R.id.image))
    }
}
