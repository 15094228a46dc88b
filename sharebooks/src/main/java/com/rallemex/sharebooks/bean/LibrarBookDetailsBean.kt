/*
 * Wraps a library book detail response whose content is a single BookInfoBean.
 */
package com.rallemex.sharebooks.bean

class LibrarBookDetailsBean : CommonData() {

    var content: BookInfoBean? = null
}
