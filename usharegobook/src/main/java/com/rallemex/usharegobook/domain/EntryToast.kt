package com.rallemex.usharegobook.domain

/**
 * 消息提示
 */
data class EntryToast(
    var int:EntryConstant = EntryConstant.NORMAL,
    var txt:String?
)
