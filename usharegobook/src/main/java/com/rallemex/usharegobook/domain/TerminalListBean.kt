/*
 * Adds a nullable list of terminals to the shared CommonData response fields.
 */
package com.rallemex.usharegobook.domain

class TerminalListBean : CommonData() {
    var content: List<TerminalEntity>? = null
}
