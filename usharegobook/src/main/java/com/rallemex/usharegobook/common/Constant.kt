package com.rallemex.usharegobook.common

/**
 * QR-code markers and the build channel.
 */
object Constant {
    // Chest QR codes: "...token=<token>&..."
    const val SPLIT_TOKEN = "token="
    const val SPLIT_KEY = "&"
    // E-book QR codes: "...ebook=<token>"
    const val EBOOK = "ebook="
    // Drifting-book QR codes: "...drift_code=<code>"
    const val SPLIT_DRIFT = "drift_code="

    /**
     * Whether this is the Tencent app-store build; this build is not.
     */
    fun isTencent(): Boolean = false
}
