/*
 * Extends CommonData with a nullable content holding a category and its books.
 */
package com.rallemex.usharegobook.domain

class CollectBookTypeListBean : CommonData() {
    var content: CollectBookTypeContent? = null
}
