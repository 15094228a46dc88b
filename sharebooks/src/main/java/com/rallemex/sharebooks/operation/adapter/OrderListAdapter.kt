/*
 * Binds an order row: date, time, case name, formatted book name, price prefixed with ￥, order
 * number and author. It then sets a payment label and icon chosen from is_pay, and loads a cover
 * from the upload prefix plus thumb_img. Three child click targets, book_read, copy and
 * look_details, route taps to the item-child listener.
 */
package com.rallemex.sharebooks.operation.adapter

import android.widget.ImageView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.OrderListBean
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 查询当前用户所有订单号的adapter
 */
class OrderListAdapter : BaseQuickAdapter<OrderListBean.ContentBean, BaseViewHolder>(R.layout.adapter_order) {
    override fun convert(helper: BaseViewHolder, item: OrderListBean.ContentBean?) {
        if (item != null) {
            helper.run {
                setText(R.id.tv_data, item.date).setText(R.id.tv_time, item.time).
                        setText(R.id.tv_case_name, item.case_name)
                        .setText(R.id.book_name, StringUtils.setBookName(item.book_name)).
                        setText(R.id.tv_price, "￥" + item.price.toString()).
                        setText(R.id.order, "订单号：" + item.order_id).
                        setText(R.id.author, item.author).
                        addOnClickListener(R.id.book_read).addOnClickListener(R.id.copy).addOnClickListener(R.id.look_details)
                //是否支付了（1已支付，2未支付，3支付异常）
                when (item.is_pay) {
                    //支付成功
                    1 -> {   setText(R.id.tv_pay_type, "支付成功")
                                // Only is_pay 1 counts as paid and gets icon_pay_yes.
                                ViewUtils.setTextViewDawable(mContext, getView(R.id.tv_pay_type), R.mipmap.icon_pay_yes, 0) }

                    //未支付或支付异常
                    else -> {   setText(R.id.tv_pay_type, if (item.is_pay == 3) "支付异常" else "未支付")
                                // In this branch only 3 reads 支付异常. The value 2 and any other
                                // value read 未支付, and all of them use icon_pay_no.
                                ViewUtils.setTextViewDawable(mContext, getView(R.id.tv_pay_type), R.mipmap.icon_pay_no, 0)
                             }
                }

                GlideUtils.loadImage(mContext, "https://img.example/Uploads/" + item.thumb_img, getView<ImageView>(R.id.image))
            }
        }

    }
}
