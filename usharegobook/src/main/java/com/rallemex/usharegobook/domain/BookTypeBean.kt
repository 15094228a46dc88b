/*
 * Carries a list of book categories on top of CommonData's fields.
 */
package com.rallemex.usharegobook.domain

class BookTypeBean : CommonData() {
    var content: List<BookTypeEntity>? = null
}
