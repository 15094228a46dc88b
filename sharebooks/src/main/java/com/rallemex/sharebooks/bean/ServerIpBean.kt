/*
 * Holds a server's address and port, both as nullable strings exactly as received.
 */
package com.rallemex.sharebooks.bean

/**
 * 获取图片服务器
 */

class ServerIpBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {
        /**
         * addr_ip :
         * port :
         */

        var addr_ip: String? = null
        var port: String? = null

    }


}
