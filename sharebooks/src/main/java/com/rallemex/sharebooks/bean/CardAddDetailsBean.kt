/*
 * Models a response that describes a card application: content nests library details, order
 * information, a status block and the applicant's details, and each of them is nullable. The
 * nested classes follow the keys in the JSON sample, and the cash block is held in a CashBean.
 */
package com.rallemex.sharebooks.bean

class CardAddDetailsBean : CommonData() {

    /**
     * content : {"lib_info":{"address":"","tel":"","name":"","type":"公共图书馆"},"order_info":"","other":{"qr_code":"","hint_msg":"","state":1,"cash":"50.01","describe":"个人借阅证","create_time":"2017-09-17 17:46:36","draw_time":""},"user_info":{"reader_id":"","claim_code":"","id_card":"","tel":"","username":""}}
     * success : true
     * msg :
     */

    var content: ContentBean? = null

    class ContentBean {
        /**
         * lib_info : {"address":"","tel":"","name":"","type":"公共图书馆"}
         * order_info :
         * other : {"qr_code":"","hint_msg":"","state":1,"cash":"50.01","describe":"个人借阅证","create_time":"2017-09-17 17:46:36","draw_time":""}
         * user_info : {"reader_id":"","claim_code":"","id_card":"","tel":"","username":""}
         */

        var lib_info: LibInfoBean? = null
        /**
         * order_info is typed Any?, so it can hold whatever value that key carries, such as the
         * empty string in the sample; callers must cast it before use.
         */
        var order_info: Any? = null

        var other: OtherBean? = null

        var user_info: UserInfoBean? = null

        class LibInfoBean {
            /**
             * address :
             * tel :
             * name :
             * type : 公共图书馆
             */

            var address: String? = null
            var tel: String? = null
            var name: String? = null
            var type: String? = null
        }

        /**
         * state defaults to 0 when unset, while the sample shows 1, so a missing state looks the
         * same as an explicit 0.
         */
        class OtherBean {
            /**
             * qr_code :
             * hint_msg :
             * state : 1
             * cash : {"allow_recharge":"0","donate_msg":"","donate":"0.01","user_cash":"50.00","cash":"50"}
             * "allow_recharge":false,"donate_msg":""," donate":"0.01","user_cash":50.0
             * describe : 个人借阅证
             * create_time : 2017-09-17 17:46:36
             * draw_time :
             */

            var qr_code: String? = null
            var hint_msg: String? = null
            var state: Int = 0

            /**
             * cash is a nested object rather than a plain amount; the sample above shows its keys,
             * such as user_cash and donate.
             */
            var cash: CashBean? = null
            var describe: String? = null
            var create_time: String? = null
            var draw_time: String? = null
        }

        /**
         * Each applicant field is a nullable string and stays null when its key is absent.
         */
        class UserInfoBean {
            /**
             * reader_id :
             * claim_code :
             * id_card :
             * tel :
             * username :
             */

            var reader_id: String? = null
            var claim_code: String? = null
            var id_card: String? = null
            var tel: String? = null
            var username: String? = null
        }
    }
}
