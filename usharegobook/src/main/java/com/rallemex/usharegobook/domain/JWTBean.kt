/*
 * Extends CommonData with a nested content object that carries a single token string.
 */
package com.rallemex.usharegobook.domain

class JWTBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {

        var token: String? = null
    }
}
