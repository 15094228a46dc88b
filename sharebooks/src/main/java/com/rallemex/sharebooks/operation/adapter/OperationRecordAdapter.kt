/*
 * Shows one operation record per row: time, user name, name and cert_name in three value slots. It
 * then maps the numeric node to an operation label and the numeric state to a status badge. Only
 * state 3 reveals two extra lines, one holding the cash amount. A null item leaves the row exactly
 * as it was last bound.
 */
package com.rallemex.sharebooks.operation.adapter

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.CardOperListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 操作记录
 */
class OperationRecordAdapter : BaseQuickAdapter<CardOperListBean.ContentBean, BaseViewHolder>(R.layout.adapter_operation_record) {
    override fun convert(helper: BaseViewHolder, item: CardOperListBean.ContentBean?) {
        if (item != null) {
            helper.run {
                // text_value_three finally holds cert_name, and the whole row (all_view) is
                // registered as a child click target.
                setText(R.id.time, item.create_time).setText(R.id.text_value_one, item.username).setText(R.id.text_value_two, item.name).setText(R.id.text_value_three, "").addOnClickListener(R.id.all_view).setText(R.id.text_value_three, item.cert_name)
                // Node codes 1 to 6 each pick a fixed label. Any other value skips setText, so
                // type_node keeps whatever text the recycled row already had.
                if (1 == item.node) {
                    setText(R.id.type_node, "人脸办证")
                } else if (2 == item.node) {
                    setText(R.id.type_node, "补办")
                } else if (3 == item.node) {
                    setText(R.id.type_node, "挂失")
                } else if (4 == item.node) {
                    setText(R.id.type_node, "挂失解除")
                } else if (5 == item.node) {
                    setText(R.id.type_node, "逾期缴费")
                }else if (6 == item.node) {
                    setText(R.id.type_node, "支付宝办证")
                }

                // In this adapter library, setGone with true shows the view. States 4, 1, 2 and 5
                // each show a different icon, and every other state hides the badge.
                if (4 == item.state) {
                    setGone(R.id.type_state, true).setImageResource(R.id.type_state, R.mipmap.icon_yishixiao)
                } else if (1 == item.state) {
                    setGone(R.id.type_state, true).setImageResource(R.id.type_state, R.mipmap.icon_yilingqu)
                } else if (2 == item.state) {
                    setGone(R.id.type_state, true).setImageResource(R.id.type_state, R.mipmap.icon_weilingqu)
                } else if (5 == item.state) {
                    setGone(R.id.type_state, true).setImageResource(R.id.type_state, R.mipmap.nolingqu)
                } else {
                    setGone(R.id.type_state, false)
                }
                // ll_four and ll_five are visible only for state 3. For example, a cash value of
                // 12.5 renders as ￥12.5 in text_value_five.
                if (3 == item.state) {
                    setGone(R.id.ll_four,true).setGone(R.id.ll_five,true).setText(R.id.text_value_five,"￥"+item.cash?.cash)
                }else{
                    setGone(R.id.ll_four,false).setGone(R.id.ll_five,false)
                }
            }
        }

    }
}
