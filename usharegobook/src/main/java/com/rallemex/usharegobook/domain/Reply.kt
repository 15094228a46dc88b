/*
 * Holds one reply's add time, comment text and nickname, each nullable.
 */
package com.rallemex.usharegobook.domain

data class Reply(
    var add_time: String?,
    var comment: String?,
    var nickname: String?
)
