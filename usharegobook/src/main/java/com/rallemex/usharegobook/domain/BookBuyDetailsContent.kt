/*
 * Puts one level, book_info, between BookBuyDetailsBean and BookBuyDetailsEntity. Reaching the
 * entity therefore takes two null-safe steps.
 */
package com.rallemex.usharegobook.domain

data class BookBuyDetailsContent(
        var book_info: BookBuyDetailsEntity?
)
