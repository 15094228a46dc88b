/*
 * Holds one record as a data class, with equality and copy based on its values.
 */
package com.rallemex.usharegobook.domain

/**
 * Only isShare has a default, and type_name must not be null; isShare sits before type_name, so
 * leaving it out means passing type_name by name.
 */
data class ShareTakeRecordEntity(
    var ISBN: String?,
    var add_time: String?,
    var author: String?,
    var book_name: String?,
    var book_num: String?,
    var case_name: String?,
    var door_id: String?,
    var id: String?,
    var img: String?,
    var intro: String?,
    var pre_time: String?,
    var press: String?,
    var price: String?,
    var stack_number: String?,
    var thumb_img: String?,
    var isShare: Boolean = false,
    var type_name: String
)
