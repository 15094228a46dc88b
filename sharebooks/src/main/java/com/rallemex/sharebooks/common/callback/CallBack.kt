/*
 * Single-method callback that reports an integer position; being a fun interface, it can be given
 * as a Kotlin lambda.
 */
package com.rallemex.sharebooks.common.callback

/*
 * 通用接口
 */
fun interface CallBack {
    fun doNext(position: Int)
}
