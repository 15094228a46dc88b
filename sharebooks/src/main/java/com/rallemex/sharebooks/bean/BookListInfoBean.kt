/*
 * Wraps a nullable list of book records as its content.
 */
package com.rallemex.sharebooks.bean

class BookListInfoBean : CommonData() {

    var content: List<BookInfoBean>? = null

}
