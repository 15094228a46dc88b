/*
 * Subclass of CommonData whose content is a nullable list of FocusOnEntity items.
 */
package com.rallemex.usharegobook.domain

/**
 * Describe: 图书分享列表
 */
class FocusOnBean : CommonData() {

    var content: List<FocusOnEntity>? = null

}
