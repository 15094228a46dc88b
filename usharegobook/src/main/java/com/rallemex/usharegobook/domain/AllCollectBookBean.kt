/*
 * Response extending CommonData whose content lists collected-book groups.
 */
package com.rallemex.usharegobook.domain

class AllCollectBookBean : CommonData() {

    var content: List<AllCollectBookContent>? = null

}
