package com.rallemex.sharebooks.util

import java.security.MessageDigest

/**
 * 加密
 */
object EncryptUtils {
    /** MD5 of the text (UTF-8) as 32 upper-case hex digits. */
    fun encryptMD5ToString(data: String): String {
        return MessageDigest.getInstance("MD5").digest(data.toByteArray()).joinToString("") { "%02X".format(it) }
    }
}
