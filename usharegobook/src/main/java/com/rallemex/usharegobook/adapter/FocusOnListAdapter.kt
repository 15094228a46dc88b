/*
 * Binds followed users as rows with a circular avatar, a nickname and a button whose label comes
 * from FocusOnEntity.getAttention. The button's style depends on is_attention, and LoadMoreModule
 * lets the host add paged loading.
 */
package com.rallemex.usharegobook.adapter

import android.widget.ImageView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.FocusOnEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class FocusOnListAdapter : BaseQuickAdapter<FocusOnEntity, BaseViewHolder>(R.layout.adapter_focus_on), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: FocusOnEntity) {
        GlideUtils.loadImageCircleCrop(context, item.head_img.checkImgUrl(), holder.getView<ImageView>(R.id.user_head))
        holder.setText(R.id.submit, item.getAttention(context))
            .setText(R.id.user_name, item.nickname.ifNullBack())
        // is_attention values 1 and 2 get the grey outlined style. Any other value, 0 included,
        // gets the filled submit style with white text. Both branches set the background and the
        // text color, so a recycled row never keeps the other style.
        if (item.is_attention == 1 || item.is_attention == 2) {
            holder.setBackgroundResource(R.id.submit, R.drawable.shape_radius_max_line_color99)
                .setTextColorRes(R.id.submit, R.color.color_99)
        } else {
            holder.setBackgroundResource(R.id.submit, R.drawable.click_selector_max_radius_submit)
                .setTextColorRes(R.id.submit, R.color.white)
        }
    }
}
