/*
 * Plain holder. Unlike the card classes it is not Serializable, so it cannot go into an Intent as
 * a Serializable extra.
 */
package com.rallemex.usharegobook.domain

/**
 * 图书馆：isRecently 标记离用户最近的一家，isApplyCard 为 null 时未知是否可在线办证
 */
class LibraryEntity {
    var id: String? = null
    var name: String? = null
    var remark: String? = null
    var isRecently: Boolean = false
    var isApplyCard: Boolean? = null
}
