package com.rallemex.sharebooks.util

import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode

object DataComputingUitls {

    /**
     * 大数相除
     */
fun bigDivision(long1: String, long2: String): String {
    // A zero divisor returns "0" instead of throwing ArithmeticException.
    if (long2 == "0" || long1 == "0") {
        return "0"
    }
    val s1 = BigInteger(long1)
    val s2 = BigInteger(long2)
    // Integer division truncates toward zero: "7"/"2" gives "3", "-7"/"2" gives "-3".
    val s3 = s1.divide(s2)
    return s3.toString()
}

    /**
     * 精度计算
     *
     * scale 精确度 n为几就是几位小数点
     * roundingMode 舍入模式
     */
fun accurateDivide(value1: String, value2: String, scale: Int, roundingMode: RoundingMode): String {
    if (scale < 0) {
        throw IllegalAccessException("精确度不能小于0")
    }
    // Inputs are parsed as Double first, but BigDecimal is built from the original strings
    // so their decimal digits are kept exactly.
    val d1 = value1.toDouble()
    val b1 = BigDecimal(value1)
    val d2 = value2.toDouble()
    val b2 = BigDecimal(value2)
    // A zero value2 throws ArithmeticException here.
    val d3 = b1.divide(b2, scale, roundingMode)
    return d3.toString()
}

    /**
     * 交换两个数
     */
fun changeNum(args: Array<Int>): Array<Int> {
    // args needs at least two elements or destructuring throws.
    var (a, b) = args
    a = a.xor(b)
    b = b.xor(a)
    a = a.xor(b)
    args[0] = a
    args[1] = b
    return args
}



}
