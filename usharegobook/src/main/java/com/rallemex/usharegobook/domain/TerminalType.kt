/*
 * Adds nullable TerminalTypeContent to the shared CommonData response fields.
 */
package com.rallemex.usharegobook.domain

class TerminalType : CommonData() {
    var content: TerminalTypeContent? = null
}
