/*
 * Binds each usage tag string to the txt_type view and registers that view, not the whole row, for
 * child-click callbacks.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BookUseTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.view_use_type_item) {


    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.txt_type, item)
                .addOnClickListener(R.id.txt_type)
    }


}
