package com.rallemex.usharegobook.domain

/**
 * 健康码提示（code 220 时展示）：msg 为提示文字，其中 keywords 以 color 着色
 */
open class HealthCodeInfo {
    var msg: String? = null
    var keywords: String? = null
    var color: String? = null
}
