/*
 * Carries a nullable list of DayTaskEntity items on top of CommonData.
 */
package com.rallemex.usharegobook.domain

class DayTaskBean : CommonData() {
    var content: List<DayTaskEntity>? = null
}
