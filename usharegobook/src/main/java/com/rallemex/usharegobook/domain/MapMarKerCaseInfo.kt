/*
 * One marker's case details: guid, image and name, all nullable.
 */
package com.rallemex.usharegobook.domain

data class MapMarKerCaseInfo(
    var guid: String?,
    var img: String?,
    var name: String?
)
