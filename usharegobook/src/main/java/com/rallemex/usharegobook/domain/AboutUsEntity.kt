/*
 * About-us text and its id, both nullable with no defaults.
 */
package com.rallemex.usharegobook.domain

data class AboutUsEntity(var content: String?, var id: Int?)
