/*
 * Renders a list of picture paths, loading each through Glide; a null entry renders as an
 * add-picture tile instead of an image.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Description:查看图片的适配器
 */
class ShowPicAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_pic) {


    override fun convert(helper: BaseViewHolder, item: String?) {
        // Only one of the image container and the add button is visible per row, and only the
        // visible one gets click listeners.
        if (item == null) {
            helper.setGone(R.id.rl_image, false).setGone(R.id.image_add, true)
            helper.addOnClickListener(R.id.image_add)
        } else {
            helper.setGone(R.id.rl_image, true).setGone(R.id.image_add, false)
            GlideUtils.loadImage(mContext, item, helper.getView(R.id.image))
            helper.addOnClickListener(R.id.image).addOnClickListener(R.id.brtn_modify)
        }
    }
}
