/*
 * Models a library search response in which each result extends BookInfoBean with an is_detail_api
 * flag and a list of holdings. Each holding is a CheckTag carrying a barcode, call number, status
 * and address.
 */
package com.rallemex.sharebooks.bean

import java.io.Serializable

class LibSearchBookBean : CommonData() {

    var content: List<ContentBean>? = null

    class ContentBean : BookInfoBean(), Serializable {
        var is_detail_api: Boolean = false
        var holding: List<HoldingBean>? = null

        class HoldingBean : CheckTag(), Serializable {
            /**
             * barcode : 800000002
             * callno : 1014 1234/5
             * status : 在馆(可借)
             * address : 四楼/图书
             */
            var barcode: String? = null
            var callno: String? = null
            var status: String? = null
            var address: String? = null
        }
    }
}
