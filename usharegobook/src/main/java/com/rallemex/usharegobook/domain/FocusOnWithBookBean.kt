/*
 * Subclass of CommonData whose content is one nullable FocusOnWithBookInfo object, not a list.
 */
package com.rallemex.usharegobook.domain

/**
 * Describe: 优读推荐列表
 */
class FocusOnWithBookBean : CommonData() {

    var content: FocusOnWithBookInfo? = null

}
