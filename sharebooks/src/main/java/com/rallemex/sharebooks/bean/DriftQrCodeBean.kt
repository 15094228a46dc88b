/*
 * A response whose content holds a single nullable qr_url string.
 */
package com.rallemex.sharebooks.bean

class DriftQrCodeBean : CommonData() {
    

    var content: ContentBean? = null

    class ContentBean {
  
        var qr_url: String? = null
    }
}
