/*
 * Extends CommonData with a nullable content holding one collected book's details.
 */
package com.rallemex.usharegobook.domain

class CollectBookDetailBean : CommonData() {
    var content: CollectBookInfoEntity? = null
}
