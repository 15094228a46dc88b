/*
 * Shows the user's purchase records in a paged list with pull-to-refresh and load-more. The flow
 * starts in init, which wires the recycler view, the adapter and the refresh layout. refresh and
 * onLoadMoreRequested both call getData, which asks the presenter for the current page. The
 * presenter answers through orderRecordList or fail. Each row's child views either copy the order
 * id or open the order's details.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.OrderListBean
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.OrderListAdapter
import com.rallemex.sharebooks.operation.presenter.MyBuyBookListPresenter
import com.rallemex.sharebooks.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_my_buy_book_list.*

/**
 * 描述:购买记录
 */
class MyBuyBookListActivity : BaseActivity<MyBuyBookListPresenter>(), CommonViewInterface.MyBuyBookListActivityView {

    override fun init() {

        initStatusBar(all_title_bar)
        txt_bar_title.text = "购买记录"
        initRecyclerView(rec_content, mAdapter, refresh_layout, true)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The bean is read by position before the switch, so both branches act on the same order.
        val bean = mAdapter.data[position]
        when (view?.id) {

            R.id.copy -> {
                //获取剪贴板管理器：
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 创建普通字符型ClipData
                val mClipData = ClipData.newPlainText(null, bean.order_id)
                // 将ClipData内容放到系统剪贴板里。
                cm.primaryClip = mClipData
                ToastUtils.showShort("复制成功")
            }

            R.id.look_details, R.id.order_status_operation -> {
                // 查看详情
                startActivity(this, MyBuyBookDetailsActivity::class.java, arrayOf("guid"), arrayOf(bean.guid ?: ""))
            }
        }

    }


    override fun refresh() {
        super.refresh()
        // The page is reset before getData, so a refresh always requests page 1.
        page = 1
        getData()
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        // Load-more reuses the current page, which was already advanced after the last accepted
        // load.
        getData()
    }

    private fun getData() {
        mPresenter.orderRecordList(mUserHelper.userId, page)
    }

    // This is the next page number to request, and it starts at 1.
    var page = 1
    override fun orderRecordList(t: OrderListBean) {

        if (getListReturn(mAdapter, refresh_layout, t, t.content, page)) {
            // The page advances only when getListReturn returns true. For example, after page 1 is
            // accepted it becomes 2, so the next load-more asks for page 2.
            page++
        }
    }

    var mAdapter: OrderListAdapter = OrderListAdapter()


    override fun fail(code: Int, e: Throwable) {
        // The refresh layout and whether code is 0 are passed along with the error.
        showFailText(refresh_layout, e, code == 0)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_my_buy_book_list
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        // Builds the Dagger component with this activity in CommonModule and injects into it.
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this))
            .build().inject(this)
    }
}
