/*
 * Binds a library search result to a card with name, author, ISBN, barcode and cover, and reports
 * taps on the card as child clicks.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.LibSearchBookBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LibraryBookAdapter : BaseQuickAdapter<LibSearchBookBean.ContentBean, BaseViewHolder>(R.layout.adapter_library_book_submit) {
    override fun convert(helper: BaseViewHolder, item: LibSearchBookBean.ContentBean?) {
        if (item != null) {
            // A null name or author falls back to fixed placeholder text. The second setText on
            // barcode replaces the plain value with the labelled one.
            helper.setText(R.id.book_name, if (item.book_name == null) "未知书名" else item.book_name.toString())
                    .setText(R.id.book_author, "作者：${if (item.author == null) "未知" else item.author.toString()}")
                    .setText(R.id.isbn, "ISBN：${item.isbn}")
                    .setText(R.id.barcode, item.barcode)
                    .setText(R.id.barcode, "条码号：${item.barcode}")
                    .addOnClickListener(R.id.book_item)
                    .setGone(R.id.book_name_none, item.img?.endsWith("default_library_book.png") == true)
                    .setText(R.id.book_name_none, item.book_name)
            GlideUtils.loadImage(mContext, "https://www.cover-host.example/Uploads/${item.img}", helper.getView(R.id.book_cover))
        }

    }
}
