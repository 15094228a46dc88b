package com.rallemex.sharebooks.view

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet

/**
 * 可代码触发刷新的 SwipeRefreshLayout：autoRefresh 显示刷新圈并回调刷新监听
 */
class AutoSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        SwipeRefreshLayout(context, attrs) {
    private var listener: OnRefreshListener? = null

    override fun setOnRefreshListener(listener: OnRefreshListener?) {
        super.setOnRefreshListener(listener)
        this.listener = listener
    }

    /** Posted, so a call from a screen's set-up runs once that set-up has finished. */
    fun autoRefresh() {
        post {
            isRefreshing = true
            listener?.onRefresh()
        }
    }

    fun showRefreshing() {
        autoRefresh()
    }
}
