/*
 * Extends CommonData with one nullable ReturnBookDetailsContent in content.
 */
package com.rallemex.usharegobook.domain

class ReturnBookDetailsBean : CommonData() {
    var content: ReturnBookDetailsContent? = null
}
