/*
 * Carries reissue data that can be passed between screens. Both the bean and its content are
 * Serializable.
 */
package com.rallemex.sharebooks.bean

import java.io.Serializable

/**
 * 首页 立即补办增加参数 内容
 */
class SupplementaryBean : CommonData() , Serializable {


    var content: ContentBean? = null

    class ContentBean :Serializable{
        var guid: String? = null
        /**
         * Cash_info and address serve different reissue methods.
         */
        var cash_info: CashBean? = null // 拍照认领补办的字段
        var address: String? = null // 邮寄补办的字段
    }
}
