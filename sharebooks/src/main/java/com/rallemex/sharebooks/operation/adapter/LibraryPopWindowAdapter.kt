/*
 * Binds book categories into popup rows showing the code, a shortened name and a book count, with
 * the whole row clickable through the child-click listener.
 */
package com.rallemex.sharebooks.operation.adapter

import android.text.TextUtils
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.UseLibraryAllBookListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LibraryPopWindowAdapter : BaseQuickAdapter<UseLibraryAllBookListBean.ContentBean, BaseViewHolder>(
        R.layout.adapter_popwindow_library_book) {
    override fun convert(helper: BaseViewHolder, item: UseLibraryAllBookListBean.ContentBean?) {
        item?.let {

            // This uses the same shortening as the book popup: under 10 characters whole,
            // otherwise 8 characters plus "...". Null or empty falls back to the fixed text.
            val name = if (!TextUtils.isEmpty(it.type_name)) if (it.type_name!!.length < 10) it.type_name!! else it.type_name!!.substring(0, 8) + "..." else "暂无名称"

            helper.setText(R.id.type_code, it.type_code)
                    .setText(R.id.type_name, name)
                    .setText(R.id.book_total, "（${it.book_info?.size ?: "0"}）")
                    .addOnClickListener(R.id.ll)
        }
    }
}
