/*
 * Serializable id and name pair for one selectable option.
 */
package com.rallemex.usharegobook.domain

import java.io.Serializable

/**
 * 办证选项（文化程度、单位性质）
 */
class CommonType : Serializable {
    var id: String? = null
    var name: String? = null
}
