/*
 * Pairs a nullable Int checked with a nullable Boolean is_past; neither has a default.
 */
package com.rallemex.usharegobook.domain

data class ReaderCardAction(
        var checked: Int?,
        var is_past: Boolean?
)
