/*
 * Extends CommonData with a nullable content list of CollectBookEntity entries.
 */
package com.rallemex.usharegobook.domain

class CollectBookHallBean : CommonData() {
    var content: List<CollectBookEntity>? = null
}
