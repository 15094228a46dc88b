/*
 * Lists the user's card-operation records page by page. init wires the adapter and refresh layout
 * through initRecyclerView. refresh resets the page to 1 and requests it, and load-more requests
 * the current page. getData(t) advances the page only when getListReturn accepts the response.
 * Tapping an item's child view opens OperationRecordDetailsActivity for that record.
 */
package com.rallemex.sharebooks.operation.ui.card

import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CardOperListBean
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.OperationRecordAdapter
import com.rallemex.sharebooks.operation.presenter.OperationRecordPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_operation_record.*

/**
 * 办证记录
 */
class OperationRecordActivity : BaseActivity<OperationRecordPresenter>()
        , CommonViewInterface.OperationRecordActivityView {

    companion object {
        const val TELEPHONE = "telephone"
    }

    lateinit var telephone: String
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun setLayoutId(): Int = R.layout.activity_operation_record

    override fun init() {
        // Read without a fallback, so the starting intent must carry this extra.
        telephone = intent.getStringExtra(TELEPHONE)

        initStatusBar(all_title_bar)
        txt_bar_title.text = "办证记录"

        initRecyclerView(rec_content, mAdapter, refresh_layout, true)
    }

    var mAdapter: OperationRecordAdapter = OperationRecordAdapter()

    // The next page to request; it starts at 1.
    var page = 1

    fun getData() {
        // Uses the user id from mUserHelper. The result arrives in getData(t) and failures arrive
        // in fail.
        mPresenter.getData(mUserHelper.userId, "1", page)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The cast assumes every adapter item is a CardOperListBean.ContentBean.
        val bean = mAdapter.data[position] as CardOperListBean.ContentBean
        // A null guid is passed as an empty string. Node 6 is passed as 1 and other nodes pass
        // unchanged, for example 6 becomes 1 and 3 stays 3.
        OperationRecordDetailsActivity.startAcitivty(this, bean.guid ?: "", bean.state
                , if (bean.node == 6) 1 else bean.node)
    }

    override fun refresh() {
        super.refresh()
        // The page is reset before requesting, so a pull-to-refresh always starts from page 1.
        page = 1
        getData()
    }

    override fun getData(t: CardOperListBean) {
        // The page advances only when getListReturn returns true, so a rejected page is requested
        // again on the next load-more. For example, after pages 1 and 2 succeed, page is 3.
        if (!getListReturn(mAdapter, refresh_layout, t, t.content, page)) return
        page++
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, code == 0)
    }

    override fun onLoadMoreRequested() {
        // Load-more reuses the current page counter without resetting it.
        getData()
    }
}
