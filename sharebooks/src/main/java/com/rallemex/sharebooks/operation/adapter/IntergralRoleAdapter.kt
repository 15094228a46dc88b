/*
 * Shows each Entry's value as a text line styled by its key: key "0" is drawn at 16sp in txt_0,
 * and every other key at 12sp in txt_a1.
 */
package com.rallemex.sharebooks.operation.adapter

import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.Entry
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IntergralRoleAdapter : BaseQuickAdapter<Entry, BaseViewHolder>(R.layout.adapter_intergral_role) {

    override fun convert(helper: BaseViewHolder, item: Entry?) {
        item?.let {
            helper.setText(R.id.text, it.value)
            val tv = helper.getView<TextView>(R.id.text)
            // Both branches set color and size so a recycled view never keeps the other style; the
            // key is compared with the string "0", not a number.
            if (it.key == "0") {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_0))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            } else {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.txt_a1))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }
        }
    }
}
