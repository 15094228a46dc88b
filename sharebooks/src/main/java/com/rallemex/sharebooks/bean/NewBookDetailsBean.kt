/*
 * Book detail response holding the shared book fields plus ban_code and a click count.
 */
package com.rallemex.sharebooks.bean

class NewBookDetailsBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean : BookInfoBean() {


        var ban_code: String? = null

        var click_num: Int = 0
    }
}
