/*
 * Holds one book review with its poster's profile, like state, nested replies and the reviewed
 * book's details.
 */
package com.rallemex.usharegobook.domain

/**
 * Only like_num and type are non-null, and both default to 0; reply_num is stored apart from
 * reply_list, so nothing here keeps it equal to the list's size.
 */
data class BookReviewEntity(
        var add_time: String?,
        var com_guid: String?,
        var comment: String?,
        var head_img: String?,
        var id: Int?,
        var is_like: Boolean?,
        var like_num: Int = 0,
        var nickname: String?,
        var other_user_guid: String?,
        var reply_list: MutableList<Reply>?,
        var reply_num: Int?,
        var user_guid: String?,
        var type: Int = 0,
        var other_nickname : String?,

        var thumb_img: String?,
        var book_name: String?,
        var author: String?,
        var press: String?,
        var book_guid:String?
)
