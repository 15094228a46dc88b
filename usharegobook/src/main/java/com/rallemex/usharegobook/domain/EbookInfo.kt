/*
 * Holds one ebook's descriptive fields, all nullable and mutable, plus a local selection flag.
 */
package com.rallemex.usharegobook.domain

/**
 * Every property except isSelection must be passed on construction; isSelection starts false.
 */
data class EbookInfo(
    var ISBN : String?,
    var author: String?,
    var author_intro: String?,
    var collect: Boolean?,
    var guid: String?,
    var id: Int?,
    var img: String?,
    var intro: String?,
    var name: String?,
    var old_name: String?,
    var path: String?,
    var press_time: String?,
    var size: String?,
    var update_time: String?,
    var type_name: String?,
    var price: String?,
    var isSelection: Boolean = false
)
