/*
 * Holds one page of RecordByDriftData items plus paging counters; any field may be null.
 */
package com.rallemex.usharegobook.domain

data class RecordByDriftContent(
        var current_page: Int?,
        var data: MutableList<RecordByDriftData>?,
        var last_page: Int?,
        var per_page: Int?,
        var total: Int?
)
