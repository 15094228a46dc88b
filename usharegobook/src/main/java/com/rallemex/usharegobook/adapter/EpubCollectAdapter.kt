/*
 * Shows collected ebooks as cover images with a check overlay for selection, and supports paged
 * loading through LoadMoreModule. Rows read the isOperational flag and each item's isSelection to
 * decide what the overlay shows.
 */
package com.rallemex.usharegobook.adapter

import android.widget.ImageView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.EbookInfo
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class EpubCollectAdapter : BaseQuickAdapter<EbookInfo, BaseViewHolder>(R.layout.adapter_epub_collect), LoadMoreModule {

    /**
     * Edit-mode flag, read only during binding. After changing it, rows already on screen update
     * only when the list is refreshed.
     */
    var isOperational = false

    override fun convert(holder: BaseViewHolder, item: EbookInfo) {
        GlideUtils.loadImage(context, item.img.checkImgUrl(), holder.getView<ImageView>(R.id.image_view))
        // The check view is hidden whenever isOperational is false, whatever item.isSelection is.
        holder.setGone(R.id.checkbox, !isOperational)
        val view = holder.getView<ImageView>(R.id.checkbox)
        if (item.isSelection) {
            view.setImageResource(R.mipmap.icon_check)
        } else {
            // Clearing the drawable is needed because a recycled holder may still show the check
            // left by a previously selected item.
            view.setImageDrawable(null)
        }
    }
}
