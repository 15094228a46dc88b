/*
 * Describes a card's library; pavilion is the only field that cannot be null.
 */
package com.rallemex.usharegobook.domain

data class ReaderCardLibInfo(
        var img: String?,
        var lib_id: String?,
        var lib_name: String?,
        var pavilion: String
)
