/*
 * Shows a paged list of the user's books, either still borrowed or already returned depending on a
 * type argument, and lets the user renew a borrowed book. init reads the type, builds the adapter
 * and hooks up pull-to-refresh and load-more. refresh resets page to 1, and getData asks the
 * presenter for that page. The presenter answers through borrowLibList, which adds the result and
 * advances page. A renewal answer arrives through renewBook and, on success, makes the refresh
 * layout reload the list.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseFragment
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.MyBorrowBookListBean
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.MyBorrowBookListAdapter
import com.rallemex.sharebooks.operation.presenter.MyBorrowBookListPresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.dialog.OkDialog
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_my_borrow_book_list.*

class MyBorrowBookListFragment : BaseFragment<MyBorrowBookListPresenter>(), CommonViewInterface.MyBorrowBookListFragmentView {

    // Built in init with the type, so init must run before any click or list callback touches it.
    lateinit var mAdapter: MyBorrowBookListAdapter

    // Next page to request. refresh sets it to 1, and it goes up only after a successful load:
    // page 1 loads, page becomes 2, and the next load-more asks for page 2.
    var page = 1

    // Either "borrow" or "return"; any other value, including the empty default, makes getData
    // send no request.
    lateinit var type: String

    override fun setLayoutId() = R.layout.fragment_my_borrow_book_list

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this)).build().inject(this)
    }

    override fun init() {
        // A missing argument or key falls back to an empty type.
        type = arguments?.getString(ViewPagerAdapter.KYE) ?: ""
        mAdapter = MyBorrowBookListAdapter(type)
        initRecyclerView(rec_content, mAdapter, refresh_layout, true)
        mAdapter.setOnLoadMoreListener(this, rec_content)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Each field read below uses safe calls, so any null part of the item sends an empty
        // string instead of failing.
        val item = mAdapter.data[position]
        when (view.id) {
            R.id.look_details -> {
                CommonDialog(mContext, "您是否要续借此书？", object : CallBack {
                    override fun doNext(resultCode: Int) {
                        // The dialog reports 0 for the confirming choice; any other code leaves
                        // the book unrenewed.
                        if (resultCode == 0) {
                            mPresenter.renewBook(mUserHelper.getUserId(), item?.book_info?.ban_code
                                    ?: "", item?.user_info?.carder_id ?: "", item?.lib_info?.lib_id
                                    ?: "")
                        }
                    }
                }).show()
            }
            R.id.rec_item_img -> BigPictureActivity.startActivity(mContext, 0, arrayListOf("https://www.bookshare.example/Uploads/${item?.book_info?.img}"))
            else -> {
            }
        }
    }

    override fun renewBook(t: CommonData) {
        if (checkData(t)) {
            ToastUtils.showShort(t.msg)
            // Reloads the list so the renewed book shows its new state.
            refresh_layout.autoRefresh()
        } else {
            t.msg?.let {
                if (it.isNotEmpty() && activity != null) {
                    // Shown only for a non-empty message and while the fragment still has an
                    // activity, which the !! relies on.
                    OkDialog(activity!!, it, 0, null).show()
                }
            }
        }
    }

    override fun onLoadMoreRequested() {
        getData()
    }

    override fun borrowLibList(t: MyBorrowBookListBean) {
        // getListReturn decides whether the page was taken; only then does the counter move on, so
        // a failed page is asked for again.
        if (getListReturn(mAdapter, refresh_layout, t, t.content, page)) {
            page++
        }
    }

    override fun fail(code: Int, e: Throwable) {
        // code 0 is passed as the flag to showFailText.
        showFailText(refresh_layout, e, code == 0)
    }

    override fun refresh() {
        super.refresh()
        // Reset before fetching so the list starts again from the first page.
        page = 1
        getData()
    }

    private fun getData() {
        // Maps the tab type to the status string the presenter sends.
        when (type) {
            "borrow" -> mPresenter.borrowLibList(mUserHelper.getUserId(), "BORROW", page)
            "return" -> mPresenter.borrowLibList(mUserHelper.getUserId(), "RETUENED", page)
        }
    }
}
