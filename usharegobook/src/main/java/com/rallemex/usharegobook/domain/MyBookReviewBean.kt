/*
 * Extends CommonData with a nullable list of book reviews, null until assigned.
 */
package com.rallemex.usharegobook.domain

class MyBookReviewBean : CommonData() {

    var content: List<BookReviewEntity>? = null
}
