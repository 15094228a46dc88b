/*
 * Reader list response where each entry extends LibCardInfoBean with an action state and is
 * Serializable, nested action included, so it can be serialized whole.
 */
package com.rallemex.sharebooks.bean

/**
 * @Desc 读者列表数据
 */
class ReaderListBean : CommonData() {


    var content: List<ContentBean>? = null

    class ContentBean : LibCardInfoBean(), java.io.Serializable {

        var action: ActionBean? = null

        class ActionBean : java.io.Serializable {
            /**
             * 是否是选中状态
             * 0：默认
             * 1：选中
             */
            var checked: Int = 0
            var is_past: Boolean = false//是否过期
        }
    }


}
