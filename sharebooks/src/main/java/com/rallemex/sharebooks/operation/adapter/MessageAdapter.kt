/*
 * Binds messages into rows with time, title, summary and a circular image, and marks unread ones.
 * A message counts as unread when is_look equals Constant.NO. That shows the dot and gives a
 * yellow background with txt_0 text. Read messages get a white background with txt_a1 text.
 */
package com.rallemex.sharebooks.operation.adapter

import android.support.v4.content.ContextCompat
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.MessageBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MessageAdapter : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.adapter_message_view) {
    override fun convert(helper: BaseViewHolder, item: MessageBean?) {
        item?.let {
            helper.setText(R.id.time, it.add_time)
                    .setText(R.id.tv_content, it.intro)
                    .setText(R.id.tv_title, it.title)
                    .addOnClickListener(R.id.btn_warmhand)
                    .addOnLongClickListener(R.id.btn_warmhand)
                    .setGone(R.id.channel_dot, it.is_look == Constant.NO)
            GlideUtils.loadImageCircleCrop(mContext, item?.img, helper.getView(R.id.image), 0)
            // Both branches set all three colours so a recycled row never keeps the previous
            // message's read styling.
            if (it.is_look == Constant.NO) {
                helper.setBackgroundColor(R.id.btn_warmhand, ContextCompat.getColor(mContext, R.color.color_yellow_2))
                        .setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.txt_0))
                        .setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.txt_0))
            } else {
                helper.setBackgroundColor(R.id.btn_warmhand, ContextCompat.getColor(mContext, R.color.white))
                        .setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.txt_a1))
                        .setTextColor(R.id.tv_content, ContextCompat.getColor(mContext, R.color.txt_a1))
            }

        }

    }
}
