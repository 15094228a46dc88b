/*
 * Models a home response whose content is a mutable list of bookcases, each with extra info, a
 * location and case details.
 */
package com.rallemex.sharebooks.bean

class FragmentHomeBean : CommonData() {

    /**
     * Being a MutableList, bookcases can be added or removed in place.
     */
    var content: MutableList<BookCaseBean>? = null

    class BookCaseBean {
        /**
         * type : 2
         * symbol : wifi
         * distance : 3.67km
         */
        var other: OtherBean? = null
        var location: LocationBean? = null
        var case_info: CaseInfoBean? = null //书架books详情 CaseInfoBean

        class OtherBean {
            var type: Int = 0
            var symbol: String? = null
            /**
             * Kept as display text that includes the unit, such as 3.67km, rather than as a
             * number.
             */
            var distance: String? = null
        }

    }
}
