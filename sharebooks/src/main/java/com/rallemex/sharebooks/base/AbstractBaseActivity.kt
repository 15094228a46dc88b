/*
 * Base activity that builds every screen in the same order, then handles list loading, the empty
 * view, photo picking and permissions for subclasses. onCreate hides the title, locks portrait,
 * sets the layout from setLayoutId, creates the loading dialog and RxPermissions, subscribes to
 * RxBus, colours the status bar, wires the back view and finally calls initView. Subclasses pass
 * CommonData results to checkData or getListReturn. These stop the refresh spinner, switch between
 * the view with id rec and the empty view lin_kong, and fill the adapter. Pull to refresh and
 * clicks on the empty view both call refresh(). Photo results reach the open hooks getPhoto and
 * lubanGetPhoto.
 */
package com.rallemex.sharebooks.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.support.design.widget.CoordinatorLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.Window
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
import com.rallemex.sharebooks.util.FileUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ScreenUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.bar.StatusBarUtil
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout
import com.rallemex.sharebooks.view.dialog.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tbruyelle.rxpermissions2.RxPermissions
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.yancy.gallerypick.config.GalleryConfig
import com.yancy.gallerypick.inter.IHandlerCallBack
import com.yancy.gallerypick.inter.ImageLoader
import com.yancy.gallerypick.widget.GalleryImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File
import java.util.ArrayList

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * The listener interfaces are implemented with empty bodies, so a subclass overrides only the
 * callbacks it uses.
 */
abstract class AbstractBaseActivity : RxAppCompatActivity(),RxViewUtils.RxViewOnClickListener ,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        UiFun{
    /**
     * Assigned to this in onCreate, so reading it before onCreate throws an uninitialized-property
     * error.
     */
    lateinit var mContext: Context
    /**
     * Keeps the RxBus subscription so unRegisterRxBus can dispose it in onDestroy.
     */
    private var mDisposable1: Disposable? = null


    abstract fun initView()
    /**
     * Created in onCreate with a fixed message and shown or hidden only through showDialog and
     * dissDialog.
     */
    lateinit var mLoadingDialog: LoadingDialog
        protected  set
    var mUserHelper: UserHelper = UserHelper()
        protected set
    /**
     * Assigned in onCreate, so calling getPermission before then throws.
     */
    private lateinit var rxPermissions:RxPermissions
    lateinit var myApplication: MyApplication
    abstract fun setLayoutId(): Int
    /**
     * The JvmName is needed because the mContext property already generates a JVM getter named
     * getMContext, and two methods with that name would clash.
     */
    @JvmName("mContextGet") fun getMContext(): Context = mContext
    @JvmName("mUserHelperGet") fun getMUserHelper(): UserHelper = mUserHelper
    /**
     * Hook that runs after super.onCreate and before the layout is set, for work that must happen
     * before content exists.
     */
    open fun beforeSetContentView(){}

    protected fun finishActivity() {
        // Returns null when the layout has no dl_back view, and then no back handler is installed.
        val view = findViewById<View>(R.id.dl_back)
        if (view != null) {
            view.setOnClickListener { v ->
                if (v.id == R.id.dl_back) {
                    // Runs the back handling, which a subclass may override, and then finishes the
                    // activity whatever that handling did.
                    this.onBackPressed()
                    finish()
                }
            }
        }
    }

    protected fun checkData(data: CommonData): Boolean {
        val isSuccess = data.code == Constant.SUCCESS
        if (isSuccess) {
            return true
        } else {
            // A null or empty server message falls back to UN_KNOW_ERROR, so the toast is never
            // blank.
            ToastUtils.showShort(if (TextUtils.isEmpty(data.msg)) Constant.UN_KNOW_ERROR else data.msg)
            return false
        }
    }

    /**
     * Single-shot list load. On success the whole adapter content is replaced, not appended;
     * refresh layout and adapter may come from the caller's own views.
     */
    protected fun <T> checkData(amRefreshLayout: SwipeRefreshLayout?, mAdapter: BaseQuickAdapter<T, *>, data: CommonData?, list: List<T>?): Boolean {
        // The spinner is stopped and the list shown before the result is checked. The failure
        // branches then swap the list for the empty view.
        closeRefreshLayout(amRefreshLayout)
        showRecContent()
        if (data != null && data.code == Constant.SUCCESS) {
            // A successful response with a null list still returns true and leaves the adapter's
            // current items in place.
            if (list != null) {
                mAdapter.data.clear()
                mAdapter.data.addAll(list)
                mAdapter.notifyDataSetChanged()
            }
            return true
        } else if (data != null) {
            var msg = data.msg
            if (TextUtils.isEmpty(msg)) {
                // A missing message here becomes CONNECT_EXCEPTION, while a null data object below
                // uses UN_KNOW_ERROR.
                msg = Constant.CONNECT_EXCEPTION
            }
            showEmpty(R.mipmap.icon_kong, msg)
            return false
        } else {
            showEmpty(R.mipmap.icon_kong, Constant.UN_KNOW_ERROR)
            return false
        }
    }

    /**
     * With true, the end footer is shown and load-more is turned off. With false, load-more stays
     * on so the next scroll to the bottom asks for another page.
     */
    fun closeLoadMore(mAdapter: BaseQuickAdapter<*, *>, isComplete: Boolean) {
        if (isComplete) {
            mAdapter.loadMoreEnd()
            mAdapter.isEnableLoadMore = false
        } else {
            mAdapter.isEnableLoadMore = true
            mAdapter.loadMoreComplete()
        }
    }

    /**
     * Paged list load: page 1 replaces the items and any other page appends to them. For example,
     * page 2 with 10 items adds them after the existing ones and keeps load-more on. Page 2 with
     * an empty list adds nothing, ends load-more and still returns true.
     */
    open fun <T> getListReturn(mAdapter: BaseQuickAdapter<T, *>, mRefreshLayout: SwipeRefreshLayout, commonData: CommonData, list: List<T>?, page: Int): Boolean {
        closeRefreshLayout(mRefreshLayout)
        showRecContent()
        if (Constant.SUCCESS == commonData.code && list != null) {
            // An empty page counts as the last page.
            val `is` = list.isEmpty()
            closeLoadMore(mAdapter, `is`)
            if (page == 1)
                mAdapter.data.clear()
            mAdapter.data.addAll(list)
            mAdapter.notifyDataSetChanged()
            return true
        } else if (Constant.NODATA == commonData.code) {
            closeLoadMore(mAdapter, true)
            if (page == 1) {
                showEmpty(R.mipmap.icon_kong, Constant.NODATA_EXCEPTION)
            }
        } else if (!TextUtils.isEmpty(commonData.msg)) {
            // A server error keeps load-more enabled so the user can retry by scrolling, and the
            // message is both toasted and, on page 1, shown in the empty view.
            closeLoadMore(mAdapter, false)
            if (page == 1) showEmpty(R.mipmap.icon_kong, commonData.msg)
            ToastUtils.showShort(commonData.msg)
        } else {
            closeLoadMore(mAdapter, false)
            if (page == 1) showEmpty(R.mipmap.icon_kong, Constant.CONNECT_EXCEPTION)
            ToastUtils.showShort(Constant.CONNECT_EXCEPTION)
        }
        // Every branch that is not a success returns false.
        return false
    }

    /**
     * Looks up the views by id on each call. If lin_kong exists, img_kong and tv_kong must also
     * exist, or the non-null assertions throw.
     */
    fun showEmpty(emptyImg: Int, emptyText: String?) {
        val mRecyclerView = findViewById<RecyclerView>(R.id.rec)
        val mEmpty = findViewById<LinearLayout>(R.id.lin_kong)
        val mEmptyImg = findViewById<ImageView>(R.id.img_kong)
        val mEmptyText = findViewById<TextView>(R.id.tv_kong)
        if (mRecyclerView != null) {
            mRecyclerView.visibility = View.GONE
        }
        if (mEmpty != null) {
            mEmpty.visibility = View.VISIBLE
            mEmptyImg!!.setImageResource(emptyImg)
            mEmptyText!!.text = emptyText
        }
    }

    /**
     * Reverse of showEmpty, and a no-op for layouts without these ids.
     */
    fun showRecContent() {
        val mRecyclerView = findViewById<RecyclerView>(R.id.rec)
        val mEmpty = findViewById<LinearLayout>(R.id.lin_kong)
        if (mRecyclerView != null) {
            mRecyclerView.visibility = View.VISIBLE
        }
        if (mEmpty != null) {
            mEmpty.visibility = View.GONE
        }
    }

    private fun registerRxBus() {
        // Events are delivered on the main thread, and bindUntilEvent ends the stream at DESTROY
        // even if the disposal below is skipped.
        mDisposable1 = RxBus.getDefault().toObservable(RxMessageObject::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe { rxMessageObject ->
                    this.rxBusBack(rxMessageObject) // 接收到消息时的处理操作
                }
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterRxBus()
    }

    /**
     * Override to react to RxMessageObject events posted on the bus.
     */
    open fun rxBusBack(data: RxMessageObject) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // A window feature must be requested before content is added, so this runs before the
        // layout is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        beforeSetContentView()
        // The layout id comes from the subclass through setLayoutId.
        super.setContentView(setLayoutId())
        myApplication = application as MyApplication
        mContext = this
        mLoadingDialog = LoadingDialog(mContext, "处理中...")
        rxPermissions= RxPermissions.getInstance(mContext);
        registerRxBus()
        // The status bar is styled only on KitKat (API 19) and later, the same threshold
        // initStatusBar uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarUtil.setStatusBar(this, true, false, android.R.color.white)
            StatusBarUtil.setStatusTextColor(true, this)
        }
        // Both calls come after setContentView so that findViewById can find the views of the
        // layout.
        finishActivity()
        initView()

    }

    /**
     * Pushes the view down by the status-bar height on API 19+ by setting its top margin.
     * setMargins also sets the left, right and bottom margins to 0. Views with any other
     * layout-params type are left unchanged.
     */
    protected open fun initStatusBar(view: View) {
        if (view.layoutParams is RelativeLayout.LayoutParams) {
            val params = view.layoutParams as RelativeLayout.LayoutParams
            if (Build.VERSION.SDK_INT >= 19) {
                params.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
        } else if (view.layoutParams is LinearLayout.LayoutParams) {
            val params = view.layoutParams as LinearLayout.LayoutParams
            if (Build.VERSION.SDK_INT >= 19) {
                params.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
        } else if (view.layoutParams is CoordinatorLayout.LayoutParams) {
            val params = view.layoutParams as CoordinatorLayout.LayoutParams
            if (Build.VERSION.SDK_INT >= 19) {
                params.setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
        }
    }

    fun initRecyclerViewHorizontal(recyclerView: RecyclerView, adapter: BaseQuickAdapter<*, *>) {
        // Horizontal linear list with nested scrolling turned off, so its scroll is not passed to
        // a parent.
        val manager = LinearLayoutManager(this)
        manager.orientation = OrientationHelper.HORIZONTAL
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        recyclerView.layoutManager = manager
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.isNestedScrollingEnabled = false
        adapter.bindToRecyclerView(recyclerView)
        adapter.openLoadAnimation(2)
    }

    /**
     * Returns the manager it just installed, cast to its concrete type, so callers can query
     * scroll positions.
     */
    fun initRecyclerView(recyclerView: RecyclerView, adapter: BaseQuickAdapter<*, *>): LinearLayoutManager {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        adapter.bindToRecyclerView(recyclerView)
        adapter.openLoadAnimation(2)
        return recyclerView.layoutManager as LinearLayoutManager
    }

    /**
     * Same as the linear version but with a grid of spanCount columns.
     */
    fun initRecyclerView(recyclerView: RecyclerView, adapter: BaseQuickAdapter<*, *>, spanCount: Int): GridLayoutManager {
        recyclerView.layoutManager = GridLayoutManager(this, spanCount)
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        adapter.bindToRecyclerView(recyclerView)
        adapter.openLoadAnimation(2)
        return recyclerView.layoutManager as GridLayoutManager
    }

    /**
     * Full list setup: click-to-refresh on the empty view, the adapter bound, child clicks sent to
     * onItemChildClick, and a first load started.
     */
    fun initRecyclerView(recyclerView: RecyclerView, mAdapter: BaseQuickAdapter<*, *>, refresh_layout: AutoSwipeRefreshLayout, isLoadMore: Boolean) {
        setKongClick()
        initRecyclerView(recyclerView, mAdapter)
        mAdapter.setOnItemChildClickListener(this)
        if (isLoadMore) {
            // Load-more callbacks go to onLoadMoreRequested only when isLoadMore is true.
            mAdapter.setOnLoadMoreListener(this, recyclerView)
        }
        mSetSwipeRefreshLayoutColorTheme(refresh_layout)
        // autoRefresh runs after the refresh listener has been installed, so the first load goes
        // through refresh().
        refresh_layout.autoRefresh()
    }

    fun dissDialog() {
        // Skips the dialog while the activity is finishing and only dismisses it when it is
        // actually showing.
        if (!this.isFinishing)
            if (mLoadingDialog.isShowing)
                mLoadingDialog.dismiss()
    }

    fun showDialog() {
        // The isShowing check makes repeated calls show a single dialog.
        if (!this.isFinishing)
            if (!mLoadingDialog.isShowing)
                mLoadingDialog.show()
    }

    /**
     * Compresses each path with Luban and collects the results. lubanGetPhoto is called once the
     * number of compressed files equals the number of input paths.
     */
    fun luBanMakePicture(photos: List<String>) {
        val files = ArrayList<File>()
        Luban.with(this)
                .load(photos)                                   // 传人要压缩的图片列表
                .ignoreBy(100)                                  // 忽略不压缩图片的大小
                .putGear(Luban.THIRD_GEAR)      // 设定压缩档次
                .setCompressListener(object : OnCompressListener {
                    // 设置回调
                    override fun onStart() {
                        showDialog()
                    }

                    override fun onSuccess(file: File) {
                        files.add(file)
                        // If any image fails, onError hides the dialog, the count never reaches
                        // the total, and lubanGetPhoto is not called for this batch.
                        if (files.size == photos.size) {
                            dissDialog()
                            lubanGetPhoto(files)
                        }
                    }

                    override fun onError(e: Throwable) {
                        dissDialog()
                        ToastUtils.showShort("图片处理出错，请重试")
                    }
                }).launch()
    }

    /**
     * Override to receive the compressed files, in the order compression finished.
     */
    open fun lubanGetPhoto(files: ArrayList<File>){}

    /**
     * Override to receive the paths chosen in the gallery configured by openPhoto.
     */
    open fun getPhoto(photoList: List<String>?) {

    }

    /**
     * Only builds the gallery configuration; the caller must launch the picker with it. Only a
     * successful pick is forwarded, to getPhoto, and the other callbacks do nothing.
     */
    fun openPhoto(isCrop: Boolean, isShowCamera: Boolean, multiSelect: Boolean, selectCount: Int): GalleryConfig {
        return GalleryConfig.Builder()
                .imageLoader(object : ImageLoader {
                    override fun displayImage(activity: Activity, context: Context, path: String, galleryImageView: GalleryImageView, width: Int, height: Int) {
                        // Gallery thumbnails load through Glide, with gallery_pick_photo as the
                        // placeholder.
                        GlideUtils.loadImage(context, path, galleryImageView, R.mipmap.gallery_pick_photo)
                    }

                    override fun clearMemoryCache() {}
                })
                .iHandlerCallBack(object : IHandlerCallBack {
                    override fun onStart() { }

                    override fun onSuccess(photoList: List<String>?) {
                        getPhoto(photoList)
                    }

                    override fun onCancel() {  }

                    override fun onFinish() {  }

                    override fun onError() { }
                })
                .provider("com.rallemex.sharebooks.provider")   // provider(必填)
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .isShowCamera(isShowCamera)                     // 是否显示相机
                .crop(isCrop)
                .multiSelect(multiSelect, selectCount)          // 配置是否多选的同时 配置多选数量
                .build()
    }

    fun deletePhotoCacheFile() {
        // Deletes the files in the Gallery folder at the root of external storage, the parent of
        // the "/Gallery/Pictures" path given to openPhoto.
        FileUtils.deleteFilesInDir(Environment.getExternalStorageDirectory().toString() + "/Gallery")
    }

    private fun unRegisterRxBus() {
        // Does nothing when the subscription was never created or is already disposed.
        if (mDisposable1 != null) {
            if (!mDisposable1!!.isDisposed) {
                mDisposable1!!.dispose()
            }
        }
    }

    override fun onClick(v: View?) {

    }

    override fun onLoadMoreRequested() {

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*,*>?, view: View?, position: Int) {

    }

    /**
     * After a tap on the empty view, refresh() runs. The base refresh hides the empty view again,
     * so a subclass that overrides refresh without calling super keeps it visible.
     */
    fun setKongClick() {
        val mEmpty = findViewById<LinearLayout>(R.id.lin_kong)
        if (mEmpty != null) {
            mEmpty.setOnClickListener {
                mEmpty.visibility = View.VISIBLE
                this.refresh()
            }
        }
    }

    /**
     * 空布局点击刷新
     */
    open fun refresh() {
        // Base behaviour only hides the empty view. Subclasses override this to reload their data.
        val mEmpty = findViewById<LinearLayout>(R.id.lin_kong)
        if (mEmpty != null) {
            mEmpty.visibility = View.GONE
        }
    }

    /**
     * Like mSetSwipeRefreshLayoutColorTheme but with a three-colour scheme. Both send a pull
     * gesture to refresh().
     */
    fun initRefreshView(swipeRefreshLayout: SwipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.red, R.color.blue)
        swipeRefreshLayout.setOnRefreshListener { this.refresh() }
    }

    /**
     * 关闭刷新控制器
     *
     * @param mRefreshLayout
     */
    fun closeRefreshLayout(mRefreshLayout: SwipeRefreshLayout?) {
        // Accepts null, so callers without a refresh layout can still use the list helpers.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing) {
            mRefreshLayout.isRefreshing = false
        }
    }

    /**
     * 出错时关闭刷新控制器
     *
     * @param refresh_layout
     * @param e
     */
    open fun showFailText(refresh_layout: SwipeRefreshLayout?, e: Throwable, isShowEmpty: Boolean) {
        closeRefreshLayout(refresh_layout)
        // For a BaseException the errorMessage replaces the throwable's own message, and an empty
        // result falls back to UN_KNOW_ERROR.
        var msg = e.message
        if (e is BaseException) {
            msg = e.errorMessage
        }
        if (TextUtils.isEmpty(msg)) {
            msg = Constant.UN_KNOW_ERROR
        }
        ToastUtils.showShort(msg)
        // The empty view is optional so that a failed later page does not hide items already
        // shown.
        if (isShowEmpty) {
            showEmpty(R.mipmap.icon_kong, msg)
        }
    }

    protected open fun mSetSwipeRefreshLayoutColorTheme(layout: SwipeRefreshLayout?) {
        // The safe calls make a null layout a no-op.
        layout?.setColorSchemeResources(R.color.colorAccent, R.color.color_yellow)
        layout?.setOnRefreshListener { refresh() }
    }

    protected fun barToAccent(isToWhite: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Colours the status bar with the accent colour and passes the inverse of isToWhite as
            // the text-colour flag.
            StatusBarUtil.setStatusBar(this, false, isToWhite, R.color.colorAccent)
            StatusBarUtil.setStatusTextColor(!isToWhite, this)
        }
    }

    fun getPermission(strings:Array<String>, message:String, permissionView: PermissionView) {
        // RxPermissions emits a single value that is true only if every requested permission is
        // granted.
        rxPermissions.request(*strings)
                .subscribe { granted ->
                    if (granted) {
                        // On grant the caller's action runs at once. On refusal a dialog offers to
                        // open settings or to cancel.
                        permissionView.doThing()
                    } else if (!granted) {
                        AlertDialog.Builder(mContext)
                                .setTitle("提示")
                                .setMessage(message)
                                .setPositiveButton("开启"
                                ) { _, _ ->
                                    val intent = Intent()
                                    // Opens this app's details page in system settings so the user
                                    // can grant the permission by hand. onSetting is called right
                                    // after launch, not when the user comes back.
                                    intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                    intent.data = Uri.fromParts("package", mContext.packageName, null)
                                    startActivity(intent)
                                    permissionView.onSetting()
                                }.setNegativeButton("取消") { _, _ ->
                                    permissionView.onCancel()
                                }.show()
                    }
                }
    }
}
