/*
 * Response whose content holds tel, username, guid and a list of Int auth values.
 */
package com.rallemex.sharebooks.bean

class LoginBean : CommonData() {
    var content: ContentBean? = null

    class ContentBean {
        var tel: String? = null
        var username: String? = null
        var auth: List<Int>? = null
        var guid: String? = null
    }
}
