/*
 * Holds one book's catalog fields. Every field is nullable except isSelection.
 */
package com.rallemex.usharegobook.domain

data class CollectBookInfoEntity(
    var ISBN: String?,
    var add_time: String?,
    var author: String?,
    var book_guid: String?,
    var book_name: String?,
    var type_name: String?,
    var price: String?,
    var pre_time: String?,
    var img: String?,
    var intro: String?,
    var is_collect: Boolean?,
    var press: String?,
    var thumb_img: String?,
    var isSelection: Boolean = false
)
