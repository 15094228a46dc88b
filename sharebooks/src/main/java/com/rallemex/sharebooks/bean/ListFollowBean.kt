/*
 * Response whose content is a flat list of FollowListBean entries.
 */
package com.rallemex.sharebooks.bean

class ListFollowBean : CommonData() {
    var content: List<FollowListBean>? = null
}
