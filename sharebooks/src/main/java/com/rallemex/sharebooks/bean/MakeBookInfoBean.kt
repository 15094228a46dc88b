/*
 * Extends BookInfoBean with a case name, address, Int state, time strings, make_guid, and
 * coordinates kept as strings.
 */
package com.rallemex.sharebooks.bean

class MakeBookInfoBean : BookInfoBean() {
    var case_name: String? = null
    var address: String? = null
    var state: Int = 0
    var use_type: String? = null
    var expir_time: String? = null
    var take_time: String? = null
    var make_guid: String? = null
    var lon: String? = null//经度
    var lat: String? = null//纬度
}
