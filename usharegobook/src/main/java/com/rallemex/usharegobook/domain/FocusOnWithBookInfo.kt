package com.rallemex.usharegobook.domain

/**
 * Describe:优读推荐数据实体
 */
data class FocusOnWithBookInfo(
    var data: List<FocusOnEntity>?,
    var update: List<String>? = null
)
