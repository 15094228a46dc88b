/*
 * Mutable holder for one reply; unset numbers stay 0, version and data null.
 */
package com.rallemex.usharegobook.socket

/**
 * 开柜 socket 返回的消息：{"version":"1.0.0","type":..,"code":..,"data":{..}}，code 0 为正常
 */
class LockReplyInfoV2 {
    var version: String? = null
    var type: Int = 0
    var code: Int = 0
    var data: LockReplyInfoData? = null
}
