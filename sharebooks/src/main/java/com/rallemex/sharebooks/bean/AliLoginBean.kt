/*
 * Response bean whose content holds a single info string, null by default.
 */
package com.rallemex.sharebooks.bean

class AliLoginBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {

        var info: String? = null
    }
}
