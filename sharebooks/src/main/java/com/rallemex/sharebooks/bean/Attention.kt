/*
 * Response bean whose content's is_attention flag is an Int defaulting to 0.
 */
package com.rallemex.sharebooks.bean

class Attention : CommonData() {

    var content: ContentBean? = null

    class ContentBean {

        var is_attention: Int = 0
    }
}
