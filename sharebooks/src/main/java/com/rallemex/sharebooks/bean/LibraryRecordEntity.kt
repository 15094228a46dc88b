/*
 * Adds a record's names, places, times and codes to BookInfoBean, and turns the numeric node into
 * status text through two derived properties.
 */
package com.rallemex.sharebooks.bean

open class LibraryRecordEntity : BookInfoBean() {
    var lib_name: String? = null
    var name: String? = null
    var change_time: String? = null

    var address: String? = null
    var stack_number: String? = null
    var remark: String? = null
    var redeem_code: String? = null
    var distributioning_time: String? = null
    var distributioned_time: String? = null

    var node: Int = 0  //节点
    var callno: String? = null
    var collno: String? = null

    // The getter derives the text from node; the setter only stores the value
    var nodeSuccess: String = ""
        get() = when (node) {
            1 -> "申请中"
            // Nodes 2 and 3 give the same text here, so only nodeState tells them apart.
            2, 3 -> "申请成功"
            4 -> "已撤销"
            5 -> "已拒绝"
            6 -> "配送失败"
            else -> ""
        }

    /**
     * Only node 2 or 3 yields text here; node 0 and every other value give an empty string.
     */
    var nodeState: String = ""
        get() = when (node) {
            2 -> "配送中"
            3 -> "已配送"
            else -> ""
        }
}
