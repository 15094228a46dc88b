/*
 * A response whose content holds a nullable list of books, each extending the package's
 * BookInfoBean with drift fields and a state that defaults to 0.
 */
package com.rallemex.sharebooks.bean

class DriftBookInfoListByCodeBean : CommonData() {


    var content: ContentBean? = null

    class ContentBean {


        var data: List<BookInfoBean>? = null

        /**
         * The qualified superclass avoids a clash with this nested class's own name.
         */
        class BookInfoBean : com.rallemex.sharebooks.bean.BookInfoBean() {

            var book_num: String? = null
            var ban_code: String? = null
            var drift_log_id: String? = null
            var state: Int = 0
            var create_time: String? = null
        }
    }
}
