/*
 * Models the home page response: content groups banners, a new-book block whose total is kept as a
 * string, read-fine items and e-books.
 */
package com.rallemex.sharebooks.bean

class HomeBannerBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {
        var banner: List<BannerBean>? = null
        var newBook: NewBookBean? = null
        var readFine: List<ReadFineBean>? = null
        var ebooks: List<EbooksBean>? = null

        class NewBookBean {
            var newBook_info: List<BookInfoBean>? = null
            var newBook_total: String? = null
        }
    }
}
