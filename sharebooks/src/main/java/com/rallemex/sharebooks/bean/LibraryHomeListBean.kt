/*
 * Response whose content is a list of entries. Each entry joins one user's profile fields,
 * is_attention, two counts, hobby strings, one type's id, code and name, and a list of
 * BookInfoBean.
 */
package com.rallemex.sharebooks.bean

class LibraryHomeListBean : CommonData() {
    var content: List<ContentBean>? = null

    class ContentBean {
        var id: String? = null
        var nickname: String? = null
        var head_img: String? = null
        var is_attention = 0
        var other_user_guid: String? = null

        var total_library = 0
        var book_single_num = 0
        var hobby: List<String>? = null
        var type_id: String? = null
        var type_code: String? = null
        var type_name: String? = null
        var book_info: List<BookInfoBean>? = null
    }
}
