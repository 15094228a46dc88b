/*
 * Extends CommonData with a nullable book-details payload, which stays null until something
 * assigns it.
 */
package com.rallemex.usharegobook.domain

class TerminalBookDetailsBean : CommonData() {
        var content: TerminalBookDetailsContent? = null
}
