/*
 * Fills a book-list row from BookInfoBean with the cover from the upload prefix plus thumb_img,
 * the formatted name, the author, and a press line prefixed with 出版社：.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class NewBookListAdapter : BaseQuickAdapter<BookInfoBean, BaseViewHolder>(R.layout.adapter_new_book_list) {

    override fun convert(helper: BaseViewHolder, item: BookInfoBean?) {
        if (item != null) {
            helper.run {
                GlideUtils.loadImage(mContext, "https://img.example/Uploads/" + item.thumb_img, getView(R.id.image))
                setText(R.id.book_name, StringUtils.setBookName(item.book_name))
                // Both book_read and the cover image are registered as child click targets, so the
                // item-child listener has to tell them apart by view id.
                setText(R.id.author, item.author).setText(R.id.press, "出版社：" + item.press).addOnClickListener(R.id.book_read).addOnClickListener(R.id.image)
            }
        }
    }

}
