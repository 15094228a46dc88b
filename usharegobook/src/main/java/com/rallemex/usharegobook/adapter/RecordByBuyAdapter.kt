/*
 * Binds one purchase record per row. It shows a rounded cover frame, the cover image, library
 * name, title, author, price and press, then a payment label whose colour and feedback control
 * both follow is_pay.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.BuyBookRecordEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * desc ：借阅购买的记录的适配器
 */
class RecordByBuyAdapter : BaseQuickAdapter<BuyBookRecordEntity, BaseViewHolder>(R.layout.adapter_record_buy_book) {

    override fun convert(holder: BaseViewHolder, item: BuyBookRecordEntity) {
        ViewUtils.setSurfaceViewCorner(holder.getView(R.id.fl_book_cover))//设置阴影圆角
        GlideUtils.loadImage(context, item.thumb_img.checkImgUrl(), holder.getView(R.id.book_cover))
        // When is_pay is 1 the label gets colorAccent and the feedback view stays visible. Any
        // other value, 0 included, gives red and hides feedback, because setGone hides the view
        // when its flag is true.
        holder.setText(R.id.library, ifNullBack(item.case_name))
            .setText(R.id.book_name, ifNullBack(item.book_name))
            .setText(R.id.book_author, ifNullBack(item.author))
            .setText(R.id.price, ifNullBack(item.price))
            .setText(R.id.book_press, ifNullBack(item.press))
            .setText(R.id.type, item.isPayToString(context))
            .setTextColorRes(R.id.type, if (item.is_pay == 1) R.color.colorAccent else R.color.red)
            .setGone(R.id.feedback, item.is_pay != 1)
    }
}
