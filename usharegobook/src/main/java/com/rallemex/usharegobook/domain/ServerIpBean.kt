/*
 * Extends CommonData; content carries a server address and port, possibly null.
 */
package com.rallemex.usharegobook.domain

class ServerIpBean : CommonData() {
    var content: ServerIpContent? = null
}
