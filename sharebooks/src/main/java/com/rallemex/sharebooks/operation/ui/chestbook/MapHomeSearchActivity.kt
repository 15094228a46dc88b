/*
 * Shows search results near a location as a paged list. The search text and coordinates come from
 * the intent, and the presenter is asked for pages with a limit of 3. Each returned chest is
 * flattened into the chest entry followed by at most two book entries. Taps on entries open the
 * chest home, a per-chest result list, an order screen or a full-size image. refresh resets the
 * shared page counter to 1, and each successful response advances it.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.MapHomeSearchBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.MapHomeSearchAdapter
import com.rallemex.sharebooks.operation.presenter.MapHomeSearchPresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_map_home_search.*

class MapHomeSearchActivity : BaseActivity<MapHomeSearchPresenter>(),
    CommonViewInterface.MapHomeSearchActivityView {

    // Next page to request; refresh sets it back to 1 and a SUCCESS response increments it, so
    // load-more asks for the following page.
    var page = 1

    // Filled in init from intent extras; read by getData and forwarded as CONTENT to the per-chest
    // screen.
    lateinit var content: String
    lateinit var lon: String
    lateinit var lat: String
    var mAdapter = MapHomeSearchAdapter()

    // Extra keys shared with MapHomeSearchOfGuidActivity, which receives CONTENT, LAT and LON
    // under the same names.
    companion object {
        const val CONTENT = "content"
        const val LON = "lon"
        const val LAT = "lat"
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        //title 为 0    item 为 1
        val viewType = mAdapter.getItemViewType(position)
        // Read before the type check, so position must index into the adapter's flattened data
        // list.
        val bean = mAdapter.data[position]
        if (viewType == 0) {
            // A title entry opens the chest home with its guid and name, sending empty strings
            // when case_info is null, and this screen closes.
            startActivity(
                this,
                BookChestHomeActivity::class.java,
                arrayOf(
                    "case_guid",
                    "name"
                ),
                arrayOf(
                    bean.case_info?.guid ?: "",
                    bean.case_info?.name ?: ""
                )
            )
            finish()
        } else if (viewType == 1) {
            when (view?.id) {
                // Started with request code 0, which onActivityResult uses to close this screen
                // too when that list returns RESULT_OK.
                R.id.is_more -> startActivity(
                    this,
                    MapHomeSearchOfGuidActivity::class.java,
                    arrayOf(
                        CONTENT,
                        "guid",
                        LAT,
                        LON
                    ),
                    arrayOf(
                        content,
                        bean?.case_info?.guid ?: "",
                        lat,
                        lon
                    ),
                    0
                )
                R.id.btn_warmhand -> {
                    var type = bean?.book_inf?.use_type
                    // Maps the numeric use type to the order screen's string, for example 2 gives
                    // "borrow"; null or any other value gives an empty string.
                    val typ:String = when (type) {
                        1 -> "exchange"
                        2 -> "borrow"
                        3 -> "sell"
                        else -> ""
                    }
                    startActivity(
                        this,
                        BookChestOrderDetailsActivity::class.java,
                        arrayOf(
                            "book_guid",
                            "use_type"
                        ),
                        arrayOf(
                            bean?.book_inf?.book_guid ?: "",
                            typ
                        )
                    )
                }
                // Opens the picture viewer at index 0 with a one-element list holding the book
                // image URL.
                R.id.image -> BigPictureActivity.startActivity(
                    mContext,
                    0,
                    arrayListOf("https://images.example/Uploads/" + bean?.book_inf?.img)
                )
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 with RESULT_OK finishes this activity; any other result is ignored.
        when(requestCode){
            0->{
                when(resultCode){
                    Activity.RESULT_OK-> finish()
                }
            }
        }
    }


    override fun init() {
        // All three extras are required, since a missing one cannot be stored in these non-null
        // String properties.
        content = intent.getStringExtra(CONTENT)
        lon = intent.getStringExtra(LON)
        lat = intent.getStringExtra(LAT)

        initStatusBar(all_title_bar)
        txt_bar_title.text = "搜索结果"
        initRecyclerView(rec_content, mAdapter, refresh_layout, true)
        rec_content.setBackgroundResource(R.color.white)
    }

    override fun refresh() {
        super.refresh()
        // Resetting before the fetch makes the response replace the list instead of appending to
        // it.
        page = 1
        getData()
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        getData()
    }

    override fun getData(t: MapHomeSearchBean) {
        closeRefreshLayout(refresh_layout)
        showRecContent()
        val content = t.content
        if (Constant.SUCCESS == t.code) {
            // Load-more is closed when a successful page has no content, which ends paging.
            closeLoadMore(mAdapter, content == null || content.isEmpty())
            if (content != null) {
                val chestContent = mutableListOf<MapHomeSearchBean.ContentBean>()
                content.forEach {
                    chestContent.add(it)
                    val bookInfo = it.book_info
                    // For a chest with 4 books this adds book 0 and book 1 as entries, then
                    // indexes 2 and 3 set isMord on the last added entry (book 1). A chest with no
                    // books adds only its own entry.
                    bookInfo?.run {
                        forEachIndexed { index, bookInfoBean ->
                            if (index < 2) {
                                val bookContentBean = MapHomeSearchBean.ContentBean()
                                bookContentBean.other = it.other
                                bookContentBean.case_info = it.case_info
                                bookContentBean.location = it.location
                                bookContentBean.book_inf = bookInfoBean
                                chestContent.add(bookContentBean)
                            } else {
                                chestContent[chestContent.size - 1].isMord = true
                            }
                        }
                    }
                }
                // The first page replaces the adapter data and later pages append to it.
                if (page == 1) {
                    mAdapter.data.clear()
                }
                mAdapter.data.addAll(chestContent)
                mAdapter.notifyDataSetChanged()
            }
            // Advances even when content is null, so the next load-more asks for the following
            // page.
            page++
        } else if (Constant.NODATA == t.code) {
            //没有数据
            closeLoadMore(mAdapter, true)
            // The empty view appears only when the first page has no data; on later pages NODATA
            // only stops load-more.
            if (page == 1) {
                showEmpty(R.mipmap.icon_kong, Constant.NODATA_EXCEPTION)
            }
        } else {
            // Other codes keep load-more open and show the server message, or the connection text
            // when the message is empty.
            if (!TextUtils.isEmpty(t.msg)) {
                closeLoadMore(mAdapter, false)
                showEmpty(R.mipmap.icon_kong, t.msg)
                ToastUtils.showShort(t.msg)
            } else {
                closeLoadMore(mAdapter, false)
                showEmpty(R.mipmap.icon_kong, Constant.CONNECT_EXCEPTION)
                ToastUtils.showShort(Constant.CONNECT_EXCEPTION)
            }
        }
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, code == 0)
    }


    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent)
            .commonModule(CommonModule(this)).build().inject(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_map_home_search
    }

    // Sends the current page with a limit of 3 and an empty cast_guid, so it must run after init
    // has set content, lon and lat.
    private fun getData() {
        mPresenter.getData(
            lon = lon,
            lat = lat,
            page = page,
            txt = content,
            userId = mUserHelper.getUserId(),
            limit = 3,
            cast_guid = ""
        )
    }

}
