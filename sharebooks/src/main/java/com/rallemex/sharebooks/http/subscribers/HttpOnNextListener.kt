/*
 * Callback contract for a response, an error, or a user cancel.
 */
package com.rallemex.sharebooks.http.subscribers

/**
 *  @描述：    接口返回值的分析、回调
 */
interface HttpOnNextListener<in T> {

    fun onNext(t: T)

    fun onError(e: Throwable)

    fun onCancel()
}
