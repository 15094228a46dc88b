/*
 * Extra marker data: distance and symbol as strings, plus an integer type.
 */
package com.rallemex.usharegobook.domain

data class MapMarKerOther(
    var distance: String?,
    var symbol: String?,
    var type: Int?
)
