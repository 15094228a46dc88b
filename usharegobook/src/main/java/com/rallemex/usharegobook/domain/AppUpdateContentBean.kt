/*
 * Update details: version fields, a type, named links and prompt lines, all nullable and null
 * until set.
 */
package com.rallemex.usharegobook.domain

class AppUpdateContentBean {

    var version_num: String? = null
    var version_name: String? = null
    var type: String? = null
    var info: List<InfoBean>? = null
    var prompt_info: List<String>? = null

    class InfoBean {
        var name: String? = null
        var link: String? = null
    }
}
