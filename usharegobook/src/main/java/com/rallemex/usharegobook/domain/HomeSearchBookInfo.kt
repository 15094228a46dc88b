/*
 * Holds one book from a home search result; every field is nullable, so absent values stay null.
 */
package com.rallemex.usharegobook.domain

data class HomeSearchBookInfo(
    var ISBN: String?,
    var author: String?,
    var book_guid: String?,
    var book_name: String?,
    var door_id: String?,
    var img: String?,
    var press: String?,
    var price: String?,
    var thumb_img: String?,
    var use_type: Int?
)
