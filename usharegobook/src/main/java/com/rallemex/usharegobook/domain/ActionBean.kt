/*
 * Serializable record of a nullable user string and type string.
 */
package com.rallemex.usharegobook.domain

import java.io.Serializable

data class ActionBean(var user: String?, var type: String?) : Serializable
