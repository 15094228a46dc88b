package com.rallemex.usharegobook.domain

/**
 * 书籍信息
 */
data class EpubBookCollectBean(
    var content: List<EbookInfo>?
): CommonData()
