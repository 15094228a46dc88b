/*
 * One task record with title, rule, score text, and completion counts that default to zero.
 */
package com.rallemex.usharegobook.domain

data class DayTaskEntity(
    var complete_num: Int = 0,
    var rule: String?,
    var score: String?,
    var title: String?,
    var total: Int = 0
)
