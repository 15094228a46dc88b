/*
 * Response whose content adds make_guid to LibCardInfoBean. operationByCode returns false for null
 * content and otherwise delegates with this response's code and msg.
 */
package com.rallemex.sharebooks.bean

import android.content.Context

import com.rallemex.sharebooks.common.callback.CallBackT

class MakeBookBean : CommonData() {
    var content: ContentBean? = null

    fun operationByCode(context: Context?, callBack: CallBackT<String>): Boolean {
        return content?.operationByCodes(code, msg, context, callBack) ?: false
    }

    class ContentBean : LibCardInfoBean() {
        var make_guid: String? = null
    }
}
