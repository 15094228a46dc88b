package com.rallemex.sharebooks.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间格式化
 */
object TimeUtils {

    /** Epoch milliseconds (as text) to "yyyy-MM-dd HH:mm". */
    @JvmStatic
    fun getLongDateOfJava(millis: String): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(millis.toLong()))
    }

    /** Epoch seconds from the server (as text) to "yyyy-MM-dd HH:mm". */
    fun strToDateShortShort(seconds: String?): String {
        val secs = seconds?.toLongOrNull() ?: return ""
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(secs * 1000L))
    }

    /** A countdown as "1小时2分3秒", leaving out leading zero units ("3秒"). */
    fun countDownTimerToString(millis: Long): String {
        val total = millis / 1000
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        return when {
            hours > 0 -> "${hours}小时${minutes}分${seconds}秒"
            minutes > 0 -> "${minutes}分${seconds}秒"
            else -> "${seconds}秒"
        }
    }

    /**
     * Whether a downloaded e-book is still current for the server date "yyyy-MM-dd HH:mm:ss":
     * true unless that date lies in the future. A date that does not parse counts as current.
     */
    @JvmStatic
    fun isBookOverdue(date: String): Boolean {
        return try {
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date)
            time == null || time.time <= System.currentTimeMillis()
        } catch (e: ParseException) {
            true
        }
    }
}
