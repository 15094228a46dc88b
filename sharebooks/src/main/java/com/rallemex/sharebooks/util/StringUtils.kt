package com.rallemex.sharebooks.util

import java.util.regex.Pattern

object StringUtils {

    fun setBookName(bookName: String?): String {
        // Null and empty both get the placeholder title; a string of spaces is returned as it is.
        return if (bookName == null || bookName.isEmpty()) "未知书名" else bookName
    }

    fun getPrintSize(size: Long): String {
        if (size < 1024) {
            return size.toString() + "B"
        } else {
            val sizeByKB = size / 1024
            if (sizeByKB < 1024) {
                return sizeByKB.toString() + "KB"
            } else {
                val sizeByMB = sizeByKB / 1024
                if (sizeByMB < 1024) {
                    // Two decimals come from integer math on KB and are cut off, not rounded:
                    // 1536000 bytes is 1500 KB, 1500*100/1024 = 146, giving "1.46MB".
                    return (sizeByKB * 100 / 1024 / 100).toString() + "." + (sizeByKB * 100 / 1024 % 100).toString().padStart(2, '0') + "MB"
                } else {
                    // GB is worked out from whole MB, so any KB left below one MB is dropped
                    // first.
                    return (sizeByMB * 100 / 1024 / 100).toString() + "." + (sizeByMB * 100 / 1024 % 100).toString().padStart(2, '0') + "GB"
                }
            }
        }
    }

    fun returnImageUrlsFromHtml(webContent: String): Array<String>? {
        val imageUrlList: MutableList<String> = ArrayList<String>()
        // Group 1 is the optional quote and group 2 the address, which must end in a listed
        // extension or at a word boundary.
        val patternString = "<img\\b[^>]*\\bsrc\\b\\s*=\\s*('|\")?([^'\"\n\r>]+(\\.jpg|\\.bmp|\\.eps|\\.gif|\\.mif|\\.miff|\\.png|\\.tif|\\.tiff|\\.svg|\\.wmf|\\.jpe|\\.jpeg|\\.dib|\\.ico|\\.tga|\\.cut|\\.pic|\\b)\\b)[^>]*>"
        val patternHtml = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE)
        val matcherHtml = patternHtml.matcher(webContent)
        while (matcherHtml.find()) {
            val group1 = matcherHtml.group(1)
            // 无引号时地址可能带有其他属性，只取第一个空白前的部分
            val url = if (group1 != null && group1.trim { it <= ' ' }.isNotEmpty()) matcherHtml.group(2)
                    else matcherHtml.group(2).split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
            imageUrlList.add(url)
        }
        // No match gives null rather than an empty array.
        return if (imageUrlList.size == 0) null else imageUrlList.toTypedArray()
    }

    fun formatContent(str: String): String {
        val regEx_space = "[\u00A0]*"
        var result = str.replace(regEx_space.toRegex(), "") //去掉不换行空格
        result = result.replace("[ ]*".toRegex(), "")
        // A single pass is made, so three newlines shrink to two, not one.
        result = result.replace("\n\n", "\n")
        result = result.replace("\n", "\n" + getTwoSpaces()) //直接将\n换成2个全角空格
        return getTwoSpaces() + result //段落开头加上2个全角空格
    }

    private fun getTwoSpaces() = "　　"

    fun isNullOrEmptyToString(txt: String?, toTxt: String): String {
        return if (txt == null || txt.isEmpty()) toTxt else txt
    }

    fun unicodeToString(str: String?): String {
        if (str == null || str.isEmpty()) {
            return ""
        }
        var result = str
        val pattern = Pattern.compile("(\\\\u(\\p{XDigit}{2,4}))")
        val matcher = pattern.matcher(str)
        var ch: Char
        while (matcher.find()) {
            ch = Integer.parseInt(matcher.group(2), 16).toChar()
            result = result?.replace(matcher.group(1), ch.toString())
        }
        return result ?: ""
    }

    /**
     * 将字符串转为unicode
     */
    fun stringToUnicode(s: String): String {
        var str = ""
        for (i in s.indices) {
            val ch = s[i].toInt()
            str += if (ch > 255) "\\u" + Integer.toHexString(ch) else s[i].toString() + ""
        }
        return str
    }
}
