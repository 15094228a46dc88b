/*
 * Extends the code and msg envelope with a nested content object that carries only a state string.
 */
package com.rallemex.usharegobook.domain

/**
 * 锁定格子的结果，content.state 为 "success" 即锁定成功
 */
class LockCaseNumGuiBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {
        var state: String? = null
    }
}
