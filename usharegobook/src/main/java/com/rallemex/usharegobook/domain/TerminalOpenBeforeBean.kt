/*
 * Adds nullable TerminalOpenBeforeContent to the shared CommonData response fields.
 */
package com.rallemex.usharegobook.domain

class TerminalOpenBeforeBean : CommonData() {
    var content: TerminalOpenBeforeContent? = null
}
