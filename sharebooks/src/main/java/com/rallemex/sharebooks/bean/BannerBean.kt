/*
 * Carousel item with nullable id, name, image, link and type strings.
 */
package com.rallemex.sharebooks.bean

/**
 * 轮播图bean
 */
class BannerBean {

    var id: String? = null
    var ban_name: String? = null
    var ban_img: String? = null
    var ban_link: String? = null
    var type: String? = null
}
