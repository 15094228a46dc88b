package com.rallemex.usharegobook.domain

//用户详细信息
data class UserCenterInfoEntity(
    var attention_ta: Int = 0,
    var book_total: Int = 0,
    var reader_id: String?,
    var city: String?,
    var guid: String?,
    var head_img: String?,
    var hobby: List<String>?,
    var total_hobby: List<String>?,
    var id_card: String?,
    var is_id_card: Boolean?,
    var is_look_atten: Boolean?,
    var is_read_card: Boolean?,
    var is_sign: Boolean?,
    var manifesto: String?,
    var nickname: String?,
    var province: String?,
    var read_card: String?,
    var score: String?,
    var sex: Int = 1,
    var system_info: Boolean?,
    var ta_attention: Int,
    var username: String?
)
