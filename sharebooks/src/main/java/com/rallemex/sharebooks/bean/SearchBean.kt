/*
 * Holds the search tags as a plain list of strings.
 */
package com.rallemex.sharebooks.bean

/**
 * 搜索的标签
 */
class SearchBean : CommonData() {

    var content: List<String>? = null
}
