/*
 * Describes one ebook with nullable string fields and a collect flag that defaults to false. It
 * does not extend CommonData and serves as the element type of EbookInfoListBean's content.
 */
package com.rallemex.sharebooks.bean

class EbookInfoBean {
    

    var id: String? = null
    var guid: String? = null
    var old_name: String? = null
    var name: String? = null
    var author: String? = null
    var intro: String? = null
    var img: String? = null
    var path: String? = null
    var ISBN: String? = null
    var update_time: String? = null
    var press_time: String? = null
    var size: String? = null
    var collect: Boolean = false

}
