/*
 * Describes one profile in the collected-books list: nickname, head image, hobbies, book list and
 * follow state. getAttention turns the numeric is_attention code into a localized label.
 */
package com.rallemex.usharegobook.domain

import android.content.Context
import com.rallemex.usharegobook.R

data class CollectBookEntity(
    var book_info: List<CollectBookInfoEntity>?,
    var book_single_num: Int?,
    var head_img: String?,
    var hobby: List<String>?,
    var id: Int?,
    var is_attention: Int?,
    var nickname: String?,
    var other_user_guid: String?,
    var total_library: Int?,
    var type_code: String?,
    var type_id: Int?,
    var type_name: String?
) {

    /**
     * The values 1 and 2 each get their own label. Null or any other value, for example 0, falls
     * through to not_following.
     */
    fun getAttention(context: Context): String = when (is_attention) {
        1 -> context.getString(R.string.mutual_concern)
        2 -> context.getString(R.string.followed)
        else -> context.getString(R.string.not_following)
    }

}
