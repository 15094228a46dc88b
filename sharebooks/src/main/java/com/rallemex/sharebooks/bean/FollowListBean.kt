/*
 * Holds one followed user's profile fields, attention flag and book list; is_look starts true, the
 * other fields null or 0.
 */
package com.rallemex.sharebooks.bean

class FollowListBean {

    var head_img: String? = null
    var nickname: String? = null
    var time: String? = null
    var is_attention: Int = 0
    var other_user_guid: String? = null
    var book_info: List<BookInfoBean>? = null
    var is_look: Boolean = true
}
