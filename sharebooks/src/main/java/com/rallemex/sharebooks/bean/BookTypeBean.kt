/*
 * Wraps a list of book type entries, each pairing an id with its type name and classify label.
 */
package com.rallemex.sharebooks.bean

class BookTypeBean: CommonData() {
    var content: List<ContentBean>? = null

    class ContentBean {
        /**
         * id : 1
         * type_name : 地方文化
         * classify : 管理
         */

        var id: String? = null
        var type_name: String? = null
        var classify: String? = null
    }
}
