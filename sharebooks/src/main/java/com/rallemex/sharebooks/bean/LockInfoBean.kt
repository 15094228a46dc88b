/*
 * Response whose content extends LibCardInfoBean with an action, case details and a temporary id.
 * The response hands its own code and msg down to that content for handling.
 */
package com.rallemex.sharebooks.bean

import android.content.Context

import com.rallemex.sharebooks.common.callback.CallBackT

import java.io.Serializable

class LockInfoBean : CommonData() {
    var content: ContentBean? = null

    fun operationByCode(context: Context?, callBack: CallBackT<String>): Boolean {
        // When content is null this returns false and does not touch the callback. Otherwise both
        // the result and any callback come from operationByCodes, using this response's code and
        // msg.
        return content?.operationByCodes(code, msg, context, callBack) ?: false
    }

    class ContentBean : LibCardInfoBean() {
        var action: ActionBean? = null
        var case_info: CaseInfoBean? = null
        var temp_data: TempDataBean? = null

        class ActionBean : Serializable {
            var type: String? = null
            var user: String? = null
        }

        class TempDataBean : Serializable {
            var id: String? = null
        }
    }
}
