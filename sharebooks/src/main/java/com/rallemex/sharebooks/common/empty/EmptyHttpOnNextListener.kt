/*
 * Adapts HttpOnNextListener so subclasses write only the success path. onNext forwards straight to
 * success, while onError and onCancel both end in baseView.fail with the error code fixed at
 * construction. Cancellation is therefore reported through the same failure channel as a real
 * error.
 */
package com.rallemex.sharebooks.common.empty

import com.rallemex.sharebooks.base.BaseView
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.http.subscribers.HttpOnNextListener

/**
 * 空监听
 */
abstract class EmptyHttpOnNextListener<T>(private val baseView: BaseView,
                                          private val errorCode: Int) : HttpOnNextListener<T> {
    /** true is error code 1, false is 0. */
    constructor(baseView: BaseView, isCodeOne: Boolean) : this(baseView, if (isCodeOne) 1 else 0)

    override fun onNext(t: T) {
        success(t)
    }

    override fun onError(e: Throwable) {
        baseView.fail(errorCode, e)
    }

    override fun onCancel() {
        // Cancellation becomes a Throwable whose message is Constant.CANCEL_REQUEST, so fail must
        // tell it apart from network errors by that message.
        baseView.fail(errorCode,
            Throwable(Constant.CANCEL_REQUEST))
    }

    /**
     * 成功后的操作
     */
    internal abstract fun success(t: T)
}
