/*
 * Order fields, all nullable Strings except an Int timestamp, layered on
 * TerminalOpenBeforeContent.
 */
package com.rallemex.usharegobook.domain

/**
 * The package property needs backticks because package is a Kotlin keyword; generated equality
 * covers only these constructor properties, not inherited ones.
 */
data class BookOrderDetailsContent(var appid: String?,
                                       var noncestr: String?,
                                       var order_id: String?,
                                       var `package`: String?,
                                       var partnerid: String?,
                                       var prepayid: String?,
                                       var sign: String?,
                                       var timestamp: Int?,
                                       var order_info: String?) : TerminalOpenBeforeContent()
