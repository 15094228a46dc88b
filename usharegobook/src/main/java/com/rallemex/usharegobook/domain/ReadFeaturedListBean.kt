/*
 * Extends CommonData with a nullable list of ReadFeaturedEntity items, null until assigned.
 */
package com.rallemex.usharegobook.domain

class ReadFeaturedListBean : CommonData(){
    var content:List<ReadFeaturedEntity>? = null
}
