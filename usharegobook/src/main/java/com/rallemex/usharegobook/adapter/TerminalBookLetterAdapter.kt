/*
 * Renders letter strings as a list with one highlighted row: accent background with white text,
 * while other rows get white background with color_33 text.
 */
package com.rallemex.usharegobook.adapter

import androidx.core.content.ContextCompat

import com.rallemex.usharegobook.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TerminalBookLetterAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_terminal_book_letter) {
    /**
     * Index of the highlighted row. Assigning it does not notify the adapter, so affected rows
     * must be refreshed separately.
     */
    var position = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text_view, item)
        if (holder.layoutPosition == position) {
            holder.setBackgroundColor(R.id.text_view, ContextCompat.getColor(context, R.color.colorAccent))
                    .setTextColorRes(R.id.text_view, R.color.white)
        } else {
            // Both branches set both colors because holders are reused; a recycled highlighted row
            // would otherwise keep the accent.
            holder.setBackgroundColor(R.id.text_view, ContextCompat.getColor(context, R.color.white))
                    .setTextColorRes(R.id.text_view, R.color.color_33)
        }
    }

}
