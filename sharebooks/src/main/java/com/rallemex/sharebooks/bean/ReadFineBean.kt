/*
 * Holds one article's content, title, image, click count, type, time and share text, all nullable
 * strings.
 */
package com.rallemex.sharebooks.bean

class ReadFineBean {

    var content: String? = null
    var news_guid: String? = null
    var news_title: String? = null
    var img: String? = null
    var click_num: String? = null
    var type_name: String? = null
    var add_time: String? = null
    var share_content: String? = null//分享简介

}
