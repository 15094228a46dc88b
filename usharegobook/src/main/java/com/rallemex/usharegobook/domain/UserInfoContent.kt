/*
 * The nested classes mirror the answer's shape: state and type strings at the top, plus two
 * nullable objects, one for profile fields and one holding only an alias.
 */
package com.rallemex.usharegobook.domain

/**
 * 登录或注册返回的内容：用户信息、实名状态（state 为 "YES" 即已实名）、推送别名，
 * type 为 "REGISTER" 时是新注册用户。
 */
class UserInfoContent {

    var user_info: UserInfoBean? = null
    var state: String? = null
    var jpush: JpushBean? = null
    var type: String? = null

    class UserInfoBean {
        var user_guid: String? = null
        var nickname: String? = null
        var head_img: String? = null
        var id_card: String? = null
        var username: String? = null
    }

    class JpushBean {
        var alias: String? = null
    }
}
