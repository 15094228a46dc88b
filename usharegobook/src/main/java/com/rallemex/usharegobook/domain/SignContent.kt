/*
 * Nests a nullable list of Sign beside nullable count, flag and string fields, and any of them may
 * be absent.
 */
package com.rallemex.usharegobook.domain

data class SignContent(
    var daySign: Int?,
    var head_img: String?,
    var is_daySign: Boolean?,
    var score: String?,
    var signList: List<Sign>?,
    var user_guid: String?
)
