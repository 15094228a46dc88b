/*
 * Holds nullable BookOrderDetailsContent on top of what CommonData provides.
 */
package com.rallemex.usharegobook.domain

data class BookOrderDetailsBean(var content : BookOrderDetailsContent?) : CommonData()
