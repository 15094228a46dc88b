/*
 * Holds identity-card data: holder details, card number, validity dates and front and back image
 * strings, all nullable.
 */
package com.rallemex.usharegobook.domain

data class OcrInfoEntity(
    var address: String?,
    var authority: String?,
    var birth: String?,
    var card_img_back: String?,
    var card_img_front: String?,
    var id_card: String?,
    var nationality: String?,
    var sex: String?,
    var username: String?,
    var valid_date: String?
)
