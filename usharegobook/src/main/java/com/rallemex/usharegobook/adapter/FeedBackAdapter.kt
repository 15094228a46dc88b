/*
 * Renders feedback picture slots. A non-null string is an image shown with a delete control, and a
 * null entry shows the fill_picture view in place of the image.
 */
package com.rallemex.usharegobook.adapter

import android.view.View
import android.widget.ImageView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FeedBackAdapter : BaseQuickAdapter<String?, BaseViewHolder>(R.layout.adapter_feed_back) {
    override fun convert(holder: BaseViewHolder, item: String?) {
        ViewUtils.setSurfaceViewCorner(holder.getView<View>(R.id.all_view))
        // Visibility is set before the early return, so a null slot hides the image and delete
        // views even on a recycled holder.
        holder.setGone(R.id.image_view, item == null)
            .setGone(R.id.delete, item == null)
            .setGone(R.id.fill_picture, item != null)
        item ?: return
        GlideUtils.loadImage(context, item, holder.getView<ImageView>(R.id.image_view))
    }
}
