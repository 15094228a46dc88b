/*
 * Subclass of CommonData whose content is one nullable HomeBeanContent object.
 */
package com.rallemex.usharegobook.domain

/**
 * Describe: 首页列表对象
 */
class HomeBean : CommonData() {

    var content: HomeBeanContent? = null

}
