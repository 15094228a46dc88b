/*
 * A base fragment that inflates a layout chosen by a subclass and turns server responses into list
 * updates, toasts and an empty-state view. onViewCreated sets up the context, the permission
 * helper, the event-bus subscription and the loading dialog, and then calls the subclass's
 * initView. The initRecyclerView helpers set up lists and route swipe-to-refresh and empty-view
 * taps to refresh(). Replies pass through checkData, getListReturn or showFailText, which close
 * the spinner and switch between the rec_content list and the lin_kong empty layout.
 * isVisibleToUser decides whether any of these show a toast.
 */
package com.rallemex.sharebooks.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.PermissionView
import com.rallemex.sharebooks.http.exception.BaseException
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.shareprefence.UserHelper
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout
import com.rallemex.sharebooks.view.dialog.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.components.support.RxFragment
import com.zhy.autolayout.utils.ScreenUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Subclasses must supply setLayoutId and initView; the click, load-more, item-child-click and bus
 * callbacks default to no-ops, so a subclass overrides only the ones it uses.
 */
abstract class AbstractBaseFragment : RxFragment(), RxViewUtils.RxViewOnClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, UiFun {


    /**
     * Set in onViewCreated by casting the activity's application, so it must not be read before
     * the view exists.
     */
    lateinit var myApplication: MyApplication
    /**
     * Changed only through setUserVisibleHint and starts false, so a fragment that never receives
     * a hint shows none of the toasts in this class.
     */
    var isVisibleToUser: Boolean = false
    protected var mView: View? = null
    private var mDisposable1: Disposable? = null
    /**
     * This is the host activity, set in onViewCreated; getPermission dereferences it with !!, so
     * it is null before the view exists.
     */
    var mContext: Context? = null

    /** The fragment's view, which the support library (28) has no requireView() for. */
    fun requireView(): View = view!!
    /**
     * Assigned in onViewCreated; calling getPermission before then throws because the property is
     * uninitialized.
     */
    private lateinit var rxPermissions: RxPermissions
    var mUserHelper = UserHelper()
        protected set
    /** 加载dialog */
    protected var mLoadingDialog: LoadingDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(setLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        myApplication = activity?.application as MyApplication
        mContext = activity
        rxPermissions = RxPermissions.getInstance(activity)
        // onViewCreated runs again each time the view is recreated, so the previous bus
        // subscription is disposed first; without this, each message would reach rxBusBack once
        // per subscription.
        unRegisterRxBus()
        registerRxBus()
        // The dialog is created before initView, so a subclass can already show it there.
        mLoadingDialog = LoadingDialog(mContext, "加载中")
        initView()
    }

    /**
     * 检测请求结果
     *
     * @param data
     * @return true 请求数据成功，内容可用  ————  false 请求数据失败，内容不可用
     */
    protected fun checkData(data: CommonData): Boolean {
        // Only Constant.SUCCESS counts as usable; any other code toasts the server msg, or
        // Constant.UN_KNOW_ERROR when msg is empty.
        if (data.code == Constant.SUCCESS) {
            return true
        }
        val message = if (TextUtils.isEmpty(data.msg)) Constant.UN_KNOW_ERROR else data.msg
        if (isVisibleToUser) {
            ToastUtils.showShort(message)
        }
        return false
    }


    /**
     * 隐藏等待dialog
     */
    protected fun hideLoadingDialog() {
        mLoadingDialog?.dismiss()
    }

    /**
     * 打开加载dialog
     */
    protected fun showLoadingDialog() {
        // This does nothing before onViewCreated, when the dialog is still null, and skips show()
        // when the dialog is already visible.
        if (mLoadingDialog != null && !mLoadingDialog!!.isShowing) {
            mLoadingDialog?.show()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
    }

    /**
     * 检测请求结果
     *
     * @param data
     * @return true 请求数据成功，内容可用  ————  false 请求数据失败，内容不可用
     */
    protected fun <T> checkData(amRefreshLayout: SwipeRefreshLayout, mAdapter: BaseQuickAdapter<T, *>, data: CommonData?, l: List<T>?): Boolean {
        closeRefreshLayout(amRefreshLayout)
        showRecContent()
        if (data != null && data.code == Constant.SUCCESS && l != null) {
            mAdapter.data.clear()
            mAdapter.data.addAll(l)
            mAdapter.notifyDataSetChanged()
            return true
        }
        // A reply that arrived but failed falls back to Constant.CONNECT_EXCEPTION when msg is
        // empty, unlike the single-argument checkData, which uses UN_KNOW_ERROR.
        if (data != null) {
            var message = data.msg
            if (TextUtils.isEmpty(message)) {
                message = Constant.CONNECT_EXCEPTION
            }
            if (isVisibleToUser) {
                ToastUtils.showShort(message)
            }
            showEmpty(R.mipmap.icon_kong, message)
            return false
        }
        showEmpty(R.mipmap.icon_kong, Constant.NODATA_EXCEPTION)
        if (isVisibleToUser) {
            ToastUtils.showShort(Constant.NODATA_EXCEPTION)
        }
        return false
    }

    abstract fun setLayoutId(): Int
    abstract fun initView()


    /**
     * This is the paged form: page 1 replaces the adapter data and later pages append. An empty
     * successful page ends load-more; page 2 returning 0 items calls loadMoreEnd, appends nothing
     * and still returns true. NODATA on page 1 shows the empty view, but on page 3 it only ends
     * load-more and keeps the loaded items. The two error branches keep load-more enabled, show
     * the empty view only on page 1, and toast in both cases.
     */
    open fun <T> getListReturn(mAdapter: BaseQuickAdapter<T, *>, amRefreshLayout: SwipeRefreshLayout, data: CommonData, l: List<T>?, page: Int): Boolean {
        closeRefreshLayout(amRefreshLayout)
        showRecContent()
        if (Constant.SUCCESS == data.code && l != null) {
            closeLoadMore(mAdapter, l.isEmpty())
            if (page == 1) {
                mAdapter.data.clear()
            }
            mAdapter.data.addAll(l!!)
            mAdapter.notifyDataSetChanged()
            return true
        } else if (data.code == Constant.NODATA) {
            closeLoadMore(mAdapter, true)
            if (page == 1) {
                showEmpty(R.mipmap.icon_kong, Constant.NODATA_EXCEPTION)
            }
        } else if (!TextUtils.isEmpty(data.msg)) {
            closeLoadMore(mAdapter, false)
            if (page == 1) showEmpty(R.mipmap.icon_kong, data.msg)
            if (isVisibleToUser) {
                ToastUtils.showShort(data.msg)
            }
        } else {
            closeLoadMore(mAdapter, false)
            if (page == 1) showEmpty(R.mipmap.icon_kong, Constant.CONNECT_EXCEPTION)
            if (isVisibleToUser) {
                ToastUtils.showShort(Constant.CONNECT_EXCEPTION)
            }
        }
        return false
    }


    fun getPermission(strings: Array<String>, message: String, permissionView: PermissionView) {
        // RxPermissions emits a single Boolean for the whole array, true only when every
        // permission is granted. A denial opens a dialog whose positive button opens this app's
        // system details page and then calls onSetting.
        rxPermissions.request(*(strings)).subscribe { b ->
            if (b) {
                permissionView.doThing()
            }
            if (!b) {
                AlertDialog.Builder(mContext!!).setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("开启") { _, _ ->
                            val intent = Intent()
                            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                            intent.data = Uri.fromParts("package", mContext!!.packageName, null)
                            startActivity(intent)
                            permissionView.onSetting()
                        }
                        .setNegativeButton("取消") { _, _ -> permissionView.onCancel() }
                        .show()
            }
        }
    }

    protected fun showEmpty(resId: Int, message: String?) {
        // The layout does not have to contain rec_content or lin_kong, since each is skipped when
        // absent; but if lin_kong exists, img_kong and tex_kong must too, or the !! calls throw.
        if (view != null) {
            val recyclerView = view!!.findViewById<RecyclerView>(R.id.rec_content)
            val linearLayout = view!!.findViewById<LinearLayout>(R.id.lin_kong)
            val imageView = view!!.findViewById<ImageView>(R.id.img_kong)
            val textView = view!!.findViewById<TextView>(R.id.tex_kong)
            if (recyclerView != null) {
                recyclerView.visibility = View.GONE
            }
            if (linearLayout != null) {
                linearLayout.visibility = View.VISIBLE
                imageView!!.setImageResource(resId)
                textView!!.text = message
            }
        }
    }

    /**
     * 显示内容布局，同时隐藏空数据布局
     */
    fun showRecContent() {
        // This is the inverse of showEmpty and is called before each response is examined, so a
        // later failure branch can hide the list again.
        if (view != null) {
            val recyclerView = view!!.findViewById<RecyclerView>(R.id.rec_content)
            val linearLayout = view!!.findViewById<LinearLayout>(R.id.lin_kong)
            if (recyclerView != null) {
                recyclerView.visibility = View.VISIBLE
            }
            if (linearLayout != null) {
                linearLayout.visibility = View.GONE
            }
        }
    }

    /**
     * 注册事件返回事件监听器
     */
    private fun registerRxBus() {
        // Only RxMessageObject events are delivered, on the main thread, to rxBusBack;
        // bindUntilEvent(DESTROY) also ends the stream at onDestroy.
        mDisposable1 = RxBus.getDefault().toObservable(RxMessageObject::class.java).observeOn(AndroidSchedulers.mainThread()).compose(this.bindUntilEvent(FragmentEvent.DESTROY)).subscribe { rxMessageObject -> rxBusBack(rxMessageObject) }
    }

    /**
     * Override this to react to bus messages; the base does nothing.
     */
    open fun rxBusBack(rxMessageObject: RxMessageObject) {

    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterRxBus()
    }

    /**
     * 设置状态栏高度
     */
    protected open fun initStatusBar(view: View) {
        // The view's layout params are replaced with new ones of the same parent type, with full
        // width and a height of h_44dp (twice that under CoordinatorLayout). From API 19 there is
        // also a top margin equal to the status bar height. If h_44dp is 88 px and the status bar
        // is 50 px, the view becomes 88 px tall with a 50 px top margin. Because the params are
        // new objects, earlier margins, rules or weights are lost; other params types are left
        // unchanged.
        if (view.layoutParams is RelativeLayout.LayoutParams) {
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.h_44dp).toInt())
            if (Build.VERSION.SDK_INT >= 19) {
                layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(activity), 0, 0)
            } else {
                layoutParams.setMargins(0, 0, 0, 0)
            }
            view.layoutParams = layoutParams
        } else if (view.layoutParams is LinearLayout.LayoutParams) {
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.h_44dp).toInt())
            if (Build.VERSION.SDK_INT >= 19) {
                layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(activity), 0, 0)
            } else {
                layoutParams.setMargins(0, 0, 0, 0)
            }
            view.layoutParams = layoutParams
        } else if (view.layoutParams is CoordinatorLayout.LayoutParams) {
            val layoutParams = CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.h_44dp).toInt() * 2)
            if (Build.VERSION.SDK_INT >= 19) {
                layoutParams.setMargins(0, ScreenUtils.getStatusBarHeight(activity), 0, 0)
            } else {
                layoutParams.setMargins(0, 0, 0, 0)
            }
            view.layoutParams = layoutParams
        }
    }

    private fun unRegisterRxBus() {
        if (mDisposable1 != null && !mDisposable1!!.isDisposed) {
            mDisposable1?.dispose()
        }
    }

    override fun onClick(v: View) {

    }

    /**
     * A tap on the empty layout calls refresh(); the base refresh hides that layout again.
     */
    open fun setKongClick() {
        val linearLayout = view?.findViewById<LinearLayout>(R.id.lin_kong)
        linearLayout?.setOnClickListener {
            linearLayout.visibility = View.VISIBLE
            refresh()
        }
    }

    /**
     * The swipe listeners and the empty-view tap all end here; subclasses override this to reload
     * and should keep hiding lin_kong, for example by calling super.
     */
    open fun refresh() {
        view?.findViewById<LinearLayout>(R.id.lin_kong)?.visibility = View.GONE
    }

    fun initRefreshView(swipeRefreshLayout: SwipeRefreshLayout) {
        // This sets a refresh listener that mSetSwipeRefreshLayoutColorTheme would replace; both
        // route to refresh().
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.red, R.color.blue)
        swipeRefreshLayout.setOnRefreshListener { refresh() }
    }

    fun initRecyclerViewHorizontal(recyclerView: RecyclerView, adapter: BaseQuickAdapter<*, *>) {
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = OrientationHelper.HORIZONTAL
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        // Nested scrolling is turned off so a horizontal strip inside another scrolling parent
        // does not take its vertical scroll.
        recyclerView.isNestedScrollingEnabled = false
        adapter.onItemChildClickListener = this
        adapter.bindToRecyclerView(recyclerView)
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
    }

    /**
     * The manager is returned so the caller can query or scroll the list later.
     */
    fun initRecyclerView(recyclerView: RecyclerView, adapter: BaseQuickAdapter<*, *>): LinearLayoutManager {
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        adapter.bindToRecyclerView(recyclerView)
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        adapter.onItemChildClickListener = this
        return recyclerView.layoutManager as LinearLayoutManager
    }

    fun initRecyclerView(recyclerView: RecyclerView, adapter: BaseQuickAdapter<*, *>, spanCount: Int): GridLayoutManager {
        recyclerView.layoutManager = GridLayoutManager(activity, spanCount)
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        adapter.bindToRecyclerView(recyclerView)
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        adapter.onItemChildClickListener = this
        return recyclerView.layoutManager as GridLayoutManager
    }


    /**
     * This is the full list setup. The empty-view tap and the adapter are wired first, then
     * load-more requests are optionally routed to this fragment's onLoadMoreRequested, and
     * autoRefresh is started only after the refresh listener is in place.
     */
    fun initRecyclerView(recyclerView: RecyclerView, mAdapter: BaseQuickAdapter<*, *>, refresh_layout: AutoSwipeRefreshLayout, isLoadMore: Boolean) {
        this.setKongClick()
        this.initRecyclerView(recyclerView, mAdapter)
        if (isLoadMore) {
            mAdapter.setOnLoadMoreListener(this, recyclerView)
        }
        mSetSwipeRefreshLayoutColorTheme(refresh_layout)
        refresh_layout.autoRefresh()
    }


    /**
     * This is the grid version of the setup above; it returns the GridLayoutManager built with
     * spanCount.
     */
    fun initRecyclerView(recyclerView: RecyclerView, mAdapter: BaseQuickAdapter<*, *>, refresh_layout: AutoSwipeRefreshLayout, isLoadMore: Boolean, spanCount: Int): GridLayoutManager {
        this.setKongClick()
        val initRecyclerView = this.initRecyclerView(recyclerView, mAdapter, spanCount)
        if (isLoadMore) {
            mAdapter.setOnLoadMoreListener(this, recyclerView)
        }
        mSetSwipeRefreshLayoutColorTheme(refresh_layout)
        refresh_layout.autoRefresh()
        return initRecyclerView
    }

    override fun onLoadMoreRequested() {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    protected fun closeRefreshLayout(refresh_layout: SwipeRefreshLayout?) {
        // This is null-safe and changes nothing when no refresh is running.
        if (refresh_layout != null && refresh_layout.isRefreshing) {
            refresh_layout.isRefreshing = false
        }
    }

    /**
     * The message comes from BaseException.errorMessage when available, otherwise from
     * Throwable.message, and falls back to Constant.UN_KNOW_ERROR. It is returned so the caller
     * can reuse it. Load-more state is not touched here, so paged callers must call closeLoadMore
     * themselves.
     */
    protected fun showFailText(amRefreshLayout: SwipeRefreshLayout?, e: Throwable, showEmpty: Boolean): String? {
        closeRefreshLayout(amRefreshLayout)
        var message: String? = e.message
        if (e is BaseException) {
            message = e.errorMessage
        }
        if (TextUtils.isEmpty(message)) {
            message = Constant.UN_KNOW_ERROR
        }
        if (isVisibleToUser) {
            ToastUtils.showShort(message)
        }
        if (showEmpty) {
            showEmpty(R.mipmap.icon_kong, message)
        }
        return message
    }

    protected fun closeLoadMore(mAdapter: BaseQuickAdapter<*, *>, isEnd: Boolean) {
        // When the end is reached, loading is marked finished and further requests are disabled.
        // Otherwise load-more is re-enabled and the current load is marked complete, so the next
        // scroll to the bottom can request another page.
        if (isEnd) {
            mAdapter.loadMoreEnd()
            mAdapter.setEnableLoadMore(false)
        } else {
            mAdapter.setEnableLoadMore(true)
            mAdapter.loadMoreComplete()
        }
    }

    protected fun mSetSwipeRefreshLayoutColorTheme(refresh_layout: SwipeRefreshLayout?) {
        refresh_layout?.setColorSchemeResources(R.color.colorAccent, R.color.color_yellow)
        refresh_layout?.setOnRefreshListener({ refresh() })
    }
}
