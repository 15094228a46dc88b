/*
 * Wraps a nullable list of problem-and-answer entries in a CommonData subclass.
 */
package com.rallemex.usharegobook.domain

class CommonProblemBean : CommonData() {
    var content: List<CommonProblemContent>? = null
}
