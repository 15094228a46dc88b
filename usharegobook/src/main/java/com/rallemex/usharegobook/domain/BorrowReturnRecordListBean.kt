/*
 * Extends CommonData with content, a nullable list of borrow-return records.
 */
package com.rallemex.usharegobook.domain

/**
 * 借还记录列表
 */
class BorrowReturnRecordListBean : CommonData() {

    var content: List<BorrowReturnRecordEntity>? = null


}
