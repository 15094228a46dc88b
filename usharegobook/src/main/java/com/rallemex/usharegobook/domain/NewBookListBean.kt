/*
 * Extends CommonData with a nullable list of new-book records, null until assigned.
 */
package com.rallemex.usharegobook.domain

class NewBookListBean : CommonData() {

    var content: List<NewBookEntity>? = null

}
