/*
 * Reply carrying code, msg and sub_code, plus data whose device_id, lock, lock_status and key are
 * all strings.
 */
package com.rallemex.sharebooks.bean

class LockReplyInfoV2 {
    var code: Int = 0
    var msg: String? = null
    var sub_code: String? = null
    var data: DataBean? = null

    var type: Int = 0
    var version: String? = null

    class DataBean {
        var device_id: String? = null
        var lock: String? = null
        var lock_status: String? = null
        var key: String? = null
    }
}
