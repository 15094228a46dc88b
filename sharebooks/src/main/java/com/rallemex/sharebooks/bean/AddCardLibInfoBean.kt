/*
 * Response bean whose content carries cash info, address, bank, a fill_data list of integers and
 * the selectable card types.
 */
package com.rallemex.sharebooks.bean

class AddCardLibInfoBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {

        var cash: CashBean? = null
        /**
         * 详细地址
         */

        var address: String? = null
        /**
         * 开户行
         */

        var information: String? = null

        var fill_data: List<Int>? = null

        var card_type: List<CardTypeBean>? = null

        /**
         * Each card type pairs an id with a cert_name, both nullable strings.
         */
        class CardTypeBean {

            var id: String? = null
            var cert_name: String? = null
        }
    }
}
