/*
 * Binds each drift comment row with a circle-cropped avatar from head_img, the nickname, the
 * creation time and the comment body; a null item leaves the row untouched.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.DriftingTrackCommentBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class DriftingTrackCommentAdapter :
        BaseQuickAdapter<DriftingTrackCommentBean.ContentBean.DataBean, BaseViewHolder>(R.layout.adapter_drifting_track) {
    override fun convert(helper: BaseViewHolder, item: DriftingTrackCommentBean.ContentBean.DataBean?) {
        item?.let {
            // The comment is passed through StringUtils.unicodeToString before display rather than
            // shown as received.
            val comment = StringUtils.unicodeToString(it.comment)
            GlideUtils.loadImageCircleCrop(mContext, it.head_img, helper.getView(R.id.iv_head))
            helper.setText(R.id.tv_name, it.nickname)
                    .setText(R.id.time, it.create_time)
                    .setText(R.id.content, comment)
        }
    }
}
