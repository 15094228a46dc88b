package com.rallemex.sharebooks.bean

/**
 * 获取用户信息 用来获取其他用户的信息
 * 我的页面的时候，获取自己的信息
 */
class UseInfoBean : CommonData() {


    var content: ContentBean? = null

    class ContentBean {
        /**
         * guid :
         * other_user_guid :
         * head_img :
         * nickname :
         * province :
         * city :
         * is_attention : 0  0未关注 1已关注
         * ta_attention : 0  0没有关注我 1 关注我
         * attention_ta : 0  0 没有关注他 1 关注他
         * book_total : 3
         * sex : 0// 性别
         * is_id_card : false //是否绑定身份证
         * is_read_card : true    //是否绑定图书卡
         * is_sign : false// 是否签到
         * read_card : // 图书卡绑定的信息
         * score : 0 //积分
         * system_num :   //书号
         * is_look_atten : true
         * manifesto :
         * gx_id :
         * hobby : [{"key":"1","value":"1","name":"1人","desc":"1"},{"key":"2","value":"1","name":"猜","desc":"3"},{"key":"3","value":"1","name":"猜个屁","desc":"00"}]
         *  key: 用户某个标签的投票数
         * value value值统计该标签选择为兴趣书籍的人数
         * name: string false 书主名
         * desc: string false 书评
         * id_card :
         * username :
         * rank_img : /uploads/wap/images/001.png
         * library_act_intro : 小童鞋
         * library_act_img : /uploads/wap/images/002a.png
         * library_act_show : true
         * library_act_link :
         */

        var guid: String? = null
        var other_user_guid: String? = null
        var head_img: String? = null
        var nickname: String? = null
        var province: String? = null
        var city: String? = null
        /**
         * is_attention, ta_attention and attention_ta use 0 for no and 1 for yes, per the sample.
         */
        var is_attention: Int = 0
        var ta_attention: Int = 0
        var attention_ta: Int = 0
        var book_total: Int = 0
        var sex: Int = 0
        /**
         * A missing Boolean field reads as false, so an absent value looks like not bound or not
         * signed.
         */
        var is_id_card: Boolean = false
        var is_read_card: Boolean = false
        var is_sign: Boolean = false
        var read_card: String? = null
        /**
         * score is an Int here, while other beans keep score as a String.
         */
        var score: Int = 0
        var system_num: String? = null
        var is_look_atten: Boolean = false
        var manifesto: String? = null
        var gx_id: String? = null
        var hobby: List<String>? = null
        var id_card: String? = null
        var username: String? = null
        var rank_img: String? = null
        var library_act_intro: String? = null
        var library_act_img: String? = null
        /**
         * Defaults to false, so the activity fields are only meaningful when this is true.
         */
        var library_act_show: Boolean = false
        var library_act_link: String? = null

    }


}
