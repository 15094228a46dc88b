/*
 * Models a library list response: content lists entries of id and name.
 */
package com.rallemex.sharebooks.bean

class LibListBean : CommonData() {

    var content:List<ContentBean>? = null

    class ContentBean{
        var id:String? = null
        var name:String? = null
    }
}
