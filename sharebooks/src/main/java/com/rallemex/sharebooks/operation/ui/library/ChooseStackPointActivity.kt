/*
 * Lets the user pick a delivery point for a list of books passed in under the extra "data", then
 * submit an application for them. Location comes first: onResume calls startLocation, which asks
 * for coarse location permission, waits 200 ms, then either starts LocationUtils or offers to open
 * the system location settings. A successful fix stores lon and lat and starts the refresh
 * layout's autoRefresh, and refresh asks the presenter for the first page of points near that
 * position. Pages return through getCaseList, which advances page. The selected index,
 * adapter.point, is sent with the books as JSON through applyDistribution after a confirm dialog.
 * On success, stored books are cleared, the success screen opens and this screen finishes.
 */
package com.rallemex.sharebooks.operation.ui.library

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LibrarBookListEntity
import com.rallemex.sharebooks.bean.PointBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.callback.CallBackOfMessage
import com.rallemex.sharebooks.common.callback.PermissionView
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.ChooseStackPointAdapter
import com.rallemex.sharebooks.operation.presenter.ChooseStackPointPresenter
import com.rallemex.sharebooks.shareprefence.LibraryBookListHelp
import com.rallemex.sharebooks.util.LocationUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout
import com.rallemex.sharebooks.view.MySearchView
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 选择配送地点
 */
class ChooseStackPointActivity : BaseActivity<ChooseStackPointPresenter>(), LocationUtils.OnLocationListener, CommonViewInterface.ChooseStackPointView {

    companion object {
        /**
         * The list travels as parcelable extras under the key "data"; init reads it back into
         * submitBook.
         */
        fun startActivity(mContext: Context, arrayList: ArrayList<LibrarBookListEntity>) {
            val intent = Intent(mContext, ChooseStackPointActivity::class.java)
            intent.putParcelableArrayListExtra("data", arrayList)
            mContext.startActivity(intent)
        }
    }

    /**
     * Assigned in init, and this screen is registered as its listener there.
     */
    lateinit var mLocationUtils: LocationUtils
    /**
     * lon and lat stay null until the first successful fix; refresh checks both and relocates
     * instead of loading while either is null.
     */
    var lon: Double? = null
    var lat: Double? = null
    /**
     * Next page to request: refresh resets it to 1, and each accepted getCaseList response
     * increments it, so after the first page arrives a load-more asks for "2".
     */
    var page = 1
    var mLibraryBookListHelp = LibraryBookListHelp()
    var mChooseStackPointAdapter = ChooseStackPointAdapter()
    var submitBook: ArrayList<LibrarBookListEntity>? = null
    /**
     * Current search keyword, empty by default, sent with every list request and replaced by the
     * search view's callback.
     */
    var content = ""

    override fun applyDistribution(t: CommonData) {
        if (checkData(t)) {
            //移除所有数据
            mLibraryBookListHelp.clearBook()
            // Posts the event code 28 on RxBus for other subscribers.
            RxBus.getDefault().post(28)
            //加载成功后，跳转到申请成功的页面
            //点击的item
            val bean = mChooseStackPointAdapter.data[mChooseStackPointAdapter.point] as PointBean.ContentBean
            // 提交的书本
            submitBook?.run {
                // The success screen opens only when submitBook is non-null; finish runs either
                // way.
                LibraryBookApplySuccessActivity.startActivity(mContext, this, bean)
            }
            finish()
        }

    }

    override fun getCaseList(t: PointBean) {
        if (getListReturn(mChooseStackPointAdapter, findViewById(R.id.refresh_layout), t, t.content, page)) {
            //第一页，刷新的时候，要取消点开的item
            if (page == 1) {
                // When the first page is loaded again, clearing the selection to -1 keeps an old
                // index from pointing at a different row in the new data.
                mChooseStackPointAdapter.upPoint(-1)
            }
            page++
        }
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(
                findViewById(R.id.refresh_layout),
                e,
                code == 0
        )
    }

    override fun onLocationSuccess(aMapLocation: AMapLocation?, longitude: Double, latitude: Double) {
        // Closes the dialog opened by showDialog in startLocation.
        dissDialog()
        lon = longitude
        lat = latitude
        //开始请求数据
        findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }

    override fun onLocationFailure() {
        dissDialog()
        showFailText(
                findViewById(R.id.refresh_layout),
                Throwable("定位失败，请点击重试"),
                true
        )
    }

    override fun init() {
        findViewById<TextView>(R.id.txt_bar_title).text = "配送地点"
        // submitBook is null if the screen was started without the "data" extra.
        submitBook = intent.getParcelableArrayListExtra("data")
        barToAccent(false)
        mLocationUtils = LocationUtils(this)
        mLocationUtils.setOnLocationListener(this)
        setKongClick()
        initRecyclerView(findViewById(R.id.rec_content), mChooseStackPointAdapter)
        mChooseStackPointAdapter.setOnItemChildClickListener(this)
        mChooseStackPointAdapter.setOnLoadMoreListener(this, findViewById(R.id.rec_content))
        mSetSwipeRefreshLayoutColorTheme(findViewById(R.id.refresh_layout))
        findViewById<MySearchView>(R.id.my_search_view).setOnSearchClick(object : CallBackOfMessage {
            override fun doNext(bindingLife: Int, message: Any?) {
                // Any message that is not a String is ignored. A String becomes the keyword and
                // starts a new refresh from page 1.
                content = message as? String ?: return
                findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
            }
        })
        RxViewUtils.throttleFirstClick(this, findViewById<TextView>(R.id.submit))
    }

    override fun onResume() {
        super.onResume()
        // Locating again on every resume means that returning from the location settings opened by
        // openLocation retries the fix.
        startLocation()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.submit -> {
                // The books are serialized before the selection check; a null submitBook gives
                // Gson's "null" text.
                val json = Gson().toJson(submitBook)
                //需要判断有无选中的配送点
                if (mChooseStackPointAdapter.point in 0 until mChooseStackPointAdapter.data.size) {
                    val commonDialog = CommonDialog(mContext, "您确定要提交申请吗？", object : CallBack {
                        override fun doNext(position: Int) {
                            // Only dialog position 0 sends the request; any other choice does
                            // nothing.
                            if (position == 0) {
                                mPresenter.applyDistribution(
                                        mLibraryBookListHelp.libId,
                                        mUserHelper.userId,
                                        mChooseStackPointAdapter.data[mChooseStackPointAdapter.point].guid
                                                ?: "",
                                        json
                                )
                            }

                        }
                    })
                    commonDialog.show()
                } else {
                    ToastUtils.showShort("请选择一个配送点")
                }
            }
        }
    }


    /**
     * 点击子项
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only records the tapped index; nothing is sent until submit.
        mChooseStackPointAdapter.upPoint(position)
    }

    override fun onLoadMoreRequested() {
        // Puts the current keyword back into the search view, so the text shown matches the query
        // of the page being loaded.
        findViewById<MySearchView>(R.id.my_search_view).setText(content)
        // Uses page as already advanced by getCaseList, so it never asks for a page it has already
        // loaded.
        mPresenter.getCaseList(
                mLibraryBookListHelp.libId,
                content,
                lon?.toString() ?: "",
                lat?.toString() ?: "",
                page.toString()
        )

    }

    override fun refresh() {
        super.refresh()
        if (lon != null && lat != null) {
            page = 1
            mPresenter.getCaseList(
                    mLibraryBookListHelp.libId,
                    content,
                    lon?.toString() ?: "",
                    lat?.toString() ?: "",
                    page.toString()
            )
        } else {
            // Without coordinates no request is made; a later fix calls autoRefresh, which returns
            // here with lon and lat set.
            startLocation()
        }
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_choose_stack_point
    }

    /**
     * 判断是否打开了定位
     */
    @Throws(Settings.SettingNotFoundException::class)
    fun isOpenLocation(): Boolean {
        // From KITKAT onward, LOCATION_MODE 0 means location is off. Older systems list allowed
        // providers, and an empty list means none.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Settings.Secure.getInt(contentResolver, Settings.Secure.LOCATION_MODE) != 0
        } else {
            val string: String = Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.LOCATION_PROVIDERS_ALLOWED
            )
            !TextUtils.isEmpty(string)
        }
    }

    /**
     * 申请定位权限后开始定位
     */
    fun startLocation() {
        // The permission request is tagged with Constant.PERMISSION_ADDRESS, and doThing runs once
        // it is granted.
        getPermission(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                Constant.PERMISSION_ADDRESS,
                object : PermissionView {
                    @SuppressLint("CheckResult")
                    override fun doThing() {
                        //延时200ms后执行
                        Observable.timer(
                                200,
                                TimeUnit.MILLISECONDS
                        )
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    //判断定位是否开启，如果没有，就提醒用户打开。
                                    if (isOpenLocation()) {
                                        //开始定位
                                        mLocationUtils.startLocation()
                                        // This dialog stays open until onLocationSuccess or
                                        // onLocationFailure calls dissDialog.
                                        showDialog()
                                    } else {
                                        openLocation()
                                    }
                                }
                    }

                    override fun onCancel() {
                        // A denied permission leaves the screen with a retry message instead of a
                        // list.
                        showFailText(
                                findViewById(R.id.refresh_layout),
                                Throwable("定位失败，请点击重试"),
                                true
                        )
                    }

                    override fun onSetting() {

                    }
                }
        )
    }

    /**
     * 是否打开定位
     */
    fun openLocation() {
        val commonDialog = CommonDialog(this, "是否前去开启定位权限", object : CallBack {
            override fun doNext(position: Int) {
                if (position == 0) {
                    // Position 0 opens the system location settings; on return, onResume calls
                    // startLocation again.
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                } else {
                    showFailText(
                            findViewById(R.id.refresh_layout),
                            Throwable("定位失败，请点击重试"),
                            true
                    )
                }
            }
        })
        commonDialog.show()
    }


}
