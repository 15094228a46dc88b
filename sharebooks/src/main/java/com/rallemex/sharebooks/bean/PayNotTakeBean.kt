/*
 * Holds a response with an order id, a case slot guid, the book name, case info and an action made
 * of user and type strings.
 */
package com.rallemex.sharebooks.bean

class PayNotTakeBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {
        var order_id: String? = null
        var case_num_guid: String? = null
        var book_name: String? = null
        var case_info: CaseInfoBean? = null

        var action: ActionBean? = null

        class ActionBean {
            var user: String? = null


            var type: String? = null
        }
    }

}
