/*
 * Shows home-page ebooks as cover images only, with corner styling applied to each image view.
 */
package com.rallemex.usharegobook.adapter

import android.view.View
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.Ebook
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeEpubBookAdapter : BaseQuickAdapter<Ebook, BaseViewHolder>(R.layout.adapter_home_epub) {
    override fun convert(holder: BaseViewHolder, item: Ebook) {
        // When img is null, the ?. call skips checkImgUrl and null is passed to loadImage.
        GlideUtils.loadImage(context, item.img?.checkImgUrl(), holder.getView(R.id.image))
        ViewUtils.setSurfaceViewCorner(holder.getView<View>(R.id.image))
    }
}
