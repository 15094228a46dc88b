/*
 * Format checks built on regular expressions; Regex.matches needs the whole input to match, and
 * null input always gives false.
 */
package com.rallemex.sharebooks.util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 格式校验：手机号、邮箱、身份证号
 */
object FormatUtil {

    /** 11 digits starting with 1. */
    fun isPhone(phone: String?): Boolean {
        return phone != null && Regex("1\\d{10}").matches(phone)
    }

    fun isEmail(email: String?): Boolean {
        return email != null && Regex("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+").matches(email)
    }

    /**
     * 18-digit resident ID: a real birth date and the ISO 7064 MOD 11-2 check character (digit or X).
     */
    fun IDCardValidate(idCard: String?): Boolean {
        val id = idCard?.trim()?.uppercase(Locale.ROOT) ?: return false
        if (!Regex("\\d{17}[\\dX]").matches(id)) return false
        val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        // Weighted sum of the first 17 digits; e.g. a sum of 35 gives 35 % 11 = 2, and index 2 of
        // the table is 'X', so the last character must be 'X'.
        val sum = (0 until 17).sumOf { (id[it] - '0') * weights[it] }
        if ("10X98765432"[sum % 11] != id[17]) return false
        // Non-lenient parsing rejects a date such as 20230230 instead of rolling it into March.
        val format = SimpleDateFormat("yyyyMMdd", Locale.ROOT).apply { isLenient = false }
        val birth = try {
            format.parse(id.substring(6, 14))
        } catch (e: Exception) {
            null
        } ?: return false
        // A birth date later than now fails.
        return birth.time <= System.currentTimeMillis()
    }
}
