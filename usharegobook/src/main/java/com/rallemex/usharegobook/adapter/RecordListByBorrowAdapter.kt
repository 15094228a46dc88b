/*
 * Binds one borrow or return record per row from the nested book_info, lib_info and time objects,
 * any of which may be null, so every read goes through a safe call and ifNullBack. isBORROW
 * switches the time label and the renew button, and time.state drives the status colour.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.BorrowReturnRecordEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * desc ：借阅归还的记录的适配器
 */
class RecordListByBorrowAdapter : BaseQuickAdapter<BorrowReturnRecordEntity, BaseViewHolder>(R.layout.adapter_record_borrow_ruturn) {

    override fun convert(holder: BaseViewHolder, item: BorrowReturnRecordEntity) {
        ViewUtils.setSurfaceViewCorner(holder.getView(R.id.book_cover))//设置阴影圆角

        GlideUtils.loadImage(context, item.book_info?.img.checkImgUrl(), holder.getView(R.id.book_cover))
        // A time.state of "exceed" turns the status red, and every other value, null included,
        // gives colorAccent. When the row is not borrowing or not "renew", setVisible leaves
        // submit INVISIBLE, so it still takes up layout space.
        holder.setText(R.id.library, ifNullBack(item.lib_info?.name))//馆名
            .setText(R.id.book_name, ifNullBack(item.book_info?.book_name))//书名
            .setText(R.id.book_author, ifNullBack(item.book_info?.author))//作者
            .setText(R.id.price, ifNullBack(item.book_info?.price))//售价
            .setText(R.id.book_press, ifNullBack(item.book_info?.press) )//出版社
            .setText(R.id.create_time, if (item.isBORROW) {
                // Both branches format time.return_time, and isBORROW only picks the should-return
                // or returned resource around it.
                context.getString(R.string.should_return_time_colon, ifNullBack(item.time?.return_time))
            } else {
                context.getString(R.string.return_time_colon, ifNullBack(item.time?.return_time))
            })//如果是借阅模式就显示应该还的时间，如果是归还模式显示归还的时间
            .setText(R.id.type, item.time?.stateTxt())//状态文字，逾期了就显示为红色
            .setTextColorRes(R.id.type, if (item.time?.state == "exceed") R.color.red else R.color.colorAccent)
            .setVisible(R.id.submit, if (item.isBORROW) item.time?.state == "renew" else false)//如果是借阅并且是续借状态就显示续借按钮
    }
}
