/*
 * A response bean that adds a list of ContentBean records to the code and msg it inherits from
 * CommonData. Each record is a flat set of mutable properties that start as null or 0, and its
 * cash field nests a CashBean.
 */
package com.rallemex.sharebooks.bean

class CardOperListBean : CommonData() {

    var content: List<ContentBean>? = null

    class ContentBean {
  
        var name: String? = null
  
        var tel: String? = null
  
        var username: String? = null
  
        var id_card: String? = null
  
        var type_id: Int = 0
  
        var reader_id: String? = null
  
        var lib_id: Int = 0
  
        var guid: String? = null
  
        var cert_name: String? = null
  
        var describe: String? = null
  
        var state: Int = 0
  
        var node: Int = 0
  
        var certificate_state: Int = 0
  
        var create_time: String? = null
        /**
         * is_pay and is_draw are typed Any?, so a reader must check the runtime type before using
         * either value.
         */
        var is_pay: Any? = null
        var is_draw: Any? = null
        var payment_method: Int = 0
        var payment_due_time: String? = null
        var cash: CashBean? = null
    }
}
