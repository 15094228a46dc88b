/*
 * Renders a horizontal strip of Holding items. Each item is labelled 书 plus its position as
 * Chinese numerals, and its status is shown. Each row picks two backgrounds independently: the
 * label's depends on whether the row equals the position field, and the state's on whether the
 * status is one of two fixed strings.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.Holding
import com.rallemex.usharegobook.util.intToChinese
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HorizontalDeliveryAdapter :
    BaseQuickAdapter<Holding, BaseViewHolder>(R.layout.adpter_horizontal_delivery) {

    /**
     * Index of the highlighted row. This is a plain var that sends no notify, so callers must
     * refresh the rows themselves for a change to appear.
     */
    var position: Int = 0

    override fun convert(holder: BaseViewHolder, item: Holding) {
        val isP = item.status == "入藏" || item.status =="在馆"
        // layoutPosition is zero-based, so the first row passes 1 to intToChinese.
        holder.setText(R.id.text_view, "书${(holder.layoutPosition + 1).intToChinese()}")
            .setText(R.id.state, item.status)

        if (holder.layoutPosition == position) {
            holder.setBackgroundResource(
                R.id.text_view,
                R.drawable.shape_radius_top_10_solid_accent
            )
        } else {
            holder.setBackgroundResource(
                R.id.text_view,
                R.drawable.shape_radius_top_10_solid_f4
            )
        }

        if (isP) {
            holder.setBackgroundResource(
                R.id.state,
                R.drawable.shape_radius_leftbottom_topright_5_solid_yellow
            )
        } else {
            holder.setBackgroundResource(
                R.id.state,
                R.drawable.shape_radius_leftbottom_topright_5_solid_99
            )
        }
    }
}
