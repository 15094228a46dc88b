/*
 * Holds a tourist's claimed-book record. The case details extend the shared CaseInfoBean.
 */
package com.rallemex.sharebooks.bean

/**
 * 游客申领的书 记录
 */
class TouristHandbookBean : CommonData() {


    var content: ConetentBean? = null

    class ConetentBean {

        var case_info: CaseInfoBean? = null

        /**
         * This subclass adds only redeem_code on top of the inherited case fields.
         */
        class CaseInfoBean : com.rallemex.sharebooks.bean.CaseInfoBean() {
            /**
             * redeem_code : 兑换码
             */

            var redeem_code: String? = null
        }
    }
}
