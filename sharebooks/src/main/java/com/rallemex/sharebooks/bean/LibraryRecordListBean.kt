/*
 * Response whose content is a list of LibraryRecordEntity entries.
 */
package com.rallemex.sharebooks.bean

class LibraryRecordListBean : CommonData() {
    var content: List<LibraryRecordEntity>? = null
}
