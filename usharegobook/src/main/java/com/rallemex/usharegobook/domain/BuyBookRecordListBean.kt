/*
 * Wraps a page of purchase records, with content null until assigned.
 */
package com.rallemex.usharegobook.domain

class BuyBookRecordListBean() : CommonData() {
    var content: MutableList<BuyBookRecordEntity>? = null
}
