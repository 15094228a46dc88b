/*
 * Binds each BookInfoBean to a new-book row. It shows the author and intro, and passes the name
 * through StringUtils.setBookName. The cover is fetched by GlideUtils from the upload prefix
 * joined with thumb_img.
 */
package com.rallemex.sharebooks.operation.adapter

import android.widget.ImageView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 新书
 */
class NewBookAdapter : BaseQuickAdapter<BookInfoBean, BaseViewHolder>(R.layout.adapter_new_book) {

    override fun convert(helper: BaseViewHolder, item: BookInfoBean?) {
        if (item != null) {
            helper.run {
                // Registering book_read sends taps on that button to the adapter's item-child
                // click listener rather than to the row click listener.
                setText(R.id.author, item.author).setText(R.id.book_intro, item.intro).setText(R.id.book_name, StringUtils.setBookName(item.book_name)).addOnClickListener(R.id.book_read)
                GlideUtils.loadImage(mContext, "https://img.example/Uploads/" + item.thumb_img, getView<ImageView>(R.id.image))
            }
        }

    }
}
