/*
 * Holds the borrow list response; each entry groups the reader card, the book, its library and the
 * borrow times, all nullable.
 */
package com.rallemex.sharebooks.bean

class MyBorrowBookListBean : CommonData() {


    var content: List<ContentBean>? = null

    class ContentBean {

        var user_info: UserInfoBean? = null

        var book_info: BookInfoBean? = null

        var lib_info: LibInfoBean? = null

        var time: TimeBean? = null

        class UserInfoBean {
            var carder_id: String? = null
        }

        /**
         * Written fully qualified because this nested class shares the BookInfoBean name; it adds
         * ban_code.
         */
        class BookInfoBean : com.rallemex.sharebooks.bean.BookInfoBean() {


            var ban_code: String? = null

        }

        class LibInfoBean {
            var img: String? = null
            var lib_id: String? = null
            var name: String? = null
        }

        class TimeBean {
            var borrow_time: String? = null
            var return_time: String? = null
            //0 借阅中 1 已归还  2 超期后首次借阅
            var state: String? = null
        }
    }
}
