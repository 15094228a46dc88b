/*
 * Carries a single nullable DeliveryBookEntity, unlike the list-based DeliveryBookBean.
 */
package com.rallemex.usharegobook.domain

class DeliveryBookDetailsBean : CommonData() {
    var content: DeliveryBookEntity? = null
}
