/*
 * Binds each NewNavigation item to one adapter_real_scene row. It rounds the corners of view2,
 * toggles two edge views by row position, loads an icon and a thumbnail through Glide, and sets
 * the content text.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.NewNavigation
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RealSceneAdapter : BaseQuickAdapter<NewNavigation, BaseViewHolder>(R.layout.adapter_real_scene) {

    override fun convert(holder: BaseViewHolder, item: NewNavigation) {
        ViewUtils.setSurfaceViewCorner(holder.getView(R.id.view2))//设置阴影圆角
        // The first argument is false only for the first row (layoutPosition 0) here, and only for
        // the last row on the next line, so in a one-item list both calls get false.
        ViewUtils.setGone(holder.layoutPosition != 0, holder.getView(R.id.view))
        ViewUtils.setGone(holder.layoutPosition != data.size - 1, holder.getView(R.id.view1))

        GlideUtils.loadImage(context, item.behavior_icon.checkImgUrl(), holder.getView(R.id.icon), R.mipmap.default_head)
        GlideUtils.loadImage(context, item.thumb_img.checkImgUrl(), holder.getView(R.id.image_view))

        holder.setText(R.id.text_view, item.content)
    }

}
