/*
 * Binds a user's book review activity into a load-more list. Each row shows the avatar cropped to
 * a circle, the nickname and time, a message line built from the entry type, and the related
 * book's name, press and thumbnail.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.BookReviewEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.unicodeToString
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MyBookReviewListAdapter :
    BaseQuickAdapter<BookReviewEntity, BaseViewHolder>(R.layout.adapter_my_book_review),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: BookReviewEntity) {
        GlideUtils.loadImageCircleCrop(context, checkImgUrl(item.head_img), holder.getView(R.id.user_head))
        holder.setText(R.id.user_name, item.nickname)
            .setText(R.id.create_time, item.add_time)
            .setText(
                R.id.book_review, when (item.type) {
                    1 -> {
                        // The stored comment goes through unicodeToString before display.
                        context.getString(R.string.review) + "：" + item.comment.unicodeToString()
                    }
                    2 -> {
                        context.getString(R.string.reply) + "@" + item.other_nickname + "：" + item.comment.unicodeToString()
                    }
                    else -> {
                        context.getString(R.string.liked_this_comment)
                    }
                }
            )
            .setText(R.id.book_name, item.book_name.ifNullBack())
            .setText(R.id.book_press, item.press.ifNullBack())
        GlideUtils.loadImage(context, checkImgUrl(item.thumb_img), holder.getView(R.id.book_cover))
    }
}
