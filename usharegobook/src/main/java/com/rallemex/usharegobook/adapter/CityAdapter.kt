/*
 * Shows cities grouped by first letter, printing the letter header only on the first row of each
 * run of equal letters.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.CityEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CityAdapter : BaseQuickAdapter<CityEntity, BaseViewHolder>(R.layout.adapter_city) {
    override fun convert(holder: BaseViewHolder, item: CityEntity) {
        holder.setText(R.id.text_view, item.first_letter)
            .setText(R.id.text_view1, item.name)
        if (holder.layoutPosition == 0) {
            holder.setGone(R.id.text_view, false)
        } else {
            // Hidden when the previous row has the same first_letter: rows "A","A","B" show the
            // header on rows 0 and 2, so unsorted data repeats headers.
            holder.setGone(
                R.id.text_view, getItem(holder.layoutPosition - 1).first_letter.equals(
                    item.first_letter
                )
            )
        }
    }
}
