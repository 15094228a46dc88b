package com.rallemex.sharebooks.bean

import com.google.gson.annotations.SerializedName

class BookOrderDetailsBean: CommonData() {

    /**
     * content : {"order_info":"","other":{"action":{"ty":"openDoorTem","app":"1","show":"0","user":""}},"case_info":{"alert_msg":"","description":"2242","location":"14楼0号柜","qr_code":"{\"case_ce\":\"-1\",\"case_id\":\"24\",\"action\":{\"ty\":\"openFreeQrBorrowSub\",\"appr_id\":\"20180102160828\"}}","ver_uuid":"20180102160828","board_state":1,"case_num":"1","is_have_door":false},"order_id":"56","status":"succeed"}
     * success : true
     * msg :
     */

    /**
     * appid : <WECHAT_APP_ID>
     * prepayid : <PREPAY_ID>
     * package : Sign=WXPay
     * noncestr : <NONCE>
     * timestamp : 1526202080
     * sign : <SIGN>
     */

    var content: ContentBean? = null

    /**
     * One class covers two response shapes: the payment fields (appid through sign, plus
     * partnerid) or the order and case fields. Keys the current response lacks stay null, or 0 for
     * timestamp.
     */
    class ContentBean {
        /**
         * order_info : ""
         * other : {"action":{"ty":"openDoorTem","app":"1","show":"0","user":""}}
         * case_info : {"alert_msg":"","description":"2242","location":"14楼0号柜","qr_code":"{\"case_ce\":\"-1\",\"case_id\":\"24\",\"action\":{\"ty\":\"openFreeQrBorrowSub\",\"appr_id\":\"20180102160828\"}}","ver_uuid":"20180102160828","board_state":1,"case_num":"1","is_have_door":false}
         * order_id : 56
         * status : succeed
         *
         * "appid": "<WECHAT_APP_ID>",
         * "noncestr": "<NONCE>",
         * "package": "prepay_id=<PREPAY_ID>",
         * "partnerid": "<PARTNER_ID>",
         * "prepayid": "<PREPAY_ID>",
         * "sign": "<SIGN>",
         * "timestamp": 1524382472
         *
         */

        var appid: String? = null
        var prepayid: String? = null
        /**
         * package is a Kotlin keyword, so the property is named packageX and mapped back to the
         * JSON key here.
         */
        @SerializedName("package")
        var packageX: String? =null
        var noncestr: String? = null
        /**
         * Seconds since the epoch; Int holds up to 2147483647, so the sample 1524382472 fits.
         */
        var timestamp: Int = 0
        var sign: String? = null


        var action: ActionBean ?=null
        var case_info: CaseInfoBean? = null
        var order_id: String? = null
        var order_info: String? = null
        var partnerid: String? = null

        class ActionBean {
            /**
             * ty : openDoorTem
             * app : 1
             * show : 0
             * user :
             */

            var type: String? = null
            var user: String? = null
        }
    }
}
