/*
 * Extends CommonData with a nullable content list, null until assigned.
 */
package com.rallemex.usharegobook.domain

class RecordApplyDeliveryBean : CommonData() {
    var content: List<RecordApplyDeliveryBeanContent>? = null
}
