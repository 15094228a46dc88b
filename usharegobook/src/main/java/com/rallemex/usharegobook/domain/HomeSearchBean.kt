/*
 * Subclass of CommonData whose content is a nullable list of HomeSearchEntity results.
 */
package com.rallemex.usharegobook.domain

/**
 * Describe: 首页搜索列表
 */
class HomeSearchBean : CommonData() {

    var content: List<HomeSearchEntity>? = null

}
