/*
 * Shows a list of letter strings as a block of cells in rows of eight and highlights one selected
 * cell. The selected position lives in point, and assigning it rebinds only the old and new cells.
 * convert then recolors each cell by comparing its layout position with point, and picks a
 * background by where the cell sits, so only the block's outer corners are rounded. Taps on the
 * text view are registered as child clicks.
 */
package com.rallemex.sharebooks.operation.adapter

import android.annotation.SuppressLint
import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

@SuppressLint("WrongConstant")
class LetterAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_letter) {
    /**
     * Index of the selected item, starting at 0; assigning the current value does nothing, so
     * changing 3 to 5 rebinds items 3 and 5 only.
     */
    var point: Int = 0
        set(value) {
            val oldPoint = field
            if (value != oldPoint) {
                field = value
                notifyItemChanged(oldPoint)  //只刷新旧的和新的选中项
                notifyItemChanged(field)
            }
        }

    override fun convert(helper: BaseViewHolder, item: String?) {

        if (item != null) {
            helper.setText(R.id.text_view, item)
                    .addOnClickListener(R.id.text_view)
            val textView = helper.getView<TextView>(R.id.text_view)
            // This local point is the cell's layout position and shadows the property, so
            // this.point is the selection.
            val point = helper.layoutPosition
            val isSelect = point == this.point
            textView.setTextColor(ContextCompat.getColor(mContext, if (isSelect) R.color.white else R.color.black))

            val sum = data.size
            /**
             * 字母按每行8个排列，按所在位置（首个、末个、行首、首行末个）选择对应圆角的背景，选中项用强调色
             */
            when {
                // Branches are tried in order, so a single item takes the all-round shape here,
                // and item 7 of an eight-item list is handled as the last item before the row-end
                // case is reached.
                point == 0 -> if (sum > 1) {
                    if (sum > 8) {
                        textView.setBackgroundResource(if (isSelect) R.drawable.shape_radius_top_left_5_color_accent else R.drawable.shape_radius_top_left_5_color_f6)
                    } else {
                        textView.setBackgroundResource(if (isSelect) R.drawable.shape_radius_left_5_color_accent else R.drawable.shape_radius_left_5_color_f6)
                    }
                } else {
                    textView.setBackgroundResource(if (isSelect) R.drawable.shape_radius_5_color_accent else R.drawable.shape_radius_5_color_f6)
                }
                point == sum - 1 -> if (sum > 8) {
                    textView.setBackgroundResource(if (isSelect) R.drawable.shape_radius_rit_bottom_5_color_accent else R.drawable.shape_radius_rit_bottom_5_color_f6)
                } else {
                    textView.setBackgroundResource(if (isSelect) R.drawable.shape_radius_rit_5_color_accent else R.drawable.shape_radius_rit_5_color_f6)
                }
                // A row start takes the bottom-left shape when point + 8 > sum, for example item 8
                // with 12 items since 16 > 12; with 20 items it gets a plain square background.
                point % 8 == 0 -> if (point + 8 > sum) {
                    textView.setBackgroundResource(if (isSelect) R.drawable.shape_radius_left_bottom_5_color_accent else R.drawable.shape_radius_left_bottom_5_color_f6)
                } else {
                    textView.background = ContextCompat.getDrawable(mContext, if (isSelect) R.color.colorAccent else R.color.color_f6)
                }
                point == 7 -> if (point + 8 > sum) {
                    textView.setBackgroundResource(if (isSelect) R.drawable.shape_radius_rit_5_color_accent else R.drawable.shape_radius_rit_5_color_f6)
                } else {
                    textView.setBackgroundResource(if (isSelect) R.drawable.shape_radius_top_rit_5_color_accent else R.drawable.shape_radius_top_rit_5_color_f6)
                }
                else -> textView.background = ContextCompat.getDrawable(mContext, if (isSelect) R.color.colorAccent else R.color.color_f6)
            }
        }
    }
}
