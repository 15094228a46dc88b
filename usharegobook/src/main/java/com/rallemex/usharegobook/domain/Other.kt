/*
 * Holds a nullable lib_id, lib_name and past string triple.
 */
package com.rallemex.usharegobook.domain

data class Other(
    var lib_id: String?,
    var lib_name: String?,
    var past: String?
)
