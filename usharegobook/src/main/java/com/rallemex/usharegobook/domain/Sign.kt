/*
 * One entry of the sign list: a nullable Int id and nullable score and selected strings.
 */
package com.rallemex.usharegobook.domain

data class Sign(
    var id: Int?,
    var score: String?,
    var selected: String?
)
