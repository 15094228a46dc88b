/*
 * Describes the book in a borrow-return record; every field is a nullable string.
 */
package com.rallemex.usharegobook.domain

data class BorrowRutrunRecordBookInfo(
    var ISBN: String?,
    var author: String?,
    var ban_code: String?,
    var book_name: String?,
    var img: String?,
    var intro: String?,
    var press: String?,
    var price: String?
)
