package com.rallemex.sharebooks.bean

/**
 * h获取图书馆画像
 */


class UseBaseInfoBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {
        /**
         * user_guid :
         * head_img :// 本地头像
         * nickname :// 昵称
         * province :  // 省份
         * city :// 城市
         * manifesto :// 宣言
         * gx_id :  // 研修画像id
         * hobby : []//兴趣点
         * total_hobby : 画像兴趣点汇总 可多选开来
         * key: 用户某个标签的投票数
         * value value值统计该标签选择为兴趣书籍的人数
         * name string false 书主名
         * desc string false 书评
         */

        var user_guid: String? = null
        var head_img: String? = null
        var nickname: String? = null
        var province: String? = null
        var city: String? = null
        var manifesto: String? = null
        var gx_id: String? = null
        /**
         * Both lists hold plain strings and stay null when absent.
         */
        var hobby: List<String>? = null  // 兴趣点
        /**
         * Unlike hobby, this is the summed view. It may be null on its own.
         */
        var total_hobby: List<String>? = null // 画像兴趣点汇总

    }
}
