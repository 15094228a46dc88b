/*
 * Lists the user's book records for one tab, loading them page by page through
 * MyShareBookListPresenter and letting the user open or delete an entry. The tab key, read from
 * the arguments under ViewPagerAdapter.KYE, becomes type "1" or "2" for loading, deleting and
 * opening details, so one class serves both tabs. A refresh resets page to 1 and requests data.
 * The presenter replies through getData(BookListInfoBean), which moves page forward only on
 * success. A successful delete, or an RxBus message of type 19, triggers autoRefresh so the list
 * reloads from the start.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseFragment
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.bean.BookListInfoBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.MyBookListAdapter
import com.rallemex.sharebooks.operation.presenter.MyShareBookListPresenter
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_my_share_book_list.*

class MyShareBookListFragment : BaseFragment<MyShareBookListPresenter>(),
    CommonViewInterface.MyShareBookListFragmentView,
    BaseQuickAdapter.OnItemChildLongClickListener {


    lateinit var mAdapter: MyBookListAdapter
    // Next page to request: refresh resets it to 1, and it grows only after getListReturn accepts
    // a response, so a failed load asks for the same page again.
    var page = 1
    // Presenter callback for a delete; the list reloads only when checkData accepts the result.
    override fun shareBorrowDel(t: CommonData) {
        if (checkData(t)) {
            refresh_layout.autoRefresh()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_my_share_book_list
    }

    /**
     * 初始化
     */
    override fun init() {
        // The adapter gets the tab key, or an empty string when the arguments or the key are
        // missing.
        mAdapter = MyBookListAdapter(arguments?.getString(ViewPagerAdapter.KYE) ?: "")
        initRecyclerView(rec_content, mAdapter, refresh_layout, true)
        mAdapter.onItemChildLongClickListener = this
    }

    override fun onItemChildLongClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ): Boolean {
        // The cast assumes every adapter item is a BookInfoBean.
        val bookInfoBean = mAdapter.data[position] as BookInfoBean
        CommonDialog(
            activity,
            "你确定要删除记录吗？",
            object :
                CallBack {
                override fun doNext(i: Int) {
                    when (i) {
                        // Only dialog choice 0 sends the delete; any other value does nothing
                        // here.
                        0 -> {
                            // A null id is sent as an empty string, and an unmatched tab key sends
                            // an empty type.
                            mPresenter.shareBorrowDel(
                                bookInfoBean.id ?: "",
                                mUserHelper.userId,
                                when (arguments?.getString(ViewPagerAdapter.KYE)) {
                                    "分享" -> "1"
                                    "换书" -> "2"
                                    else -> ""
                                }
                            )
                        }
                    }
                }

            }
        ).show()
        // Returning true consumes the long click.
        return true
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val bean = mAdapter.data[position] as BookInfoBean
        // Opens the details screen with the item id and the same type mapping used for deletion;
        // for example, the "换书" tab passes type "2".
        startActivity(
            activity,
            MyShareBookDetailsActivity::class.java,
            arrayOf("id", "type"),
            arrayOf(
                bean.id ?: "",
                when (arguments?.getString(ViewPagerAdapter.KYE)) {
                    "分享" -> "1"
                    "换书" -> "2"
                    else -> ""
                }
            )
        )
    }

    /**
     * 刷新
     */
    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        // Only message type 19 reloads the list; other types get just the base handling.
        if (data.type == 19) refresh_layout.autoRefresh()
    }

    override fun refresh() {
        super.refresh()
        // Page must be reset before getData so the reload starts from the first page.
        page = 1
        getData()

    }

    private fun getData() {
        // With a missing or unknown key no request is sent, unlike delete and details, which send
        // an empty type.
        when (arguments?.getString(ViewPagerAdapter.KYE)) {
            "分享" -> {
                mPresenter.getData(mUserHelper.userId, page, "1")
            }
            "换书" -> {
                mPresenter.getData(mUserHelper.userId, page, "2")
            }
        }

    }

    /**
     * 获取数据
     */
    override fun getData(t: BookListInfoBean) {


        // page increases only when getListReturn reports success; for example, after page 1 loads,
        // the next load-more requests page 2.
        if (getListReturn(
                mAdapter,
                refresh_layout,
                t,
                t.content,
                page
            )
        ) page++
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        // Uses the current page, which the last successful load already advanced.
        getData()
    }

    /**
     * 注入
     */
    override fun setActivityComponent(appComponent: AppComponent) {
        // Builds the component with this fragment passed to CommonModule, then injects this
        // fragment's dependencies.
        DaggerCommonComponent
            .builder()
            .appComponent(appComponent)
            .commonModule(CommonModule(this))
            .build()
            .inject(this)
    }


    /**
     * 失败
     */
    override fun fail(code: Int, e: Throwable) {
        // The last flag is true only when the failure code is 0.
        showFailText(refresh_layout, e, code == 0)
    }
}
