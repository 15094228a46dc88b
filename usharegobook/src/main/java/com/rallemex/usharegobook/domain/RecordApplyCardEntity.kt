/*
 * Holds one record's payment, status, person and card fields, and turns the two numeric codes into
 * localized text. Each text method looks up a string resource through the given Context and
 * returns an empty string for null or unmatched codes.
 */
package com.rallemex.usharegobook.domain

import android.content.Context
import com.rallemex.usharegobook.R

/**
 * Every field except card_type and certificate_type is nullable, so only those two must always be
 * given a value when constructing.
 */
data class RecordApplyCardEntity(
        var id: String?,
        var is_pay: Int?,
        var lib_id: Int?,
        var lib_name: String?,
        var order_id: String?,
        var reader_id: String?,
        var status: Int?,
        var title: String?,

        //姓名
        var username: String?,
        var address: String?,
        var card_front: String?,
        var card_name: String?,
        var card_reverse: String?,
        var card_type: Int,
        var cash: String?,
        var certificate_name: String?,
        var certificate_type: Int,
        var city: String?,
        var create_time: String?,
        var culture_id: String?,
        var district: String?,
        var email: String?,
        var id_card: String?,
        var phone: String?,
        var position_id: String?,
        var province: String?,
        var tel: String?,
        var zip: String?
) {
    /**
     * Maps is_pay 1 to 5 to a resource; for example, 3 yields the abnormal-payment text, while
     * null or 0 falls through to the empty string.
     */
    fun isPayTxt(context: Context):String{
        return if (is_pay == 1){
            context.getString(R.string.unpaid)
        }else if (is_pay == 2){
            context.getString(R.string.paid)
        }else if (is_pay == 3){
            context.getString(R.string.abnormal_payment)
        }else if (is_pay == 4){
            context.getString(R.string.order_has_expired)
        }else if (is_pay == 5){
            context.getString(R.string.refunded)
        }else{
            ""
        }
    }
    /**
     * Status 5 has no branch, so it returns an empty string like null does; 6, 7 and 8 reuse the
     * resources that is_pay 3, 4 and 5 use.
     */
    fun statesTxt(context: Context):String{
        return if (status == 1){
            context.getString(R.string.received)
        }else if (status == 2){
            context.getString(R.string.unclaimed)
        }else if (status == 3){
            context.getString(R.string.no_need_to_collect)
        }else if (status == 4){
            context.getString(R.string.to_be_paid)
        }else if (status == 6){
            context.getString(R.string.abnormal_payment)
        }else if (status == 7){
            context.getString(R.string.order_has_expired)
        }else if (status == 8){
            context.getString(R.string.refunded)
        }else if (status == 9){
            context.getString(R.string.return_money)
        }else{
            ""
        }
    }
}
