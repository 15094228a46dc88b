/*
 * Holds the question list; each question and answer entry also inherits CheckTag.
 */
package com.rallemex.sharebooks.bean

/**
 * @Desc 常见问题
 */
class ProblemBean : CommonData() {

    var content: List<ContentBean>? = null

    class ContentBean:CheckTag() {
        var problem: String? = null//问题
        var answer: String? = null//回答
    }
}
