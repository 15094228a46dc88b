/*
 * Wraps a response whose content carries the token string, null if absent.
 */
package com.rallemex.sharebooks.bean

/**
 * 身份令牌 bean
 * */
class JWTBean : CommonData() {

    var content:ContentBean? = null

    class ContentBean {
        var token:String? = null
    }
}
