/*
 * Binds one book comment per row. It sets the circle-cropped avatar, the comment text passed
 * through StringUtils.unicodeToString, the like count, the date and a reply link that is hidden
 * when reply_num is 0. Clicks on the row, avatar, like count and reply link are forwarded to the
 * adapter's child listeners. A non-empty other_nickname adds a reply prefix before the text, and
 * the nickname inside that prefix is then coloured blue.
 */
package com.rallemex.sharebooks.operation.adapter

import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.BookCommentBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BookCommenAdapter : BaseQuickAdapter<BookCommentBean.ContentBean, BaseViewHolder>(R.layout.adapter_book_comment) {
    override fun convert(helper: BaseViewHolder, item: BookCommentBean.ContentBean?) {
        if (null != item) {
            GlideUtils.loadImageCircleCrop(mContext, item.head_img, helper.getView(R.id.head_img))
            val content = StringUtils.unicodeToString(item.comment)
            helper.setText(R.id.user_name, item.nickname)
                    .setText(R.id.content, (if (item.other_nickname?.isEmpty() == false) "回复" + item.other_nickname + ":" else "") + content)
                    .setText(R.id.is_like, item.like_num.toString())
                    .setText(R.id.load_more, "全部" + item.reply_num + "条回复>>")
                    .setText(R.id.create_date, item.add_time)
                    .setGone(R.id.load_more, if (item.reply_num == 0) false else true)
                    .addOnClickListener(R.id.load_more)
                    .addOnClickListener(R.id.itme_conent)
                    .addOnClickListener(R.id.head_img)
                    .addOnClickListener(R.id.is_like)
            // The colour range starts at 2 because the reply prefix "回复" is two characters long,
            // and it ends at 2 plus the nickname length; a three-letter name gives 2 to 5, which
            // leaves the colon uncoloured.
            if (item.other_nickname?.isEmpty() == false) {
                val view: TextView = helper.getView(R.id.content)
                ViewUtils.setTextViewColor(mContext, view, R.color.blue, 2, 2 + (item.other_nickname!!).length)
            }
            // Both branches set the like icon, so a recycled row never keeps the previous
            // comment's liked state.
            if (item.is_like) {
                ViewUtils.setTextViewDawable(mContext, helper.getView(R.id.is_like), R.mipmap.icon_good_yes, 0)
            } else {
                ViewUtils.setTextViewDawable(mContext, helper.getView(R.id.is_like), R.mipmap.icon_good_no, 0)
            }

        }
    }
}
