/*
 * Binds book items into rows with cover, shortened name, author and ISBN, and adds an edit mode
 * where each row shows a tag whose background follows the item's isChecked flag. Clicks on the
 * row, cover and operation view go to the adapter's child-click listener.
 */
package com.rallemex.sharebooks.operation.adapter

import android.view.View
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LibraryListByTypeAdapter : BaseQuickAdapter<BookInfoBean, BaseViewHolder>(R.layout.adapter_library_list_by_type) {

    /**
     * Every assignment, even of the same value, clears isChecked on all items and then rebinds
     * every row, so no selection carries across entering or leaving edit mode.
     */
    var isShowTag = false
        set(value) {
            data.forEach {
                it.isChecked = false
            }
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder, item: BookInfoBean?) {
        item?.let {
            GlideUtils.loadImage(mContext, "https://files.example/Uploads/" + item.thumb_img, helper.getView(R.id.image))

            helper.setText(R.id.book_name, StringUtils.setBookName(item.book_name))
                    .setText(R.id.author, item.author)
                    .setText(R.id.isbn_num, "ISBN：${item.ISBN}")
                    .addOnClickListener(R.id.btn_warmhand)
                    .addOnClickListener(R.id.image)
                    .addOnClickListener(R.id.operation)

            helper.getView<TextView>(R.id.tv_edit_book).apply {
                // Visibility and background are both set on every bind so a recycled row drops the
                // previous item's state.
                if (isShowTag) visibility = View.VISIBLE else visibility = View.GONE

                if (item.isChecked) setBackgroundResource(R.mipmap.icon_check_yes)
                else setBackgroundResource(R.mipmap.icon_check_no)
            }
        }
    }


}
