/*
 * Wraps a single MessageBean as the content of a CommonData response.
 */
package com.rallemex.sharebooks.bean

class MessageContentBean : CommonData() {

    var content: MessageBean? = null


}
