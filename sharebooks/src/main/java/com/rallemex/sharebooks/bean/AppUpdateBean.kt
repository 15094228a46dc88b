/*
 * Update response model: the fields of CommonData plus an optional content object, null until set.
 */
package com.rallemex.sharebooks.bean


class AppUpdateBean:CommonData() {
    var content: AppUpdateContentBean? = null
}
