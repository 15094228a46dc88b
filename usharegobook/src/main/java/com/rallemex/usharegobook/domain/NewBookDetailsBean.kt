/*
 * Extends CommonData with a single nullable new-book record as its content.
 */
package com.rallemex.usharegobook.domain

class NewBookDetailsBean : CommonData() {

    var content: NewBookEntity?=null
}
