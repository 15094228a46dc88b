/*
 * Binds each book to a cover image built from the upload path plus thumb_img, and to a name shown
 * through StringUtils.setBookName.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LibRaryBookCoverNameHorizontalAdapter : BaseQuickAdapter<BookInfoBean, BaseViewHolder>(R.layout.adapter_library_follow_book_cover_name) {

    override fun convert(helper: BaseViewHolder, item: BookInfoBean?) {
        GlideUtils.loadImage(mContext, "https://www.cover-host.example/Uploads/${item?.thumb_img}", helper.getView(R.id.book_cover))
        // Child clicks come from the whole book_item rather than the cover image alone.
        helper.addOnClickListener(R.id.book_item)
                .setText(R.id.book_name, StringUtils.setBookName(item?.book_name))
    }
}
