/*
 * Holds one book purchase record, with every field nullable, and turns its numeric payment status
 * and its payment channel code into localized display text from the given Context.
 */
package com.rallemex.usharegobook.domain

import android.content.Context
import com.rallemex.usharegobook.R

data class BuyBookRecordEntity(
    var date: String?,
    var time: String?,
    var ISBN: String?,
    var author: String?,
    var book_name: String?,
    var case_name: String?,
    var guid: String?,
    var img: String?,
    var is_pay: Int?,
    var order_id: String?,
    var payment: String?,
    var pre_time: String?,
    var press: String?,
    var price: String?,
    var thumb_img: String?,
    var type_name: String?,
    var address: String?,
    var dis_price: String?,
    var add_time: String?,
    var pay_time: String?
) {
    /**
     * Maps is_pay codes 1, 2 and 3 to localized status strings; null or any other code returns an
     * empty string.
     */
    fun isPayToString(context: Context): String {
        return when (is_pay) {
            1 -> context.getString(R.string.transaction_complete)
            2 -> context.getString(R.string.unpaid)
            3 -> context.getString(R.string.abnormal_payment)
            else -> ""
        }
    }

    fun paymentToSting(context: Context): String {
        // Matching is exact and case-sensitive, so null, "alipay" or an unknown code all get the
        // localized "other" label rather than an empty string.
        return when (payment) {
            "ALIPAY" -> context.getString(R.string.alipay)
            "WX" -> context.getString(R.string.we_chat)
            "SMALL" -> context.getString(R.string.applets)
            else -> context.getString(R.string.other)
        }
    }
}
