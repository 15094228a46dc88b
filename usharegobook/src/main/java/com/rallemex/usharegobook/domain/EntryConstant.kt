/*
 * Three outcome states; EntryToast uses NORMAL as its default state.
 */
package com.rallemex.usharegobook.domain

enum class EntryConstant {
    SUCCESS,
    ERROR,
    NORMAL
}
