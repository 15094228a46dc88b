/*
 * Extends CommonData with a nullable list of ReaderCardEntity items, null until assigned.
 */
package com.rallemex.usharegobook.domain

class ReaderCardListBean : CommonData(){
    var content:List<ReaderCardEntity>? = null
}
