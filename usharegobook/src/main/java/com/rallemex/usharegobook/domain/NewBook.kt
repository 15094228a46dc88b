/*
 * Pairs a nullable list of new books with a separate nullable total count.
 */
package com.rallemex.usharegobook.domain

data class NewBook(
        var newBook_info: List<NewBookEntity>?,
        var newBook_total: Int?
)
