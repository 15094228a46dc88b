/*
 * Holds one nullable id and implements Serializable, so Java object serialization can write it.
 */
package com.rallemex.usharegobook.domain

import java.io.Serializable

data class TempDataBean(
    var id: String?
) : Serializable
