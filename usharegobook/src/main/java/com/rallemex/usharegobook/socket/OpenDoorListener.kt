/*
 * Holds an open-door result; compare success with the companion's SUCCESS and FAILURE constants.
 */
package com.rallemex.usharegobook.socket

data class OpenDoorListener(
        var success: Int, // 1为成功 -1为失败
        var why: String?,// 为什么失败
        var type: Int
) {
    companion object {
        const val SUCCESS: Int = 1
        const val FAILURE: Int = -1
    }
}
