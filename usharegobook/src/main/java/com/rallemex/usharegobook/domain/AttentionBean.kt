/*
 * Carries the is_attention flag inside the nested ContentBean. The flag is an Int that is 0 until
 * it is set.
 */
package com.rallemex.usharegobook.domain

class AttentionBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {

        var is_attention: Int = 0
    }
}
