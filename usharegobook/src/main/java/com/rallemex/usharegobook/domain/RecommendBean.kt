/*
 * Inherits code and msg from CommonData and adds one nullable content object holding the image and
 * target fields.
 */
package com.rallemex.usharegobook.domain

/**
 * 首页弹窗推荐
 */
class RecommendBean : CommonData() {

    var content: ContentBean? = null

    /**
     * img 弹窗图片，type 跳转类型（web、certificate、in_applet、library_h5 …），id 跳转目标
     */
    class ContentBean {
        var img: String? = null
        var type: String? = null
        var id: String? = null
    }
}
