/*
 * Holds three login status flags from the reply.
 */
package com.rallemex.sharebooks.bean

class SingleLoginBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {
        /**
         * is_authen : true
         * is_lost : false
         * is_past : true
         */

        var is_authen: Boolean = false
        var is_lost: Boolean = false
        var is_past: Boolean = false
    }
}
