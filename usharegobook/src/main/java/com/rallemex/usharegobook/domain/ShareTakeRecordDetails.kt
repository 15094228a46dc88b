/*
 * Extends CommonData; content carries one borrowing record, possibly null.
 */
package com.rallemex.usharegobook.domain

/**
 * **借阅详情**
 */
class ShareTakeRecordDetails : CommonData() {

    var content: ShareTakeRecordEntity? = null

}
