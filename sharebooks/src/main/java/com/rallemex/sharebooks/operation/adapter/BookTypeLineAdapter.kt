/*
 * Renders string tags with a style that alternates by row parity, and shows a null tag as empty
 * text.
 */
package com.rallemex.sharebooks.operation.adapter

import android.support.v4.content.ContextCompat

import com.rallemex.sharebooks.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BookTypeLineAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.view_book_type_line_item) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        // Alternate the tag style between even and odd positions
        if (helper.layoutPosition % 2 == 0) {
            helper.setTextColor(R.id.txt_type, ContextCompat.getColor(mContext, R.color.colorAccent))
                    .setBackgroundRes(R.id.txt_type, R.drawable.shape_line_color_coloraccent)
        } else {
            helper.setTextColor(R.id.txt_type, ContextCompat.getColor(mContext, R.color.color_yellow))
                    .setBackgroundRes(R.id.txt_type, R.drawable.shape_line_color_yellow)
        }
        helper.setText(R.id.txt_type, item ?: "")
    }

}
