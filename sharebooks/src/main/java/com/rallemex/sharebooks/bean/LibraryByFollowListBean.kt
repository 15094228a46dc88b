/*
 * Response whose content holds a list of FollowListBean entries alongside a list of update
 * strings.
 */
package com.rallemex.sharebooks.bean

class LibraryByFollowListBean : CommonData() {
    var content: ContentBean? = null

    class ContentBean {
        var data: List<FollowListBean>? = null
        var update: List<String>? = null
    }
}
