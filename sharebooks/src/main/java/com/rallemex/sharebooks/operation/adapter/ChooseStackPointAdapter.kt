/*
 * Shows pickable stack points with name, distance and address, and highlights at most one selected
 * row. The selection is held in point and compared against each row's layout position during
 * binding. upPoint moves the selection and rebinds only the rows it affects.
 */
package com.rallemex.sharebooks.operation.adapter

import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.PointBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChooseStackPointAdapter : BaseQuickAdapter<PointBean.ContentBean, BaseViewHolder>(R.layout.adapter_choose_stack_point) {


    override fun convert(helper: BaseViewHolder, item: PointBean.ContentBean?) {
        item?.let {
            helper.setText(R.id.title, item.name)
                    .setText(R.id.distance, item.distance)
                    .setText(R.id.address, item.address)
                    .addOnClickListener(R.id.item)
            val view = helper.getView<View>(R.id.item)
            // The selected row shows the checked mark on a translucent accent background. Every
            // other row hides the mark on white, which resets recycled rows.
            if (helper.layoutPosition == point) {
                helper.setGone(R.id.checked, true)
                view.setBackgroundResource(R.color.colorAccent_transparent_f)
            } else {
                helper.setGone(R.id.checked, false)
                view.setBackgroundResource(R.color.white)
            }
        }
    }

    var point = -1
    fun upPoint(position: Int) {
        // Moving from 2 to 5 rebinds rows 2 and 5. Passing -1 clears the selection and refreshes
        // only the old row. Indices outside the data range are skipped.
        val oldPoint = point
        point = position
        if (oldPoint >= 0 && oldPoint < data.size) {
            notifyItemChanged(oldPoint)
        }
        if (point >= 0 && point < data.size) {
            notifyItemChanged(point)
        }
    }
}
