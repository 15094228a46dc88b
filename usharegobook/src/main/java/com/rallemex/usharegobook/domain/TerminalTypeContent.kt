/*
 * Holds an optional book case and an optional list of book types, and extends HealthCodeInfo.
 */
package com.rallemex.usharegobook.domain

data class TerminalTypeContent(
    var book_case: TerminalBookCase?,
    var book_type: List<TerminalBookType>?
) : HealthCodeInfo()
