/*
 * Serializable holder of a card type's id, its name and a nullable deposit amount.
 */
package com.rallemex.usharegobook.domain

import java.io.Serializable

/**
 * 借阅卡类型，cash 为押金
 */
class CardTypeBean : Serializable {
    var id: String? = null
    var cert_name: String? = null
    var cash: Double? = null
}
