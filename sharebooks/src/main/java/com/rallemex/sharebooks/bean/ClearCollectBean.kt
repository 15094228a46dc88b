/*
 * A response whose content holds one is_exists flag, which defaults to true rather than false.
 */
package com.rallemex.sharebooks.bean

class ClearCollectBean:CommonData() {

    var content: ContentBean? = null

    class ContentBean {
  
        var is_exists: Boolean = true
    }
}
