package com.rallemex.usharegobook.domain

/**
 * The envelope of every server answer: code 200 is success, msg the server's message.
 */
open class CommonData(
    var code: Int = 0,
    var msg: String? = null
)
