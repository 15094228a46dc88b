/*
 * Groups the action, library and reader parts of one reader card, each of them nullable.
 */
package com.rallemex.usharegobook.domain

data class ReaderCardEntity(
        var action: ReaderCardAction?,
        var lib_info: ReaderCardLibInfo?,
        var read_info: ReaderCardReadInfo?
)
