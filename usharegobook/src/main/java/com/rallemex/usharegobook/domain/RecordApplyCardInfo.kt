/*
 * Carries one page of RecordApplyCardEntity items plus paging counters; every field, the list
 * included, is nullable.
 */
package com.rallemex.usharegobook.domain

data class RecordApplyCardInfo(var current_page: Int?,
                               var data: List<RecordApplyCardEntity>?,
                               var last_page: Int?,
                               var per_page: Int?,
                               var total: Int?)
