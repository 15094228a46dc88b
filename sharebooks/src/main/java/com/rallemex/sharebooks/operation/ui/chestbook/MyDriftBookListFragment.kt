/*
 * Shows one page at a time of the user's drift books of one type, the type coming from the
 * fragment argument under ViewPagerAdapter.KYE. A pull refresh resets page to 1 before fetching,
 * while load-more fetches the current page. The presenter answers through getMyDriftBook, which
 * passes the result to getListReturn and moves page forward only when that succeeds. Item child
 * clicks open the track screen or the lending screen, or ask to report the book lost; a lost
 * report that passes checkData reloads the list through the refresh layout.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseFragment
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.DriftBookInfoListByCodeBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.MyDriftBookAdapter
import com.rallemex.sharebooks.operation.presenter.MyDriftBookListPresenter
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_my_drift_book.*

//我的漂流书列表页面
class MyDriftBookListFragment : BaseFragment<MyDriftBookListPresenter>(), CommonViewInterface.MyDriftBookListFragmentView {
    // Next page to request: it starts at 1, refresh resets it, and it grows only after a
    // successful load, so a failed load asks for the same page again.
    var page = 1
    lateinit var mAdapter: MyDriftBookAdapter
    override fun init() {
        val bookType = arguments?.getString(ViewPagerAdapter.KYE) ?: ""
        // The argument must be a numeric string, because Integer.parseInt throws
        // NumberFormatException on the "" fallback or on any non-numeric text.
        mAdapter = MyDriftBookAdapter(Integer.parseInt(bookType))
        initRecyclerView(rec_content, mAdapter, refresh_layout, true)
        mAdapter.onItemChildClickListener = this
    }

    override fun refresh() {
        super.refresh()
        // Set before getData so the request asks for the first page and getListReturn clears the
        // old rows.
        page = 1
        getData()
    }

    override fun onLoadMoreRequested() {
        // page is not increased here because the previous successful result already moved it
        // forward.
        getData()
    }

    private fun getData() {
        val bookType = arguments?.getString(ViewPagerAdapter.KYE) ?: ""
        mPresenter.getMyDriftBook(mUserHelper.userId, page, bookType)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The cast assumes every adapter item is a BookInfoBean; any other item type throws
        // ClassCastException.
        val list = adapter.getItem(position) as DriftBookInfoListByCodeBean.ContentBean.BookInfoBean
        when (view.id) {
            //漂流轨迹
            R.id.drift_trajectory -> {
                startActivity(mContext, DriftingTrackActivity::class.java, arrayOf(DriftingTrackActivity.ID), arrayOf(list.id ?: ""))
            }
            //转借
            R.id.rl_zhuanjie -> {
                // The key and value arrays are matched by position, so both must keep the same
                // order; null book fields are sent as empty strings.
                startActivity(mContext, MyDriftOtherActivity::class.java,
                        arrayOf(MyDriftOtherActivity.ID,
                                MyDriftOtherActivity.BOOK_COVER,
                                MyDriftOtherActivity.BOOK_NAME,
                                MyDriftOtherActivity.BOOK_AUTHER),
                        arrayOf(list.id ?: "",
                                list.thumb_img ?: "",
                                list.book_name ?: "",
                                list.author ?: ""))
            }
            //丢失
            R.id.rl_diushi -> {
                CommonDialog(mContext, "您确定要申请吗？", object : CallBack {
                    override fun doNext(tag: Int) {
                        // Only tag 0 sends the lost request, and every other tag closes the dialog
                        // without a call.
                        if (tag == 0)
                            mPresenter.bookLost(list.id ?: "")
                    }
                }).show()
            }
        }
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(refresh_layout, e, code == 0)
    }

    // Fills the adapter on success; otherwise shows the empty or error state
    override fun <T> getListReturn(mAdapter: BaseQuickAdapter<T, *>, refresh_layout: SwipeRefreshLayout, commonData: CommonData, list: List<T>?, page: Int): Boolean {
        closeRefreshLayout(refresh_layout)
        showRecContent()
        // Success needs the SUCCESS code and a non-null list. For example, page 1 with 10 items
        // clears the old rows and shows 10, while page 2 with 0 items appends nothing, ends
        // load-more and still returns true.
        if (Constant.SUCCESS == commonData.code && list != null) {
            closeLoadMore(mAdapter, list.isEmpty())
            if (page == 1)
                mAdapter.data.clear()
            mAdapter.data.addAll(list)
            mAdapter.notifyDataSetChanged()
            return true
        }
        // CODE_203 stops load-more, and the empty placeholder appears only on page 1 so rows
        // already loaded stay visible.
        if (commonData.code == Constant.CODE_203) {
            closeLoadMore(mAdapter, true)
            if (page == 1)
                showEmpty(R.mipmap.icon_kong, Constant.NODATA_EXCEPTION)
        } else if (!TextUtils.isEmpty(commonData.msg)) {
            closeLoadMore(mAdapter, false)
            showEmpty(R.mipmap.icon_kong, commonData.msg)
            if (isVisibleToUser)
                ToastUtils.showShort(commonData.msg)
        } else {
            closeLoadMore(mAdapter, false)
            showEmpty(R.mipmap.icon_kong, Constant.CONNECT_EXCEPTION)
            if (isVisibleToUser)
                ToastUtils.showShort(Constant.CONNECT_EXCEPTION)
        }
        // Returning false leaves page unchanged at the caller.
        return false
    }

    override fun getMyDriftBook(t: DriftBookInfoListByCodeBean) {
        // For example, page 1 succeeds and page becomes 2, so the next load-more requests page 2.
        if (getListReturn(mAdapter, refresh_layout, t, t.content?.data, page))
            page++
    }

    override fun bookLost(t: CommonData) {
        if (checkData(t)) {
            refresh_layout.autoRefresh()
        }
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        // Builds the component with this fragment as the view in CommonModule and injects its
        // fields, such as mPresenter.
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun setLayoutId(): Int = R.layout.fragment_my_drift_book
}
