/*
 * Response bean describing one book case: its location, its case info and a list of book types.
 * Each book type has a sort order and use-type strings.
 */
package com.rallemex.sharebooks.bean

class BookCaseTypeBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {

        var book_case: BookCaseBean? = null
        var book_type: List<BookTypeBean>? = null

        class BookCaseBean {

            var location: LocationBean? = null
            var case_info: CaseInfoBean? = null

            /**
             * This nested class has the same name as the package-level CaseInfoBean, so the
             * superclass needs its full name; it adds library, drift and screen-version fields.
             */
            class CaseInfoBean : com.rallemex.sharebooks.bean.CaseInfoBean() {

                var lib_name: String? = null
                var drift_name: String? = null
                var screen_version: String? = null
                //是否显示“使用手册”
                var is_show_tourist_handbook: Boolean = false
            }
        }

        class BookTypeBean {

            var sort: Int = 0
            var use_type: String? = null
            var use_type_state: String? = null
        }
    }
}
