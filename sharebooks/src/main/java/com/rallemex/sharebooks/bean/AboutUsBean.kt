/*
 * Response bean whose content holds the about-us text, null by default.
 */
package com.rallemex.sharebooks.bean

/**
 * 关于我们 bean
 */
class AboutUsBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {

        var aboutus: String? = null
    }
}
