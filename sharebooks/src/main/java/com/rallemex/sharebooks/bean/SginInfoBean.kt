package com.rallemex.sharebooks.bean

/**
 * 签到信息
 */

class SginInfoBean : CommonData() {


    var content: ContentBean? = null


    class ContentBean {


        /**
         * user_guid :
         * head_img : /uploads/wap/images/item_banner.png
         * score : 0
         * signList : [{"id":1,"selected":"0"},{"id":2,"selected":"0"}]
         * daySign : -1
         * is_daySign : false
         */

        var user_guid: String? = null
        var head_img: String? = null // 头像
        var score: String? = null//金币
        /**
         * Defaults to 0 when absent. The sample above shows -1 can also arrive.
         */
        var daySign: Int = 0  //连续签到 天数
        var is_daySign: Boolean = false//是否签到
        var signList: List<SignListBean>? = null // 对应日期上的签到选中情况

        class SignListBean {
            /**
             * id : 1
             * selected : 0  // 0 未选中 1选中
             */

            var id: Int = 0
            var score: String? = null
            /**
             * selected is the text "0" or "1", not a boolean, so compare it as a string.
             */
            var selected: String? = null
        }
    }
}
