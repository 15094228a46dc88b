/*
 * Response extending CommonData whose content holds one AboutUsEntity.
 */
package com.rallemex.usharegobook.domain

class AboutUsBean : CommonData() {

    var content: AboutUsEntity? = null

}
