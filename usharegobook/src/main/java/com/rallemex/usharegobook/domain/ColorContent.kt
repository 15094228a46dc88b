/*
 * Holds one flag, is_gray, which defaults to false when omitted.
 */
package com.rallemex.usharegobook.domain

data class ColorContent(
    var is_gray: Boolean = false
)
