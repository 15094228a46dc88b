/*
 * Response wrapping one BookInfoLockInfoBean as its content.
 */
package com.rallemex.sharebooks.bean

class LockBookDetailsBean : CommonData() {
    var content: BookInfoLockInfoBean? = null
}
