/*
 * Plain mutable holder implementing Serializable, so all its fields travel together when it is
 * serialized. Text fields start as null, money at 0.0, both flags false, and certificate_type at
 * "1".
 */
package com.rallemex.usharegobook.domain

import java.io.Serializable

/**
 * 办证时逐页填好的信息，随 Intent 在办证各页之间传递，最后提交给 applyCard。
 * certificate_type 为证件类型，1 即身份证。
 */
class ApplyCardInfoAlreadyEntity : Serializable {
    var lib_id: String? = null
    var libName: String? = null
    var card_type: String? = null
    /**
     * money is non-null, so an unset fee reads as 0.0 rather than null.
     */
    var money: Double = 0.0
    var certificate_type: String = "1"
    var username: String? = null
    var id_card: String? = null
    var card_front: String? = null
    var card_reverse: String? = null
    var tel: String? = null
    var verify: String? = null
    var province: String? = null
    var city: String? = null
    var district: String? = null
    var address: String? = null
    var zip: String? = null
    var phone: String? = null
    var email: String? = null
    var culture_id: String? = null
    var position_id: String? = null
    var workunit: String? = null
    var remark: String? = null
    var agreement: Boolean = false
    var isUseUserInfo: Boolean = false
}
