/*
 * Holds a server address and port, both as nullable strings.
 */
package com.rallemex.usharegobook.domain

class ServerIpContent {

    var addr_ip: String? = null
    var port: String? = null

}
