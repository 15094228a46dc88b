/*
 * Identifies the library of a borrow-return record by id and name.
 */
package com.rallemex.usharegobook.domain

data class BorrowRutrunRecordLibInfo(
    var lib_id: String?,
    var name: String?
)
