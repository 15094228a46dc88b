/*
 * Collected books grouped by type with a total; isSelection starts false unless given.
 */
package com.rallemex.usharegobook.domain

data class AllCollectBookContent(
    var book_info: List<CollectBookInfoEntity>?,
    var total: Int?,
    var type_code: String?,
    var type_id: String?,
    var type_name: String?,
    var isSelection: Boolean = false
)
