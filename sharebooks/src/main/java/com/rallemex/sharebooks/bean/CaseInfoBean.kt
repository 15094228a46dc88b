/*
 * Describes one case with nullable strings and a nullable case_type; it is open so it can be
 * subclassed, and Serializable.
 */
package com.rallemex.sharebooks.bean

import java.io.Serializable

open class CaseInfoBean : Serializable {

    var img: String? = null
    var guid: String? = null
    var case_type: Int? = null
    var board_id: String? = null
    var door_id: String? = null
    var name: String? = null
    var cab_code: String? = null
    var case_num: String? = null
    var case_num_guid: String? = null
}
