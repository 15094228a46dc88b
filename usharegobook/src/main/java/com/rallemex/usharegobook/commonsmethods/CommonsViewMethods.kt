/*
 * RecyclerView and status bar helpers shared by any class that implements this interface. Each
 * initializer sets a layout manager, fixed size, the default item animator, the adapter and a
 * scale-in animation. It then connects the optional load callback to the adapter's load-more
 * module if it has one. Extensions add or replace adapter data and register child clicks, and the
 * status bar calls pass to StatusBarUtil.
 */
package com.rallemex.usharegobook.commonsmethods

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.util.StatusBarUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.module.LoadMoreModule

@Suppress("unused", "MemberVisibilityCanBePrivate")
interface CommonsViewMethods : OnItemChildClickListener {

    /**
     * Appends only a non-empty list; a null or empty list, or a null adapter, leaves the items
     * unchanged.
     */
    fun <T> (BaseQuickAdapter<T, *>?).adapterAddData(list: List<T>?) {
        if (list.isNullOrEmpty()) return
        this?.addData(list) ?: return
    }

    /**
     * Only a null list is ignored; an empty list still goes to setList and replaces the shown
     * items with none.
     */
    fun <T> (BaseQuickAdapter<T, *>?).adapterUpData(list: List<T>?) {
        if (list == null) return
        this?.setList(list) ?: return
    }

    /**
     * Grid variant: returns the installed GridLayoutManager, or returns null without touching the
     * view when context, recyclerView or adapter is null.
     */
    fun initRecyclerView(
        context: Context?,
        recyclerView: RecyclerView?,
        adapter: BaseQuickAdapter<*, *>?,
        spanCount: Int,
        load: (() -> Unit)? = null,
    ): GridLayoutManager? {
        context ?: return null
        recyclerView ?: return null
        adapter ?: return null
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        //load
        if (adapter is LoadMoreModule) {
            // The listener is set whenever the module exists, even with a null load, so load-more
            // events then do nothing.
            adapter.loadMoreModule.setOnLoadMoreListener {
                load?.invoke()
            }
        }
        // The cast holds because a GridLayoutManager was set just above.
        return recyclerView.layoutManager as GridLayoutManager
    }

    fun initRecyclerView(
        context: Context?,
        recyclerView: RecyclerView?,
        adapter: BaseQuickAdapter<*, *>?,
        load: (() -> Unit)? = null,
    ) {
        context ?: return
        recyclerView ?: return
        adapter ?: return
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        adapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        //load
        if (adapter is LoadMoreModule) {
            adapter.loadMoreModule?.setOnLoadMoreListener {
                load?.invoke()
            }
        }
    }

    /**
     * Only a null context aborts here; a null adapter clears the RecyclerView's adapter and skips
     * the animation and load-more wiring.
     */
    fun initRecyclerViewHorizontal(
        context: Context?,
        recyclerView: RecyclerView,
        adapter: BaseQuickAdapter<*, *>?,
        load: (() -> Unit)? = null,
    ) {
        context ?: return
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = manager
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter
        adapter?.setAnimationWithDefault(BaseQuickAdapter.AnimationType.ScaleIn)
        //load
        if (adapter is LoadMoreModule) {
            adapter.loadMoreModule?.setOnLoadMoreListener {
                load?.invoke()
            }
        }
    }

    /**
     * Does nothing by default; implementers that pass themselves to setChildClickViewIds override
     * it to handle clicks.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    /**
     * Does nothing if the adapter or listener is null; otherwise adds the ids, then sets the
     * listener.
     */
    fun (BaseQuickAdapter<*, *>?).setChildClickViewIds(
        listener: OnItemChildClickListener?,
        vararg viewIds: Int,
    ) {
        this ?: return
        listener ?: return
        this.addChildClickViewIds(*viewIds)
        this.setOnItemChildClickListener(listener)
    }

    fun View.setViewMarginTopBarHeight(context: Context?) {
        StatusBarUtil.setViewTopBarHeight(context, this)
    }

    /**
     * Sets the bar color first, then the text color mode from useDart, on the same activity.
     */
    fun setStatusBarColor(context: Activity?, useDart: Boolean, statusBarColor: Int? = null) {
        StatusBarUtil.setStatusBar(context, statusBarColor)
        StatusBarUtil.setStatusTextColor(useDart, context)
    }
}
