/*
 * Holds two lists of rule texts, one for earning score and one for losing it.
 */
package com.rallemex.sharebooks.bean

/**
 * 积分规则
 */
class ScoreRoleBean : CommonData() {

    var content: ContentBean? = null

    class ContentBean {


        var asc: List<String>? = null  // 增加积分
        var desc: List<String>? = null  //减少积分
    }
}
