package com.rallemex.usharegobook.pay

/*
    appid                   ：应用id
    partnerid               ：商户id
    prepayid                ：预支付码
    packageValue            ：扩展字段
    noncestr                ：随机字符串
    timestamp               ：时间戳
    sign                    ：签名
 */
class WeChatPayModel(
    private val appid: String,
    private val partnerid: String,
    private val prepayid: String,
    private val packageValue: String,
    private val noncestr: String,
    private val timestamp: String,
    private val sign: String
)
