/*
 * Always shows the loading dialog and closes it right after each result is delivered.
 */
package com.rallemex.sharebooks.http.subscribers

import android.content.Context

/**
 *  @描述：    开锁接口使用
 */
class ProgressSubscriberOpenLock<T>(
    mContext: Context?, http: HttpOnNextListener<T>
) : ProgressSubscriber<T>(mContext, true, http) {

    override fun onNext(t: T) {
        super.onNext(t)
        mDialog?.dismiss()
    }
}
