package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The first letters of the shown cities, one per row of the index bar. */
class LetterAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_letter) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text_view, item)
    }
}
