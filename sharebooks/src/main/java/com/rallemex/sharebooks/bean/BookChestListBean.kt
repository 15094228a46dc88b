/*
 * Response bean listing items that extend BookInfoBean with door, code, make and label fields plus
 * case info.
 */
package com.rallemex.sharebooks.bean

class BookChestListBean : CommonData() {

    var content: List<ContentBean>? = null

    class ContentBean : BookInfoBean() {

        var door_id: String? = null
        var ban_code: String? = null
        var make_guid: String? = null
        /**
         * Nullable Int, so it stays null rather than 0 when no value is set.
         */
        var is_make: Int? = null
        var label: List<String>? = null
        var case_info: CaseInfoBean? = null

        /**
         * 是否默认封面兑换码  是 true  否 false
         */
        var redeem_code: Boolean=false
    }

}
