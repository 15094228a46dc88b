package com.rallemex.sharebooks.bean

/**
 * One user's book lists, each with the books it holds.
 */
class UseLibraryAllBookListBean : CommonData() {
    var content: List<ContentBean>? = null

    class ContentBean : CheckTag() {
        var type_id: String? = null
        var type_code: String? = null
        var type_name: String? = null
        var book_info: List<BookInfoBean>? = null
    }
}
