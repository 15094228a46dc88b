/*
 * Shows a list of plain strings in text_view. A layoutResId given to the constructor replaces the
 * default adapter_horizontal_tag layout, and that layout must still contain text_view.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HorizontalTagAdapter(layoutResId: Int? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId ?: R.layout.adapter_horizontal_tag) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text_view, item)
    }
}
