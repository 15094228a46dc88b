/*
 * Wraps a single mutable Boolean value in a data class.
 */
package com.rallemex.usharegobook.domain

data class EntryBoolean(
    var boolean:Boolean
)
