/*
 * Holds a list of score records, where each entry carries an id, type, score text, remark and
 * time.
 */
package com.rallemex.sharebooks.bean

/**
 * 积分记录的表
 */
class ScoreRecordListBean : CommonData() {


    var content: List<ContentBean>? = null

    class ContentBean {
        /**
         * id : 1
         * type : sign
         * score : +1
         * remark : 签到+1积分
         * add_time :
         * symbol : +
         */

        var id: Int = 0
        var type: String? = null
        var score: String? = null
        var remark: String? = null
        var add_time: String? = null
        /**
         * The sign is kept apart from score. The sample score "+1" already includes its symbol
         * "+".
         */
        var symbol: String? = null
    }
}
