/*
 * Binds one review row in a book list's comment list: avatar, name, time, decoded comment text and
 * like count. It also shows a preview of the first reply and a line with the total number of
 * replies. The like count's drawable switches between liked and unliked icons based on is_like,
 * and LoadMoreModule lets the host append pages.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.BookReviewEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.unicodeToString
import com.rallemex.usharegobook.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 书单列表评论列表
 */
class CollectBookCommentAdapter :
    BaseQuickAdapter<BookReviewEntity, BaseViewHolder>(R.layout.adpter_collect_book_comment),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BookReviewEntity) {
        GlideUtils.loadImageCircleCrop(
            context,
            checkImgUrl(item.head_img),
            holder.getView(R.id.user_head)
        )
        holder.setText(R.id.user_name, ifNullBack(item.nickname))
            .setText(R.id.create_time, ifNullBack(item.add_time))
            .setText(R.id.book_review, ifNullBack(item.comment.unicodeToString()))
            .setText(R.id.like_number, item.like_num.toString())
        val replyEntities = item.reply_list
        // The divider and the reply block are both hidden for a null or empty reply_list, and
        // shown otherwise, so a recycled row never shows another review's reply.
        holder.setGone(R.id.view, replyEntities.isNullOrEmpty())
        holder.setGone(R.id.cl_book_review_other, replyEntities.isNullOrEmpty())

        if (!replyEntities.isNullOrEmpty()) {
            val replyEntity = replyEntities[0]
            // Only the first reply is previewed, as "nickname:comment"; a null nickname gives
            // ":comment".
            holder.setText(
                R.id.book_review_other,
                (replyEntity.nickname ?: "") + ":" + replyEntity.comment.unicodeToString()
            )
            holder.setText(
                R.id.see_book_review_other,
                context.getString(R.string.see_reply_number, replyEntities.size)
            )
            // Colours the range from 0 to the nickname length yellow, which covers just the name
            // before the colon; for "Ann:hi" that range is 0 to 3, and a null nickname gives 0 to
            // 0.
            ViewUtils.setTextViewColor(
                context,
                holder.getView(R.id.book_review_other),
                R.color.yellow,
                0,
                replyEntity.nickname?.length ?: 0
            )
        }


        // is_like is nullable, so null falls through to the unliked icon.
        if (item.is_like == true) {
            ViewUtils.setTextViewDawable(
                context,
                holder.getView(R.id.like_number),
                R.mipmap.icon_like_yes
            )
        } else {
            ViewUtils.setTextViewDawable(
                context,
                holder.getView(R.id.like_number),
                R.mipmap.icon_like
            )
        }
    }
}
