/*
 * Groups book info, case info and other details, each of which may be null; toString names all
 * three fields.
 */
package com.rallemex.usharegobook.domain

data class TerminalBookDetailsContent(
    var other: TerminalBookOther?,
    var case_info: CaseInfo?,
    var book_info: TerminalBookEntity?
) {
    override fun toString(): String {
        return "TerminalBookDetailsContent(other=$other, case_info=$case_info, book_info=$book_info)"
    }
}
