/*
 * Binds comment notifications into rows with avatar, shortened nickname, comment text, time and
 * book cover. Clicks on the avatar, cover, reply view and row go to the child-click listener.
 * typeS chooses the caption and whether the reply view is shown.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.BookCommentBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * typeS is read on each bind, so changing it only affects rows bound afterwards unless the list is
 * refreshed.
 */
class MessageCommentFragmentAdapter(var typeS : String) : BaseQuickAdapter<BookCommentBean.ContentBean, BaseViewHolder>(
        R.layout.adapter_message_comment_view
) {
    override fun convert(helper: BaseViewHolder, item: BookCommentBean.ContentBean?) {
        item?.let {
            GlideUtils.loadImageCircleCrop(mContext, it.head_img, helper.getView(R.id.head_img))
            GlideUtils.loadImage(mContext,"https://files.example/Uploads/" + it.thumb_img,helper.getView(R.id.image))
            // A null nickname gives 未知姓名. Otherwise a nickname under 10 characters shows whole,
            // and a longer one keeps 8 characters plus "...".
            val name = if (it.nickname != null) if (it.nickname!!.length < 10) it.nickname!! else it.nickname?.substring(0, 8) + "..." else "未知姓名"
            helper.setText(R.id.name, name)
                    .setText(R.id.tv_content, StringUtils.unicodeToString(it.comment))
                    .setText(R.id.add_time, it.add_time)
                    .addOnClickListener(R.id.image)
                    .addOnClickListener(R.id.view_comment)
                    .addOnClickListener(R.id.btn_warmhand)
                    .addOnClickListener(R.id.head_img)
                    // Only "comment" shows view_comment with the reply caption. Any other value
                    // hides it and shows the like caption.
                    if (typeS != "comment"){
                        helper.setGone(R.id.view_comment,false)
                                .setText(R.id.txt_info,"赞了你的评论")
                    } else {
                        helper.setGone(R.id.view_comment,true)
                                .setText(R.id.txt_info,"回复了我的评论")
                    }
        }
    }
}
