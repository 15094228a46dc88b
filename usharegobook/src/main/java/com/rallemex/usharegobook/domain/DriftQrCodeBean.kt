/*
 * Carries a nullable nested ContentBean that holds one nullable QR URL string.
 */
package com.rallemex.usharegobook.domain

class DriftQrCodeBean : CommonData() {
    var content: ContentBean? = null

    class ContentBean {
        var qr_url: String? = null
    }
}
