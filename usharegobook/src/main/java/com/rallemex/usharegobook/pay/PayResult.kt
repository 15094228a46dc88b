/*
 * Reads resultStatus and result from the raw map; a null map or a missing key leaves that field
 * null.
 */
package com.rallemex.usharegobook.pay

/**
 * 支付宝 payV2/authV2 返回的结果：resultStatus 为 "9000" 即成功，result 为结果内容
 */
class PayResult(rawResult: Map<String?, String?>?) {
    var resultStatus: String? = null
    var result: String? = null

    init {
        resultStatus = rawResult?.get("resultStatus")
        result = rawResult?.get("result")
    }
}
