/*
 * Pairs two nullable strings, type and score, with equality based on their values.
 */
package com.rallemex.usharegobook.domain

data class SpendIntegralContent(
    var type: String?,
    var score: String?
)
