/*
 * CommonData response whose content holds one optional item's type, img and id strings.
 */
package com.rallemex.sharebooks.bean

class RecommendBean : CommonData() {
    var content: ContentBean? = null

    class ContentBean {
        var type: String? = null
        var img: String? = null
        var id: String? = null
    }
}
