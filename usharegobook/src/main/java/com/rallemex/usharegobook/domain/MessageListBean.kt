/*
 * Adds an optional message-list payload to the fields inherited from CommonData.
 */
package com.rallemex.usharegobook.domain

class MessageListBean : CommonData() {

    var content: MessageListContent? = null

}
