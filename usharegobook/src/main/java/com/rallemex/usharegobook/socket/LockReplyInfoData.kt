/*
 * Mutable holder of four nullable strings, each null until assigned.
 */
package com.rallemex.usharegobook.socket

class LockReplyInfoData {
    var device_id: String? = null
    var lock: String? = null
    var lock_status: String? = null
    var key: String? = null
}
