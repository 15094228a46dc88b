/*
 * Holds borrow time, return time and state, all nullable strings.
 */
package com.rallemex.usharegobook.domain

data class BorrowRutrunRecordTime(
    var borrow_time: String?,
    var return_time: String?,
    var state: String?
) {
    /**
     * A null or unlisted state yields empty text.
     */
    fun stateTxt() = when (state) {
        "exceed" -> "已超期"
        "returned" -> "已归还"
        "renew" -> "借阅中"
        else -> ""
    }
}
