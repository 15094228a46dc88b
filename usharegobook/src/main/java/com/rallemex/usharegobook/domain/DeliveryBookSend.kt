/*
 * Plain mutable holder of one book's descriptive text fields. It has the same fields as
 * DeliveryBookRoom minus id, type_name and status.
 */
package com.rallemex.usharegobook.domain

/**
 * 配送申请提交的一本书（转成 JSON 作为申请信息）
 */
class DeliveryBookSend {
    var book_name: String? = null
    var author: String? = null
    var price: String? = null
    var press: String? = null
    var ISBN: String? = null
    var pre_time: String? = null
    var callno: String? = null
    var barcode: String? = null
    var address: String? = null
    var img: String? = null
}
