/*
 * Callback that takes no arguments; it is not declared as a fun interface, so Kotlin callers
 * implement it with an object expression.
 */
package com.rallemex.sharebooks.common.callback

/**
 * 空回调
 */
interface CallBackEmpty {
    fun doNext()
}
