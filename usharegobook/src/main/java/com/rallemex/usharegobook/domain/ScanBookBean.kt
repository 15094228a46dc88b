/*
 * Extends CommonData with one nullable ScanBookEntity in content.
 */
package com.rallemex.usharegobook.domain

class ScanBookBean : CommonData() {
    var content: ScanBookEntity? = null
}
