/*
 * Extends CommonData with a nullable list of TerminalBookEntity that stays null until assigned.
 */
package com.rallemex.usharegobook.domain

class TerminalBookBean : CommonData() {
    var content: List<TerminalBookEntity>? = null
}
