/*
 * Holds one order's detail response: book data, price, payment state and cabinet name, under a
 * nullable content.
 */
package com.rallemex.sharebooks.bean

class OrderDetailsBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {
        var order_id: String? = null
        var book_name: String? = null
        var author: String? = null
        var img: String? = null
        var thumb_img: String? = null
        /**
         * Holds the price as a Double defaulting to 0.0, unlike the string-typed dates.
         */
        var price: Double = 0.toDouble()
        var ISBN: String? = null
        var press: String? = null
        var pre_time: String? = null
        var is_pay: Int = 0
        var pay_time: String? = null
        var payment: String? = null
        var type_name: String? = null
        var case_name: String? = null
    }
}
