/*
 * Describes one score spend, made up of a category string and the amount.
 */
package com.rallemex.sharebooks.bean

class SpendIntegralBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {
        /**
         * type : book
         * score : 用户消耗的积分值   用我的积分点兑换 -2金币
         */

        var type: String? =null//消费的类型。book:借书、bookphoto:借书现场、spokesman:增加代言人、task:完成任务、reportlost:报失、area:转换、bookmark:标记书评、sign获取积分、hobby_admin：添加可感兴趣的人
        /**
         * Score is text, not a number, so it is not parsed or checked here.
         */
        var score: String? = null
    }
}
