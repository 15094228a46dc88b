/*
 * Wraps one page of reviews with paging counts and an optional main review.
 */
package com.rallemex.usharegobook.domain

/**
 * current_page is a String while last_page is an Int, so comparing them needs a conversion.
 */
data class BookReviewTotal(
        var current_page: String?,
        var data: MutableList<BookReviewEntity>?,
        var main_comment: BookReviewEntity?,

        var last_page: Int?,
        var per_page: Int?,
        var total: Int?
)
