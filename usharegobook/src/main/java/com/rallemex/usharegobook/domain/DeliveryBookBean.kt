/*
 * Carries a nullable list of DeliveryBookEntity records on top of CommonData.
 */
package com.rallemex.usharegobook.domain

class DeliveryBookBean : CommonData() {
    var content: List<DeliveryBookEntity>? = null
}
