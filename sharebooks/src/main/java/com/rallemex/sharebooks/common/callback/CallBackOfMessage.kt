/*
 * Callback carrying an integer key and an optional payload of any type, which the receiver has to
 * cast itself.
 */
package com.rallemex.sharebooks.common.callback

/*
 * 带消息的通用接口
 */
interface CallBackOfMessage {
    fun doNext(key: Int, any: Any?)
}
