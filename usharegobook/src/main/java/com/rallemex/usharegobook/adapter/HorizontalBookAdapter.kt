/*
 * Shows one cover image for each item in a list of string pairs. Only the pair's second element is
 * used, as the image URL, which goes through checkImgUrl before loading.
 */
package com.rallemex.usharegobook.adapter

import android.widget.ImageView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HorizontalBookAdapter :
    BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.adapter_horizontal_book) {

    override fun convert(holder: BaseViewHolder, item: Pair<String, String>) {
        // The view is fetched once and reused for both the corner setup and the image load.
        val imageView = holder.getView<ImageView>(R.id.book_cover)
        ViewUtils.setSurfaceViewCorner(imageView)
        GlideUtils.loadImage(context, checkImgUrl(item.second), imageView)
    }
}
