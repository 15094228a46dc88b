/*
 * Wraps an image-send response whose content carries one nullable img string.
 */
package com.rallemex.sharebooks.bean

class ImgSendBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {
        var img: String? = null
    }
}
