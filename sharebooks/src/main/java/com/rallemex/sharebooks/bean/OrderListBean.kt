/*
 * Order list response where each entry summarizes one order with book, price, payment flag,
 * cabinet name and separate date and time strings.
 */
package com.rallemex.sharebooks.bean

class OrderListBean : CommonData() {

    var content: List<ContentBean>? = null

    class ContentBean {
        var guid: String? = null
        var order_id: String? = null
        var book_name: String? = null
        var img: String? = null
        var thumb_img: String? = null
        var author: String? = null
        var price: Double = 0.toDouble()
        var is_pay: Int = 0
        var case_name: String? = null
        var date: String? = null
        var time: String? = null
    }
}
