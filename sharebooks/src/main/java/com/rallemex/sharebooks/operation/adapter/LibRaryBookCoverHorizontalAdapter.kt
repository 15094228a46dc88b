/*
 * Binds each book to a cover image loaded from the fixed upload path plus thumb_img, and reports
 * taps on the image as child clicks.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LibRaryBookCoverHorizontalAdapter : BaseQuickAdapter<BookInfoBean, BaseViewHolder>(R.layout.adapter_library_follow_book_cover) {

    override fun convert(helper: BaseViewHolder, item: BookInfoBean?) {
        // A null item puts the text null into the path.
        GlideUtils.loadImage(mContext, "https://www.cover-host.example/Uploads/${item?.thumb_img}", helper.getView(R.id.image))
        helper.addOnClickListener(R.id.image)
    }
}
