/*
 * Holds one book's purchase details, with price and dis_price as strings and is_free as a nullable
 * flag. Only case_name and address default to null, so calls may leave them out. The other ten
 * must always be passed.
 */
package com.rallemex.usharegobook.domain

data class BookBuyDetailsEntity(
        var author: String?,
        var book_name: String?,
        var dis_price: String?,
        var guid: String?,
        var img: String?,
        var is_free: Boolean?,
        var price: String?,
        var ISBN: String?,
        var press: String?,
        var pre_time: String?,
        var case_name: String? = null,
        var address: String? = null
)
