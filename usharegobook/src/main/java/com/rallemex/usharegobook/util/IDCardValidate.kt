/*
 * Accepts an 18-digit number with a matching check character or a 15-digit number, then requires a
 * real, non-future birth date.
 */
package com.rallemex.usharegobook.util

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * tag 居民身份证号校验：18位(前17位加权求和，ISO 7064 MOD 11-2 校验码，末位可为X)，
 * 或15位旧号(年份两位)；两者出生日期都须真实存在且不晚于今天
 */
fun IDCardValidate(idCard: String?): Boolean {
    val id = idCard?.trim()?.uppercase(Locale.ROOT) ?: return false
    val birth = when {
        id.matches(Regex("\\d{17}[\\dX]")) -> {
            val weights = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
            val sum = (0 until 17).sumOf { (id[it] - '0') * weights[it] }
            // Remainder r picks position r: 0 needs 1 and 2 needs X; e.g. sum 123 gives 123 % 11 =
            // 2, so the last character must be X.
            if ("10X98765432"[sum % 11] != id[17]) return false
            id.substring(6, 14)
        }
        id.matches(Regex("\\d{15}")) -> "19" + id.substring(6, 12)
        else -> return false
    }
    // Non-lenient parsing rejects dates like 19990230 instead of rolling them over.
    val format = SimpleDateFormat("yyyyMMdd", Locale.ROOT).apply { isLenient = false }
    val date = try {
        format.parse(birth)
    } catch (e: Exception) {
        null
    } ?: return false
    return birth.substring(0, 4).toInt() >= 1900 && date.time <= System.currentTimeMillis()
}
