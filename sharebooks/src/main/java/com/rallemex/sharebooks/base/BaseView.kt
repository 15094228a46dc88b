/*
 * Contract for presenter views, which receive a failure code and its Throwable.
 */
package com.rallemex.sharebooks.base

interface BaseView {
    fun fail(code: Int, e: Throwable)
}
