/*
 * Shows TouristHandbook door ids as pills with one selected: solid yellow with white text, while
 * the rest are outlined yellow with yellow text. Changing position redraws only the old and new
 * rows.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.TouristHandbook
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TravelAdapter : BaseQuickAdapter<TouristHandbook, BaseViewHolder>(R.layout.adapter_trave) {
    var position = 0
        set(value) {
            if (value == field) return
            // With 5 items, values -1 or 5 are ignored and the selection stays put.
            if (value < 0 || value > data.size - 1) return
            val p = field
            field = value
            // The old index is rechecked because data may have shrunk since it was set, so a stale
            // row is never notified.
            if (p >= 0 && p <= data.size - 1) {
                notifyItemChanged(p)
            }
            notifyItemChanged(field)
        }

    override fun convert(holder: BaseViewHolder, item: TouristHandbook) {
        if (holder.layoutPosition == position) {
            holder.setBackgroundResource(R.id.text_view, R.drawable.shape_radius_max_solid_yellow)
                    .setTextColorRes(R.id.text_view, R.color.white)
                    .setText(R.id.text_view, item.door_id)
        } else {
            holder.setBackgroundResource(R.id.text_view, R.drawable.shape_radius_max_line_yellow)
                    .setTextColorRes(R.id.text_view, R.color.yellow)
                    .setText(R.id.text_view, item.door_id)
        }
    }
}
