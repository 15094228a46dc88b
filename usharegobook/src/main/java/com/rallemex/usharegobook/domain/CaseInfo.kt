/*
 * Groups the board, cabinet, door and case identifiers of one case, and it is Serializable.
 */
package com.rallemex.usharegobook.domain

import java.io.Serializable

data class CaseInfo(
    var board_id: String?,
    var cab_code: String?,
    var case_num: String?,
    var door_id: String?,
    var case_num_guid: String?
) : Serializable
