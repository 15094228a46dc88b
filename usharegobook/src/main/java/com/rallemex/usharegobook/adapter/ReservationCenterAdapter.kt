/*
 * Binds one reservation per row. Take and expiry times are formatted from epoch seconds, then the
 * library, title and address are filled and a state-specific time line is picked. The take-book
 * and cancel controls show only for state 1, and one SimpleDateFormat, built with the adapter,
 * serves every bound row.
 */
package com.rallemex.usharegobook.adapter

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.domain.ReservationCenterEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat

class ReservationCenterAdapter()
    : BaseQuickAdapter<ReservationCenterEntity, BaseViewHolder>(R.layout.adpter_reservation_center) {

    /**
     * This pattern gives 24-hour time, formatted in the device's default time zone and locale.
     */
    val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun convert(holder: BaseViewHolder, item: ReservationCenterEntity) {
        // A null time shows the placeholder text. Otherwise seconds become milliseconds, so 60
        // becomes 60000, one minute past the epoch.
        val takeTime = if(item.take_time == null) "暂无内容" else mSimpleDateFormat.format(item.take_time?.toLong()?.times(1000))//取书时间
        val expirTime = if(item.expir_time == null) "暂无内容" else mSimpleDateFormat.format(item.expir_time?.toLong()?.times(1000))//过期时间

        holder.setText(R.id.library,item.case_name ?: "")
            .setText(R.id.book_name, ifNullBack(item.book_name))
            .setText(R.id.address, ifNullBack(item.case_name))
            .setText(R.id.address_details, ifNullBack(item.address))
            .setText(R.id.create_time, when (item.state){
                // State 1 prints add_time unformatted, states 2 and 3 both use takeTime, state 4
                // uses expirTime, and any other state clears the line.
                1 -> context.getString(R.string.appointment_colon, ifNullBack(item.add_time))
                2 ->  context.getString(R.string.take_book_time_colon, takeTime)
                3 ->   context.getString(R.string.cancellation_time_colon, takeTime)
                4 -> context.getString(R.string.expiration_colon, expirTime)
                else -> ""
            })
            .setGone(R.id.take_book, item.state != 1)
            .setGone(R.id.cancel_appointment, item.state != 1)

        GlideUtils.loadImage(context, item.img.checkImgUrl(), holder.getView(R.id.book_cover))
    }
}
