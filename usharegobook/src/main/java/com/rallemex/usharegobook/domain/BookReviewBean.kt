/*
 * A plain class with one nullable BookReviewTotal, null until set.
 */
package com.rallemex.usharegobook.domain

/**
 * 获取书籍评论
 */
class BookReviewBean : CommonData() {
    var content : BookReviewTotal? = null
}
