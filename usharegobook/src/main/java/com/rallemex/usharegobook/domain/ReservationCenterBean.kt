/*
 * Extends CommonData with a nullable list of ReservationCenterEntity records in content.
 */
package com.rallemex.usharegobook.domain

class ReservationCenterBean : CommonData() {
    var content: List<ReservationCenterEntity>? = null
}
