/*
 * Describes one new book; every field, price included, is a nullable string, so callers must
 * null-check values and parse any number or date before use.
 */
package com.rallemex.usharegobook.domain

data class NewBookEntity(
        var author: String?,
        var book_guid: String?,
        var book_name: String?,
        var img: String?,
        var intro: String?,
        var thumb_img: String?,
        var type_name: String?,
        var press: String?,
        var pre_time: String?,
        var add_time: String?,
        var ISBN: String?,
        var price: String?
)
