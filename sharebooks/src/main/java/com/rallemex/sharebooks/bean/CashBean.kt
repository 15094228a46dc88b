/*
 * Serializable cash record nested in CardOperListBean; is_need and binding default to 0 and the
 * strings default to null.
 */
package com.rallemex.sharebooks.bean

import java.io.Serializable

class CashBean : Serializable {

    var cash: String? = null
    var name: String? = null
    var is_need: Int = 0
    var binding: Int = 0
    var unit: String? = null
    var payment_due_time: String? = null
}
