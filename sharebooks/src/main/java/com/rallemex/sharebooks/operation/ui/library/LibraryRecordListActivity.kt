/*
 * Shows the current user's application records as a paged list loaded through the presenter.
 * refresh starts again at page 1, onLoadMoreRequested asks for the current page, and myApplyList
 * moves page forward only when getListReturn reports success, so page always holds the next page
 * to fetch. Each row can cancel its application after a confirmation dialog or open a detail
 * screen with request code 0. A successful cancel, or an OK result from that screen, reloads the
 * list through the refresh layout.
 */
package com.rallemex.sharebooks.operation.ui.library

import android.app.Activity
import android.content.Intent
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LibraryRecordEntity
import com.rallemex.sharebooks.bean.LibraryRecordListBean
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.LibraryRecordListAdapter
import com.rallemex.sharebooks.operation.presenter.LibraryRecordListPresenter
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_library_record_list.*

class LibraryRecordListActivity : BaseActivity<LibraryRecordListPresenter>(), CommonViewInterface.LibraryRecordListView {

    // Next page number to request; starts at 1 and is reset to 1 by refresh.
    var page = 1
    var mAdapter = LibraryRecordListAdapter()

    override fun cancelApply(t: CommonData) {
        if (checkData(t)) {
            ToastUtils.showShort("撤销成功")
            refresh_layout.autoRefresh()
        }
    }

    override fun myApplyList(t: LibraryRecordListBean) {
        // After page 1 loads successfully, page becomes 2 and the next load-more asks for page 2;
        // on a false result page stays the same, so the same page is requested again.
        if (getListReturn(mAdapter, refresh_layout, t, t.content, page)) {
            page++
        }
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(refresh_layout, e, code == 0)
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        // Not incremented here; myApplyList advances page only after a successful load.
        mPresenter.myApplyList(mUserHelper.getUserId(), page)
    }

    override fun init() {
        txt_bar_title.text = "申请记录"
        barToAccent(false)
        initRecyclerView(rec_content, mAdapter, refresh_layout, true)
    }

    override fun refresh() {
        super.refresh()
        // Reset before requesting, so a pull-to-refresh shows page 1 again even after several
        // load-more rounds.
        page = 1
        mPresenter.myApplyList(mUserHelper.getUserId(), page)
    }

    override fun setLayoutId(): Int = R.layout.activity_library_record_list

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 matches the one used to open LibraryRecordDetailsActivity, so only an OK
        // result from that screen reloads the list.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            refresh_layout.autoRefresh()
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The position indexes mAdapter.data directly, and the cast expects every row to be a
        // LibraryRecordEntity.
        val item = mAdapter.data[position] as LibraryRecordEntity
        when (view?.id) {
            R.id.cancel -> {
                //撤销申请
                CommonDialog(mContext, "你确定要撤销该条申请吗？", object : CallBack {
                    override fun doNext(flag: Int) {
                        // Only flag 0 from the dialog sends the cancel; a null guid is sent as an
                        // empty string.
                        if (flag == 0) {
                            mPresenter.cancelApply(mUserHelper.getUserId(), item.guid ?: "")
                        }
                    }
                }).show()
            }
            // Passes the record guid under the key "applyid" with request code 0, which links the
            // return to onActivityResult.
            R.id.btn_warmhand -> {
                //跳转详情
                startActivity(this, LibraryRecordDetailsActivity::class.java, arrayOf("applyid"), arrayOf(item.guid
                        ?: ""), 0)
            }
        }
    }
}
