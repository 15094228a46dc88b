/*
 * Describes one followed user and a summary of the books they shared. getAttention turns the
 * numeric follow state into a localized label from Android string resources.
 */
package com.rallemex.usharegobook.domain

import android.content.Context
import com.rallemex.usharegobook.R

/**
 * Describe:关注列表实体
 */
data class FocusOnEntity(
    var head_img: String?,//用户头像
    var is_attention: Int?,//是否关注 1互相关注   2不互相关注
    var is_look: Boolean?,// 是否加过博乐号
    var nickname: String?,// 昵称
    var other_user_guid: String?,// 被关注的人  userGuid
    var time: String?,// 分享图书的时间
    var total_library: Int?,// 分享图书的总数量
    var book_info: List<FocusOnMyBookEntity>?
) {
    //关注的互关状态
    fun getAttention(context: Context): String {
        // Only 1 and 2 have their own labels. Any other value, including null, falls to
        // not_following; for example, is_attention = 0 yields R.string.not_following.
        return when (is_attention) {
            1 ->
                //互相关注
                context.getString(R.string.mutual_concern)
            2 ->
                //已关注
                context.getString(R.string.followed)
            else ->
                //未关注
                context.getString(R.string.not_following)
        }
    }
}
