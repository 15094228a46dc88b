/*
 * Binds books chosen for submission into rows with name, author, ISBN, barcode and cover, and
 * sends delete clicks to the child-click listener.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.LibrarBookListEntity
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LibrarySubmitBookAdapter : BaseQuickAdapter<LibrarBookListEntity, BaseViewHolder>(
        R.layout.adapter_library_book) {
    override fun convert(helper: BaseViewHolder, item: LibrarBookListEntity?) {
        item?.let {
            // A null book_name or author falls back to fixed placeholder texts rather than leaving
            // the view blank.
            helper.setText(R.id.book_name, item.book_name ?: "未知书名")
                    .setText(R.id.author, "作者：${item.author ?: "未知"}")
                    .setText(R.id.isbn, item.ISBN)
                    .setText(R.id.barcode, item.barcode)
                    .setText(R.id.barcode, "条码号：${item.barcode}")
                    .addOnClickListener(R.id.delete)

            // 没图片加载自定义占位图
            val img = item.img

            // As in the record list, the title overlay appears only over the
            // default_library_book.png cover and stays hidden when img is null.
            helper.setGone(R.id.book_name_default, if (img != null && img.endsWith("default_library_book.png")) true else false)
                    .setText(R.id.book_name_default, item.book_name)

            GlideUtils.loadImage(mContext, "https://files.example/Uploads/" + item.img, helper.getView(R.id.image))
        }
    }
}
