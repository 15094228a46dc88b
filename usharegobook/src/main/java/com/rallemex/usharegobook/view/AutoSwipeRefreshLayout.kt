package com.rallemex.usharegobook.view

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A SwipeRefreshLayout that can start a refresh by itself, as if pulled.
 */
class AutoSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    private var listener: OnRefreshListener? = null

    override fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
        super.setOnRefreshListener(listener)
    }

    /** Shows the spinner and calls the refresh listener. */
    fun autoRefresh() {
        isRefreshing = true
        listener?.onRefresh()
    }
}
