/*
 * Binds one review in the full comment-details list with the same fields as the list row. It has
 * no reply preview and no paging support, and the like icon again follows is_like.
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
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CollectBookCommentListDetailsAdapter :
    BaseQuickAdapter<BookReviewEntity, BaseViewHolder>(R.layout.adpter_collect_book_comment_details) {
    /**
     * Every field is set on each bind, including both branches of the like icon, so reused holders
     * never keep values from the previous review.
     */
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
        // A null is_like counts as not liked.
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
