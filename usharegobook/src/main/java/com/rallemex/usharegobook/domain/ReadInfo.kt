/*
 * Carries three nullable strings with no defaults, so each must be passed, even if null.
 */
package com.rallemex.usharegobook.domain

data class ReadInfo(
        var account: String?,
        var id: String?,
        var type: String?
)
