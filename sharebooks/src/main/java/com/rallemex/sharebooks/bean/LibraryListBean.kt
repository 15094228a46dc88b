/*
 * Response whose content is a plain list of BookInfoBean entries.
 */
package com.rallemex.sharebooks.bean

class LibraryListBean : CommonData() {
    var content: List<BookInfoBean>? = null
}
