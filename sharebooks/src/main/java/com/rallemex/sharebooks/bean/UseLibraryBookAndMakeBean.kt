package com.rallemex.sharebooks.bean

/**
 * Lower half of the Mine page: library books, e-books and reservations.
 */
class UseLibraryBookAndMakeBean : CommonData() {
    var content: ContentBean? = null

    class ContentBean {
        var study_book: List<BookInfoBean>? = null
        var ebook: List<EbooksBean>? = null
        var make_book: List<MakeBookInfoBean>? = null
    }
}
