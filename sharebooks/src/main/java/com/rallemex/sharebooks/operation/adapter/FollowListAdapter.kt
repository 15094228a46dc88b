/*
 * Binds a follow-list row: avatar, nickname, and a follow-state label whose text, background and
 * visibility all come from is_attention. The row background marks unseen entries. Taps on the row,
 * the avatar, mTxtAtten and the label are reported as child clicks.
 */
package com.rallemex.sharebooks.operation.adapter

import android.support.v4.content.ContextCompat

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.FollowListBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FollowListAdapter : BaseQuickAdapter<FollowListBean, BaseViewHolder>(R.layout.adapter_follow_list) {

    override fun convert(helper: BaseViewHolder, item: FollowListBean?) {
        item?.let {
            GlideUtils.loadImageCircleCrop(mContext, it.head_img, helper.getView(R.id.iv_head))
            // tv_follow is hidden only when is_attention is 2. Values 1 and 3, and any unknown
            // value, keep it visible; an unknown value shows empty text on the f9 background.
            helper.setText(R.id.tv_name, it.nickname)
                    .setGone(R.id.tv_follow, it.is_attention != 2)
                    .addOnClickListener(R.id.cl_list)
                    .addOnClickListener(R.id.iv_head)
                    .addOnClickListener(R.id.mTxtAtten)
                    .addOnClickListener(R.id.tv_follow)
                    .setText(R.id.tv_follow, when (it.is_attention) {
                        1 -> "互相关注"
                        2 -> ""
                        3 -> "关注"
                        else -> ""
                    })
                    .setBackgroundRes(R.id.tv_follow, when (it.is_attention) {
                        1 -> R.drawable.shape_radius_max_color_f9
                        3 -> R.drawable.shape_radius_max_color_coloraccent
                        else -> R.drawable.shape_radius_max_color_f9
                    })
            // Both branches set a color so a recycled row never keeps the previous highlight;
            // is_look false gives the yellow background.
            if (it.is_look) {
                helper.setBackgroundColor(R.id.cl_list, ContextCompat.getColor(mContext, R.color.white))
            } else {
                helper.setBackgroundColor(R.id.cl_list, ContextCompat.getColor(mContext, R.color.color_yellow_2))
            }
        }
    }

}
