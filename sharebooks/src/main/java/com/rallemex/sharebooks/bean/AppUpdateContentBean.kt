/*
 * Mutable update details, each field null until assigned, so every reader must handle null.
 */
package com.rallemex.sharebooks.bean

class AppUpdateContentBean {
    var version_num: String? = null
    var version_name: String? = null
    var type: String? = null
    var prompt_info: List<String>? = null
    var info: List<InfoBean>? = null

    /**
     * Nested pair of nullable name and link strings.
     */
    class InfoBean {
        var name: String? = null
        var link: String? = null
    }
}
