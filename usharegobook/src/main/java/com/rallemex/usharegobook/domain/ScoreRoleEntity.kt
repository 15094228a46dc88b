/*
 * Holds level info as two nullable string lists, asc and desc.
 */
package com.rallemex.usharegobook.domain

data class ScoreRoleEntity(

        var asc: List<String>?,
        var desc: List<String>?

)
