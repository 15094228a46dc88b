/*
 * Holds an ebook's guid, name and image, all as nullable strings.
 */
package com.rallemex.usharegobook.domain

data class Ebook(
    var ebook_guid: String?,
    var ebook_name: String?,
    var img: String?
)
