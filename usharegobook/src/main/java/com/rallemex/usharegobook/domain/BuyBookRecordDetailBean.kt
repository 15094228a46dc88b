/*
 * Extends CommonData with content, one nullable purchase-record entity.
 */
package com.rallemex.usharegobook.domain

/**
 * 购书记录详情
 */
class BuyBookRecordDetailBean : CommonData() {

    var content: BuyBookRecordEntity? = null


}
