package com.rallemex.usharegobook.domain

/**
 * Describe:关注的我的图书信息体
 */
data class FocusOnMyBookEntity(
    var book_guid: String?,//图书的GUID，根据不同的类型分类图书共享跳图书详情或书单详情
    var img: String?,
    var thumb_img: String?
)
