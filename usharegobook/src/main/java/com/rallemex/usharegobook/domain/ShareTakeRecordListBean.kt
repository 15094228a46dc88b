/*
 * Extends CommonData with a nullable list of ShareTakeRecordEntity that stays null until assigned.
 */
package com.rallemex.usharegobook.domain

class ShareTakeRecordListBean : CommonData() {
    var content: List<ShareTakeRecordEntity>? = null
}
