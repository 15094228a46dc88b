/*
 * Wraps one ContentBean of nullable strings under CommonData's code and msg; content stays null
 * until it is assigned.
 */
package com.rallemex.sharebooks.bean

class CardSignInfoBean : CommonData() {
    

    var content: ContentBean? = null

    class ContentBean {
  
        var app_id: String? = null
  
        var nonce_str: String? = null
        var face_id: String? = null
  
        var sign: String? = null
  
        var user_id: String? = null
  
        var order_id: String? = null
  
        var license: String? = null
    }
}
