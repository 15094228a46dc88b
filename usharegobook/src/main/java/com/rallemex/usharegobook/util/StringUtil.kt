package com.rallemex.usharegobook.util

import android.view.View
import android.widget.TextView
import com.rallemex.usharegobook.network.serverUrl
import java.util.regex.Pattern

/**
 * tag 此方法完成对 图片src属性 检查 如果是不是以http开头的情况（那些相对路径要变成绝对路径）
 */
fun String?.checkImgUrl(): String {
    // A null receiver returns an empty string rather than a prefixed URL.
    var img: String = this ?: return ""
    //判断是否是http开头 如果是 什么也不做 如果不是就补全
    if (!img.startsWith("http"))
        // Any value not starting with "http", including "https", gets the upload prefix.
        img = serverUrl("https://www.sample-host.example/Uploads/$img")
    return img
}

/**
 * tag 当目标字符串为null或为空(注意，这里StringIsEmpty不行，因为他不考虑只有一个空格或者多个空格的情况)
 * 则返回 “暂无内容” 否则返回原字符串
 */
fun String?.ifNullBack(): String {
    // A string of only spaces, such as "   ", also gets the placeholder.
    return if (this.isNullOrBlank()) "暂无内容" else this
}

/**
 * tag 当目标字符串为null或为空(注意，这里StringIsEmpty不行，因为他不考虑只有一个空格或者多个空格的情况)
 * 则 隐藏目标textView
 * 否则 显示目标textView且 textView.setText(txt)
 */
fun TextView?.ifNullGoneSetText(txt: String?) {
    // A null view is left alone, and the text is ignored.
    if (this == null)
        return
    if (txt.isNullOrBlank())
        this.visibility = View.GONE
    else {
        this.visibility = View.VISIBLE
        this.text = txt
    }
}

/**
 * Collects the src of each img tag in document order. Group 1 is the optional opening quote and
 * group 2 is the URL.
 */
fun String.returnImageUrlsFromHtml(): Array<String>? {
    val imgUrlList = ArrayList<String>()
    //①img\b匹配img，\b表示单词的边界，如果是img0,gif1等则不匹配
    //img\b[^>]*\bsrc\b\s*=\s* 这一部分匹配img标签src属性之前的内容，
    //('|\")?这一部分匹配src属性值开头的'或",or空字符,
    //([^'\"\n\r>]+(\.jpg|\.bmp|\.eps|\.gif|\.mif|\.miff|\.png|\.tif|\.tiff|\.svg|\.wmf|\.jpe|\.jpeg|\.dib|\.ico|\.tga|\.cut|\.pic|\b)\b)适配图片的url,url里面不含'"\n\r与>
    //[^>]*>最后匹配>之前的内容
    val pattern =
        Pattern.compile("<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?" + "([^'\"\n\r>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)"
                + "[^>]*>", Pattern.CASE_INSENSITIVE)
    val matcher = pattern.matcher(this)
    while (matcher.find()) {
        val quote = matcher.group(1)
        // With a quote, group 2 already stops at the closing quote, because its character class
        // excludes quotes.
        if (quote != null && quote.trim { it <= ' ' }.isNotEmpty())
            imgUrlList.add(matcher.group(2))   //②matches.group(2)取第2个括号的值,即符合图片格式的url
        else {
            // 没有引号时url后可能跟着其他属性，按空白切分取第一段
            val tmp = matcher.group(2).split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Without quotes, group 2 can run into later attributes, so "a.png width=3" is cut to
            // "a.png".
            imgUrlList.add(tmp[0])
        }
    }
    // No match gives null, never an empty array.
    return if (imgUrlList.size == 0) null else imgUrlList.toTypedArray()
}


/**
 * tag 字符串的统一码转换成字符串
 */
fun String?.unicodeToString(): String {
    var target: String? = this
    target ?: return ""
    if (target.isEmpty()) return ""
    val pattern = Pattern.compile("(\\\\u(\\p{XDigit}{2,4}))")
    val matcher = pattern.matcher(target)
    var ch: Char
    while (matcher.find()) {
        ch = Integer.parseInt(matcher.group(2), 16).toChar()
        // This replaces every copy of the escape in target, while the matcher still scans the
        // original string.
        target = target?.replace(matcher.group(1), "$ch")
    }
    return target ?: ""
}

/**
 * tag 字符串转换成unicode
 */
fun String?.stringToUnicode(): String {
    val str = this ?: return ""
    if(str.isEmpty()) return ""
    var target = ""
    for (char in str) {
        target += if (char > 255.toChar()) {
            "\\u" + String.format("%04x", char.toInt())
        } else
            char.toString()
    }
    return target
}

/**
 * The extension and the plain function would both compile to a static method taking one String, so
 * each plain wrapper needs a distinct JVM name.
 */
@JvmName("checkImgUrlOf")
fun checkImgUrl(url: String?): String = url.checkImgUrl()

@JvmName("ifNullBackOf")
fun ifNullBack(txt: String?): String = txt.ifNullBack()

@JvmName("ifNullGoneSetTextOf")
fun ifNullGoneSetText(textView: TextView?, txt: String?) = textView.ifNullGoneSetText(txt)

@JvmName("unicodeToStringOf")
fun unicodeToString(str: String?): String = str.unicodeToString()

@JvmName("stringToUnicodeOf")
fun stringToUnicode(str: String?): String = str.stringToUnicode()

/**
 * tag 是否为手机号：1开头的11位数字
 */
val String?.isPhone: Boolean
    get() = this != null && matches(Regex("^1[3-9]\\d{9}$"))

/**
 * The isPhone property's getter already has the JVM name isPhone, so this function is renamed to
 * avoid the clash.
 */
@JvmName("isPhoneNumber")
fun String?.isPhone(): Boolean = isPhone

fun String?.isEmail(): Boolean =
    this != null && matches(Regex("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$"))

@JvmName("isEmailOf")
fun isEmail(str: String?): Boolean = str.isEmail()

/**
 * tag 是否为ISBN：13位(978/979开头)或10位(末位可为X)，校验位正确
 */
fun String?.isISBN(): Boolean {
    // Only surrounding whitespace is trimmed, so hyphenated forms such as "978-..." fail.
    val code = this?.trim() ?: return false
    if (code.matches(Regex("97[89]\\d{10}"))) {
        // Weights alternate 1,3. For 9780306406157 the sum is 93, and (10-3)%10 = 7 matches the
        // last digit. The outer %10 turns a remainder of 0 into check digit 0.
        val sum = code.take(12).mapIndexed { i, c -> (c - '0') * if (i % 2 == 0) 1 else 3 }.sum()
        return (10 - sum % 10) % 10 == code[12] - '0'
    }
    if (code.matches(Regex("\\d{9}[\\dXx]"))) {
        // Weights run from 10 down to 2, with the check digit at weight 1 and X counted as 10. For
        // 0306406152 the sum is 130+2 = 132, which divides by 11.
        val sum = code.take(9).mapIndexed { i, c -> (c - '0') * (10 - i) }.sum() +
                if (code[9] in '0'..'9') code[9] - '0' else 10
        return sum % 11 == 0
    }
    return false
}

@JvmName("isISBNOf")
fun isISBN(str: String?): Boolean = str.isISBN()

/**
 * tag 数字转中文数字，如 1 -> 一，12 -> 十二，105 -> 一百零五
 */
fun Int.intToChinese(): String {
    val digits = "零一二三四五六七八九"
    // Negative values clamp to 零.
    if (this < 10) return digits[maxOf(this, 0)].toString()
    if (this >= 10000) {
        val rest = this % 10000
        // For example, 10005 becomes 一万零五. For rest 10..19 the 一 is added back because the
        // recursive call drops it: 10012 becomes 一万零一十二.
        return (this / 10000).intToChinese() + "万" +
                (if (rest == 0) "" else (if (rest < 1000) "零" else "") + (if (rest in 10..19) "一" else "") + rest.intToChinese())
    }
    val sb = StringBuilder()
    val s = this.toString()
    for (i in s.indices) {
        val d = s[i] - '0'
        if (d != 0) {
            if (i > 0 && s[i - 1] == '0') sb.append('零')
            sb.append(digits[d])
            // The unit index is 4 - length + i. For 105, the 1 gets 百, the zero is skipped, and 零
            // is inserted before 五, giving 一百零五.
            if (i < s.length - 1) sb.append("千百十"[4 - s.length + i])
        }
    }
    // 10..19 读作 十、十一 … 而非 一十
    return if (this < 20) sb.substring(1) else sb.toString()
}
