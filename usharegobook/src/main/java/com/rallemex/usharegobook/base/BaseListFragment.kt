/*
 * Runs the same paged-list flow as the activity version, hosted in a fragment. init builds the
 * adapter from the second generic argument, binds the RecyclerView and optionally auto-refreshes.
 * Refresh and load-more both call the ViewModel's getData with getArgs, and the observed
 * first-page flag and list drive setPageData. The lazily inflated fragment binding backs the
 * status layout, refresh layout and RecyclerView getters.
 */
package com.rallemex.usharegobook.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.databinding.FragmentListBinding
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import java.lang.reflect.ParameterizedType

abstract class BaseListFragment<T : NetWorkListViewModel, B : BaseQuickAdapter<E, *>, E> :
    BaseFragment<T>() {
    private val lazyViewBinding: FragmentListBinding by lazy {
        // inflate uses container only for layout parameters and does not attach the view, leaving
        // attachment to the fragment framework.
        FragmentListBinding.inflate(layoutInflater, container, false)
    }

    var mAdapter: B? = null

    // 子类中是否在初始化立刻进行刷新数据
    open val requestNow = true


    /**
     * 初始化
     */
    override fun init() {
        // The adapter is created once from actualTypeArguments[1]. This works only if the subclass
        // names a concrete adapter type with a no-argument constructor in its direct superclass
        // declaration.
        if (mAdapter == null) {
            // 通过泛型参数反射创建adapter
            @Suppress("UNCHECKED_CAST")
            mAdapter = ((javaClass.genericSuperclass as ParameterizedType)
                .actualTypeArguments[1] as Class<B>).newInstance()
            setAdapter()
        }
        if (requestNow) {
            // This getter is non-null here, so auto refresh always starts when requestNow is true.
            getSwipeRefreshLayout().autoRefresh()
        }
    }

    override fun initMutableLiveDataObserve() {
        getViewModel().getData().observe(this) { pair ->
            val onePage = pair.first
            val list = pair.second
            setPageData(onePage, list)
        }
    }

    /**
     * adapter更新数据
     */
    @Suppress("UNCHECKED_CAST")
    open fun setPageData(onePage: Boolean, list: List<*>?) {
        // 返回结果数据为空,失败
        if (list == null) {
            // A null list leads to loadMoreFail only for LoadMoreModule adapters; otherwise the
            // result is ignored.
            if (mAdapter is LoadMoreModule) {
                mAdapter?.loadMoreModule?.loadMoreFail()
            }
            return
        }
        // 返回结果为空
        if (list.isEmpty()) {
            // An empty page ends load-more. If it is the first page, the adapter is also cleared.
            if (mAdapter is LoadMoreModule) {
                mAdapter?.loadMoreModule?.loadMoreEnd()
            }
            // 第一页返回结果为空
            if (onePage) {
                mAdapter?.adapterUpData(list as List<E>)
            }
            return
        }
        // 返回结果正常
        if (onePage) {
            // The first page replaces the items. Later pages are appended, and completing
            // load-more lets the next scroll request another page.
            mAdapter?.adapterUpData(list as List<E>)
        } else {
            mAdapter?.adapterAddData(list as List<E>)
            if (mAdapter is LoadMoreModule) {
                mAdapter?.loadMoreModule?.loadMoreComplete()
            }
        }
    }

    /**
     * 下拉刷新
     */
    override fun refresh() {
        if (getArgs() == null) {
            getViewModel().getData(true)
        } else {
            // getArgs runs twice, so it must stay non-null between the check and the spread.
            getViewModel().getData(true, *getArgs()!!)
        }
    }

    /**
     * 设置adapter
     * 一般流程
     */
    open fun setAdapter() {
        // The host activity is the context here. The lambda requests the next page with the same
        // arguments refresh() uses.
        initRecyclerView(activity, getRecyclerView(), mAdapter) {
            if (getArgs() == null) {
                getViewModel().getData(false)
            } else {
                getViewModel().getData(false, *getArgs()!!)
            }
        }
        if (getChildClickViewIds().isNotEmpty()) {
            // The fragment itself is registered as the click handler for the default all_view id.
            mAdapter?.setChildClickViewIds(this, *getChildClickViewIds())
        }
    }

    /**
     * viewBinding实现类中的帧布局
     */
    override fun getConstraintStatusLayout(): ConstraintStatusLayout {
        return lazyViewBinding.statusView
    }

    /**
     * viewBinding实现类中的刷新layout
     */
    override fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout {
        return lazyViewBinding.refreshLayout
    }

    /**
     * viewBinding实现类中的recyclerView
     */
    open fun getRecyclerView(): RecyclerView {
        return lazyViewBinding.recyclerView
    }

    /**
     * viewBinding实现类
     */
    override val mViewBinding: ViewBinding
        get() = lazyViewBinding

    /**
     * 此页面刷新获取数据以及初始化数据对应的条件
     */
    open fun getArgs(): Array<out String>? {
        return null
    }

    /**
     * 自动注册点击事件
     */
    open fun getChildClickViewIds(): IntArray {
        return intArrayOf(R.id.all_view)
    }
}
