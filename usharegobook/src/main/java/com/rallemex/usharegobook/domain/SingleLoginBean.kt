/*
 * Extends CommonData with a nullable ContentBean that holds three flags.
 */
package com.rallemex.usharegobook.domain

class SingleLoginBean : CommonData() {
    var content: ContentBean? = null

    /**
     * Each flag defaults to false, so a flag that is never set reads false.
     */
    class ContentBean {
        var is_lost: Boolean = false
        var is_past: Boolean = false
        var is_authen: Boolean = false
    }
}
