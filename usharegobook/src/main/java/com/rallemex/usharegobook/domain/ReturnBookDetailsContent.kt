/*
 * Pairs nullable BookInfo and Other values as a LibraryStateCardContent subtype.
 */
package com.rallemex.usharegobook.domain

data class ReturnBookDetailsContent(
    var book_info: BookInfo?,
    var other: Other?
) : LibraryStateCardContent()
