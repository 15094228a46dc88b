/*
 * Gives a reusable transformer that subscribes upstream on the io scheduler and delivers items on
 * the Android main thread.
 */
package com.rallemex.sharebooks.http.subscribers

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 线程切换：请求在 io 线程执行，结果回到主线程
 */
object RxSchedulers {
    fun <T> switchThread(): ObservableTransformer<T, T> {
        return ObservableTransformer { upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
