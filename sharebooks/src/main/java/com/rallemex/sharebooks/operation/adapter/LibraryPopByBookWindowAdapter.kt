/*
 * Binds book names into popup rows, with the whole row clickable through the child-click listener.
 */
package com.rallemex.sharebooks.operation.adapter

import android.text.TextUtils
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.BookInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LibraryPopByBookWindowAdapter : BaseQuickAdapter<BookInfoBean, BaseViewHolder>(
        R.layout.adapter_popwindow_library_book_notype) {
    override fun convert(helper: BaseViewHolder, item: BookInfoBean?) {
        item?.let {

            // Names under 10 characters show whole and longer ones keep 8 characters plus "...",
            // so a 12-character name becomes 11. Null or empty gives 暂无名称, and isEmpty being false
            // means the !! cannot throw.
            val name = if (!TextUtils.isEmpty(it.book_name)) if (it.book_name!!.length < 10) it.book_name!! else it.book_name!!.substring(0, 8) + "..." else "暂无名称"

            helper.setText(R.id.book_name, name)
                    .addOnClickListener(R.id.ll)
        }
    }
}
