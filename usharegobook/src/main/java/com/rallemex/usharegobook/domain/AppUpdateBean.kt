/*
 * Response extending CommonData that carries one AppUpdateContentBean as content.
 */
package com.rallemex.usharegobook.domain

class AppUpdateBean : CommonData() {
    var content: AppUpdateContentBean? = null

}
