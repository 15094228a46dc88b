/*
 * Gathers what a card application form offers: prices, card types, education and employer choices,
 * an address, and fill_data as plain integers. Every field starts null. Being Serializable, it can
 * pass whole through Java serialization, but that fails at runtime unless the CashBean,
 * CardTypeBean and CommonType values it holds are serializable too.
 */
package com.rallemex.usharegobook.domain

import java.io.Serializable

class ApplyCardInfoNeedEntity : Serializable {

    //价格信息
    var cash: CashBean? = null
    //借阅卡类型
    var card_type: List<CardTypeBean>? = null
    //首次申请需要填写的信息
    var fill_data: List<Int>? = null
    //文化程度信息
    var culture: List<CommonType>? = null
    //单位性质信息
    var position: List<CommonType>? = null
    //地址详情
    var address: String? = null

    var information: String? = null

}
