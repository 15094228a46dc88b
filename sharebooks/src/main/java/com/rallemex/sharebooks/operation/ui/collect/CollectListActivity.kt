/*
 * Shows a paged list of books belonging to the user given by the other_user_guid extra, filtered
 * by the search extra and loaded through the injected presenter. init reads both extras and wires
 * the recycler view, adapter and refresh layout. refresh resets the page to 1, while load-more
 * keeps the current page, and both go through getData. Results come back in
 * getData(LibraryListBean), and errors, including an empty search, go to fail, which shows the
 * error on the refresh layout. Bus messages of type 2, 3 or 11 start an automatic refresh.
 */
package com.rallemex.sharebooks.operation.ui.collect

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.bean.LibraryListBean
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.BookListAdapter
import com.rallemex.sharebooks.operation.presenter.CollectLisPresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Collector List Activity
 */
class CollectListActivity : BaseActivity<CollectLisPresenter>(), CommonViewInterface.CollectListActivityView {

    lateinit var other_user_guid: String
    var search: String? = null
    /**
     * Next page number to request: it starts at 1, refresh resets it to 1, and it rises by one
     * after each result that getListReturn accepts.
     */
    var page = 1
    var mAdapter: BookListAdapter = BookListAdapter(true)

    companion object{
        const val OTHER_USER_GUID = "other_user_guid"
        const val SEARCH = "search"
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The click position indexes the adapter data directly, and each item is cast to
        // BookInfoBean.
        val bean = mAdapter.data[position] as BookInfoBean

        when (view!!.id) {
            R.id.img ->
                BigPictureActivity.startActivity(mContext, 0, arrayListOf("https://www.library-host.example/Uploads/${bean.img}"))

            // A null book_guid is still sent, as an empty string, so the details screen always
            // opens.
            R.id.item -> startActivity(this, CollectBookDetailsActivity::class.java, arrayOf("bookid"), arrayOf(bean.book_guid ?: ""))
        }
    }

    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        // Types 11, 2 and 3 all lead to the same auto refresh of the list.
        if (data.type == 11)
            findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()

        if (data.type == 3 || data.type == 2)
            findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }


    override fun getData(libraryListBean: LibraryListBean) {
        // The page counter advances only when getListReturn returns true. Otherwise the next
        // load-more asks for the same page again.
        if (getListReturn(mAdapter, findViewById(R.id.refresh_layout), libraryListBean, libraryListBean.content, page)) {
            page++
        }
    }

    override fun init() {
        other_user_guid = intent.getStringExtra(OTHER_USER_GUID)
        search = intent.getStringExtra(SEARCH)
        initStatusBar(findViewById(R.id.all_title_bar))
        findViewById<TextView>(R.id.txt_bar_title).text = "书籍列表"
        initRecyclerView(findViewById(R.id.rec_content), mAdapter, findViewById(R.id.refresh_layout), true)
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        getData()
    }

    override fun refresh() {
        super.refresh()
        page = 1
        getData()
    }

    fun getData() {
        // With a null or empty search no request is made. Instead fail(0, ...) shows the fixed
        // error text on the refresh layout.
        if (!TextUtils.isEmpty(search)) {
            mPresenter.getDataSearch(mUserHelper.getUserId(), other_user_guid, search, page.toString())
        } else {
            fail(0, Throwable("参数错误，请联系管理员"))
        }
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this)).build().inject(this)
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(findViewById(R.id.refresh_layout), e, true)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_library_list
    }
}
