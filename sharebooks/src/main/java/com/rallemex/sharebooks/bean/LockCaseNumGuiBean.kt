/*
 * Response whose content carries a single state value kept as a string.
 */
package com.rallemex.sharebooks.bean

class LockCaseNumGuiBean : CommonData() {
    var content: ContentBean? = null

    class ContentBean {
        var state: String? = null
    }
}
