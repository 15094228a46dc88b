/*
 * Reply with a type, code and version, around data that holds a uid and a payload of three Int
 * fields.
 */
package com.rallemex.sharebooks.bean

class LockReplyInfo {
    var data: DataBean? = null
    var type: Int = 0
    var code: Int = 0
    var version: String? = null

    class DataBean {
        var payload: PayloadBean? = null
        var uid: String? = null

        class PayloadBean {
            var status: Int = 0
            var lock: Int = 0
            var chest: Int = 0
        }
    }
}
