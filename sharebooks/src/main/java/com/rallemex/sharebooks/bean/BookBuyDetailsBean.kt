/*
 * Response bean whose book info extends BookInfoBean with an is_free flag defaulting to false.
 */
package com.rallemex.sharebooks.bean

class BookBuyDetailsBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {

        var book_info: BookInfoBeanX? = null

        class BookInfoBeanX : BookInfoBean() {

            var is_free: Boolean = false
        }
    }
}
