/*
 * Login or register response: CommonData's fields plus the returned user info in content.
 */
package com.rallemex.usharegobook.domain

class LoginOrRegisterBean : CommonData() {
    var content: UserInfoContent? = null
}
