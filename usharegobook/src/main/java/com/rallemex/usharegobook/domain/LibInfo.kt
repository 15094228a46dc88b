/*
 * Holds a library's image, id and name, plus nullable lists of ids, names and remarks.
 */
package com.rallemex.usharegobook.domain

data class LibInfo(
    var img: String?,
    var lib_id: String?,
    var lib_name: String?,
    var lib_ids: List<String>?,
    var lib_names: List<String>?,
    var remarks: List<String>?
)
