package com.rallemex.usharegobook.domain

/**
 * 功能：内容
 */

data class PointRecordEntity(
    var add_time :String?,
    var id : Int?,
    var remark : String?,
    var score : String?,
    var symbol : String?,
    var type : String?
)
