/*
 * Fills each row of the adapter_book_other_info layout from one string item, splitting it into a
 * label and a value. A price item also gets a second, struck-through old price.
 */
package com.rallemex.sharebooks.operation.adapter

import android.graphics.Paint
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BookOtherInfoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_book_other_info) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        // A null item leaves the row's views as they were.
        item?.let {
            // Items look like "key&#value". A price item is "价格&#now%#was", so "价格&#12%#20" shows
            // ￥12 and a struck-through ￥20.
            val list = item.split("&#")
            // Every item needs "&#"; otherwise list[1] is out of range.
            if (list[0] == "价格" && list[1].contains("%#")) {
                // The old price gets a ￥ prefix only if it lacks one.
                val s = list[1].split("%#")[1]
                helper.setText(R.id.key, list[0] + "：")
                        .setText(R.id.value, "￥" + list[1].split("%#")[0])
                        .setText(R.id.tv_price, if (!s.startsWith("￥")) "￥$s" else s)
                val tv = helper.getView<TextView>(R.id.tv_price)
                tv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                helper.setText(R.id.key, list[0] + "： ")
                        .setText(R.id.value, list[1])
                        .setText(R.id.tv_price, "")
                val tv = helper.getView<TextView>(R.id.tv_price)
                // Rows are recycled, so clearing the strike-through bit and blanking tv_price
                // stops a row that last showed a price from keeping its old price.
                tv.paintFlags = tv.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }
        }
    }
}
