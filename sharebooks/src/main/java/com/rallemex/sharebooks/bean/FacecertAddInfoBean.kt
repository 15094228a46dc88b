/*
 * Wraps a response whose content carries only one nullable temp_guid string.
 */
package com.rallemex.sharebooks.bean

class FacecertAddInfoBean : CommonData() {

    var content:ContentBean? = null

    class ContentBean{
        var temp_guid:String? = null
    }
}
