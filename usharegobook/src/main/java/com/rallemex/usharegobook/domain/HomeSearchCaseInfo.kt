/*
 * Holds the guid, image and name of the case in a home search result.
 */
package com.rallemex.usharegobook.domain

data class HomeSearchCaseInfo(
    var guid: String?,
    var img: String?,
    var name: String?
)
