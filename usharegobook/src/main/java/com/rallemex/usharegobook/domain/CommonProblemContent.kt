/*
 * Pairs a nullable problem text with its nullable answer text.
 */
package com.rallemex.usharegobook.domain

data class CommonProblemContent(
    var answer: String?,
    var problem: String?
)
