/*
 * Has ReadInfo's three fields plus username, all nullable strings with no defaults.
 */
package com.rallemex.usharegobook.domain

data class ReaderCardReadInfo(
        var account: String?,
        var id: String?,
        var type: String?,
        var username: String?
)
