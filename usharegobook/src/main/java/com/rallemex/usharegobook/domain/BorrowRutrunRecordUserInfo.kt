/*
 * Holds only the borrower's carder_id, which may be null.
 */
package com.rallemex.usharegobook.domain

data class BorrowRutrunRecordUserInfo(
    var carder_id: String?
)
