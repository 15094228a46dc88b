/*
 * Names a book category by code and display name, with a total count.
 */
package com.rallemex.usharegobook.domain

data class CollectBookType(
    var total: Int?,
    var type_code: String?,
    var type_name: String?
)
