/*
 * Response wrapping a single LibraryRecordEntity as its content.
 */
package com.rallemex.sharebooks.bean

class LibraryRecordDetailsBean : CommonData() {
    var content: LibraryRecordEntity? = null
}
