/*
 * Holds a result's distance, symbol and type; distance is a string, type an Int.
 */
package com.rallemex.usharegobook.domain

data class HomeSearchOther(
    var distance: String?,
    var symbol: String?,
    var type: Int?
)
