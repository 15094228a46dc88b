/*
 * Response whose content pairs one type summary, holding a total, code and name, with a list of
 * BookInfoBean entries.
 */
package com.rallemex.sharebooks.bean

class LibrayBookByTypeListBean : CommonData() {
    var content: ContentBean? = null

    class ContentBean {
        var type: TypeBean? = null

        var book_info: List<BookInfoBean>? = null

        class TypeBean {
            var total: Int = 0
            var type_code: String? = null
            var type_name: String? = null
        }
    }
}
