/*
 * Binds library record entries into rows with a cover, node status texts, book details and a
 * cancel view. Clicks on the row and the cancel view reach the child-click listener.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.LibraryRecordEntity
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LibraryRecordListAdapter : BaseQuickAdapter<LibraryRecordEntity, BaseViewHolder>(
        R.layout.adapter_library_record) {
    override fun convert(helper: BaseViewHolder, item: LibraryRecordEntity?) {
        item?.let {
            GlideUtils.loadImage(mContext, "https://files.example/Uploads/" + item.img, helper.getView(R.id.image))

            helper.setText(R.id.success_or_fail, item.nodeSuccess)
                    .setText(R.id.tv_state, item.nodeState)
                    .setText(R.id.book_name, item.book_name)
                    .setText(R.id.author, item.author)
                    .setText(R.id.isbn, "ISBN：${item.ISBN}")
                    .setText(R.id.barcode, "条形码：${item.barcode}")
                    .setGone(R.id.cancel, item.node == 1)
                    .addOnClickListener(R.id.btn_warmhand)
                    .addOnClickListener(R.id.cancel)

            // 没图片加载自定义占位图
            val img = item.img

            // The name overlay is shown only when img ends with default_library_book.png, which
            // prints the title over the generic cover. A null img keeps the overlay hidden.
            helper.setGone(R.id.book_name_default, if (img != null && img.endsWith("default_library_book.png")) true else false)
                    .setText(R.id.book_name_default, item.book_name)
        }
    }
}
