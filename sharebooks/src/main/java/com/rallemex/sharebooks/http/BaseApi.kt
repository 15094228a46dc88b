/*
 * Holds one request's connection timeout in seconds, 10 by default, and its result listener.
 */
package com.rallemex.sharebooks.http

import com.rallemex.sharebooks.http.subscribers.HttpOnNextListener
import java.lang.ref.SoftReference

/**
 * 请求配置：连接超时（秒）与结果回调（软引用持有）
 */
class BaseApi {
    var connectionTime: Long = 10L

    /**
     * Because the listener sits behind a SoftReference, getListener().get() can return null once
     * the listener is collected, so callers must check it.
     */
    private var listener: SoftReference<HttpOnNextListener<*>?> = SoftReference(null)

    fun setListener(listener: HttpOnNextListener<*>?) {
        this.listener = SoftReference(listener)
    }

    fun getListener(): SoftReference<HttpOnNextListener<*>?> {
        return listener
    }
}
