/*
 * Binds each publisher name string to a row's name text, shows a null name as empty text, and
 * registers the row for child-click callbacks.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BookPressAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_book_press) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.name, item ?: "")
                .addOnClickListener(R.id.item)
    }

}
