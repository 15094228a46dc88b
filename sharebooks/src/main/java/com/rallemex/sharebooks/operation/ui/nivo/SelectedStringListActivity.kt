/*
 * Shows a paged list of curated items and opens the detail screen for a tapped item. A refresh
 * resets the page counter to 1 and asks the presenter for data. A load-more request asks for the
 * current counter. The presenter answers through getDataList, which passes the result to the base
 * class's getListReturn and advances the counter only when that call returns true. Dependencies,
 * including the presenter, are injected through the Dagger component in setActivityComponent.
 */
package com.rallemex.sharebooks.operation.ui.nivo

import android.view.View
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.SelectedStringBean
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.ReadFineAdapter
import com.rallemex.sharebooks.operation.presenter.SelectedStringListPresenter
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * 阅享精选列表
 */
class SelectedStringListActivity : BaseActivity<SelectedStringListPresenter>(), CommonViewInterface.SelectedStringListActivityView {

    /**
     * This adapter is shared by the list setup in init, the item lookup on click and the result
     * handling in getDataList, so adapter positions index its data directly.
     */
    var mAdapter: ReadFineAdapter = ReadFineAdapter(true)
    /**
     * The next page to request: it starts at 1, is reset to 1 on refresh and moves forward only
     * after a load that getListReturn accepts.
     */
    var page: Int = 1

    override fun init() {
        // 初始化导航栏
        initStatusBar(findViewById(R.id.all_title_bar))
        findViewById<TextView>(R.id.txt_bar_title).text = "阅享精选"

        // 初始化RecyclerView
        initRecyclerView(findViewById(R.id.rec_content), mAdapter,
                findViewById(R.id.refresh_layout), true)
    }

    override fun refresh() {
        super.refresh()
        // The reset comes before getData so that a pull-to-refresh always fetches the first page
        // instead of continuing from the last one.
        page = 1
        getData()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Items whose news_guid is null are ignored, so tapping them opens nothing.
        val guid = mAdapter.data[position].news_guid
        if (guid != null) {
            startActivity(this, SelectedStringListDetailsActivity::class.java,
                    arrayOf(SelectedStringListDetailsActivity.NEWS_GUID),
                    arrayOf(guid))
        }
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        // The page is not incremented here because getDataList already advanced it. For example,
        // after page 1 loads, page is 2, so load-more requests page 2.
        getData()
    }

    private fun getData() {
        mPresenter.getListData(page)
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun getDataList(selectedStringBean: SelectedStringBean) {
        // A rejected or empty result leaves page unchanged, so the next load-more retries the same
        // page.
        if (getListReturn(mAdapter, findViewById(R.id.refresh_layout), selectedStringBean, selectedStringBean.content, page)) {
            page++
        }
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(findViewById(R.id.refresh_layout), e, code == 0)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_selected_string_list
    }
}
