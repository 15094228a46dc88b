/*
 * Holds two mutable nullable strings, an image and its thumbnail image.
 */
package com.rallemex.usharegobook.domain

data class FileContent(
    var img: String?,
    var thumb_img: String?
)
