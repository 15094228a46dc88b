/*
 * Serializable holder whose price is kept as text, unlike CardTypeBean's numeric deposit.
 */
package com.rallemex.usharegobook.domain

import java.io.Serializable

/**
 * 办证价格信息
 */
class CashBean : Serializable {
    var cash: String? = null
    var name: String? = null
}
