package com.rallemex.usharegobook.domain

/**
 * 借阅列表
 */
data class BorrowReturnRecordEntity(
    var book_info: BorrowRutrunRecordBookInfo?,
    var lib_info: BorrowRutrunRecordLibInfo?,
    var time: BorrowRutrunRecordTime?,
    var user_info: BorrowRutrunRecordUserInfo?,
    var isBORROW: Boolean
)
