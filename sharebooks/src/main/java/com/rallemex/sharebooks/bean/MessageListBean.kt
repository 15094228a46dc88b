/*
 * Response with an unread flag and a nullable list of messages.
 */
package com.rallemex.sharebooks.bean

class MessageListBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {
        var unread: Boolean = false
        var data: List<MessageBean>? = null


    }
}
