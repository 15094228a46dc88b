/*
 * Lists the books of one chest, lets the user filter them by the first character of door_id,
 * search them, reserve or cancel a reservation, and open a book's details. init parses the
 * fragment argument into caseGuid, use_type_state and case_type. Refresh and load-more go through
 * getData_2 to the presenter, whose callbacks (getBookListByType, makebook, checkPwd, fail) update
 * the two adapters. Shared state (page, info, data, contentBean, HORIZONTAL_NUMBER) links these
 * calls. contentBean must be set by an item click before toDetails or makebook run.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseFragment
import com.rallemex.sharebooks.bean.BookChestListBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.MakeBookBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBackT
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.BookChestAdapter
import com.rallemex.sharebooks.operation.adapter.LetterAdapter
import com.rallemex.sharebooks.operation.presenter.BookChestOrderFragmentPresenter
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.rallemex.sharebooks.view.dialog.OkDialog
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_book_chest.*

/**
 * 类描述：宝箱书架
 */
class BookChestOrderFragment : BaseFragment<BookChestOrderFragmentPresenter>(), CommonViewInterface.BookChestOrderFragmentView {
    // The item last clicked; toDetails and makebook act on it.
    var contentBean: BookChestListBean.ContentBean? = null
    lateinit var mAdapter: BookChestAdapter
    lateinit var mAdapter2: LetterAdapter
    var letters: ArrayList<String> = ArrayList()
    // Full unfiltered list from the last case_type 1 load, kept so the letter filter can rebuild
    // mAdapter from it.
    var data: ArrayList<BookChestListBean.ContentBean> = ArrayList()

    override fun init() {
        // The argument is three values joined by "&#", for example "g1&#sell&#2" gives caseGuid
        // "g1", use_type_state "sell" and case_type 2; any other count leaves the defaults.
        var keys = arguments?.getString(ViewPagerAdapter.KYE)?.split("&#")
        if (keys?.size == 3) {
            caseGuid = keys[0]
            use_type_state = keys[1]
            case_type = keys[2].toInt()
        }
        // With an empty type mAdapter is never initialized, which is why rxBusBack checks
        // ::mAdapter.isInitialized before using it.
        if (TextUtils.isEmpty(use_type_state)) {
            showFailText(refresh_layout, Throwable("无type值"), true)
        } else {
            mAdapter = BookChestAdapter(Constant.YES, use_type_state, case_type)
            // The lookup reads HORIZONTAL_NUMBER at layout time, so changing it and notifying the
            // adapter re-lays every item with the new span.
            initRecyclerView(rec_content, mAdapter, refresh_layout, case_type == 2, 3).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = HORIZONTAL_NUMBER
            }
        }
        mAdapter2 = LetterAdapter()
        initRecyclerView(all_title_bar, mAdapter2, 8)
        if (case_type == 2) { //查询模式
            submit_search.visibility = View.VISIBLE
        }
        // Only the search key triggers a reload and returns true to consume the event; other
        // actions return false and fall through to default handling.
        edit_text.setOnEditorActionListener { v, actionId, event ->
            var empty = if (actionId == EditorInfo.IME_ACTION_SEARCH) {//输入框  回车事件
                refresh_layout.autoRefresh()
                true
            } else false
            empty
        }
    }

    // On failure, operationByCode receives a callback, and the string it returns is sent to the
    // presenter's checkPwd together with the user id.
    override fun makebook(commonData: MakeBookBean) {
        if (checkData(commonData)) {
            if (!TextUtils.isEmpty(commonData.msg)) {
                activity?.apply {
                    OkDialog(this, commonData.msg, 0, null).show()
                }
            }
            refresh_layout.autoRefresh()
        } else commonData.operationByCode(activity, object : CallBackT<String> {
            override fun doNext(code: Int, data: String) {
                mPresenter.checkPwd(mUserHelper.getUserId(), data)
            }
        })
    }

    // Only a successful result shows its message; failures show nothing here.
    override fun checkPwd(t: CommonData) {
        if (checkData(t)) {
            ToastUtils.showShort(t.msg)
        }
    }

    override fun rxBusBack(data: RxMessageObject) {
        when (data.type) {
            2,
            3 -> {
                refresh_layout.autoRefresh()
            }
            // Type 12 carries the new span per item as an Int; a payload of any other type is
            // ignored.
            12 ->
                (data.any as? Int)?.let {
                    HORIZONTAL_NUMBER = it
                    if (::mAdapter.isInitialized) mAdapter.notifyDataSetChanged()
                }
            13 ->
                refresh_layout.autoRefresh()
        }
    }

    var use_type_state = ""
    var case_type = 1

    var HORIZONTAL_NUMBER = 1

    // contentBean is set before the view id is checked, so any child click in the book list
    // changes the current item, even with a layout value other than 1 or 3.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter is BookChestAdapter) {
            contentBean = mAdapter.data[position]
            if (HORIZONTAL_NUMBER == 3) {
                when (view.id) {
                    R.id.look_details -> {
                        toDetails()
                    }
                    R.id.operation_tv_details -> {
                        mAdapter.setPositions(position)
                    }
                    R.id.submit -> {
                        makebook()
                    }
                    else -> {
                    }
                }
            } else if (HORIZONTAL_NUMBER == 1) {
                when (view.id) {
                    R.id.vertical_submit -> {
                        // In the single-column layout, a "sell" type opens details instead of
                        // reserving.
                        if ("sell" != use_type_state)
                            makebook()
                        else toDetails()
                    }
                    R.id.operation_tv_details -> toDetails()
                }
            }
        } else if (adapter is LetterAdapter) {
            mAdapter2.point = position
            // Example: door_ids "A12", "B3" and "A7" with "A" selected keep A12 and A7; books with
            // an empty door_id never match a letter.
            when (mAdapter2.data[position]) {
                "全部" -> {
                    mAdapter.data.clear()
                    mAdapter.data.addAll(data)
                    mAdapter.notifyDataSetChanged()
                }
                else -> {
                    // This local list shadows the field, so the loop reads the full list through
                    // this.data.
                    var data = ArrayList<BookChestListBean.ContentBean>()
                    this.data.forEach {
                        if (it.door_id.isNullOrEmpty()) return@forEach
                        if (it.door_id!!.subSequence(0, 1) == mAdapter2.data[position]) data.add(it)
                    }
                    mAdapter.data.clear()
                    mAdapter.data.addAll(data)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun toDetails() {
        // Does nothing when no item is selected or it has no guid.
        contentBean?.guid?.also {
            startActivity(activity, BookChestOrderDetailsActivity::class.java, arrayOf("book_guid", "use_type"), arrayOf(it, use_type_state))
        }
    }

    fun makebook() {
        // Nothing happens unless the user is logged in and real-name verified; redeem_code true
        // blocks reserving altogether.
        if (mUserHelper.isLoginAndRealName(activity)) {
            if (contentBean?.redeem_code == true) {
                OkDialog(activity!!, "此书不允许预约，请换一本尝试", 0, null).show()
            } else {
                when (contentBean?.is_make) {
                    1 -> { //我的预约
                        // Cancelling sends only make_guid with empty user and book ids, while
                        // reserving below sends the user id and book guid with an empty make_guid.
                        mPresenter.makebook("", "", contentBean?.make_guid ?: "", "unmake")
                    }
                    2 -> { //被预约
                        ToastUtils.showShort("该书籍已被人预约，请换一本书籍尝试")
                    }
                    3 -> { //点击预约
                        mPresenter.makebook(mUserHelper.getUserId(), contentBean?.guid ?: "", "", "make")
                    }
                    else -> {
                    }
                }
            }
        }
    }

    var page = 1
    var caseGuid = ""
    // case_type 1 receives the whole chest in one response and builds the letter bar; case_type 2
    // pages through getListReturn.
    override fun getBookListByType(bookChestListBean: BookChestListBean) {
        when (case_type) {
            1 -> {
                closeRefreshLayout(refresh_layout)
                showRecContent()
                if (checkData(bookChestListBean)) {
                    // Replaces the field the letter filter reads, so a reload resets what "全部"
                    // restores.
                    data = (bookChestListBean.content ?: arrayListOf()) as ArrayList<BookChestListBean.ContentBean>
                    letters.clear()
                    letters.add("全部")
                    bookChestListBean.content?.forEach {
                        if (it.door_id.isNullOrEmpty()) return@forEach
                        var of = it.door_id?.subSequence(0, 1).toString()
                        if (!letters.contains(of)) letters.add(of)
                    }
                    // The bar is shown only when at least one book has a door_id, since "全部" alone
                    // gives a size of 1.
                    ViewUtils.setGone(letters.size > 1, all_title_bar)
                    if (letters.size > 1) {
                        mAdapter2.data.clear()
                        mAdapter2.data.addAll(letters)
                        mAdapter2.notifyDataSetChanged()
                        mAdapter2.point = 0
                    }
                } else showEmpty(R.mipmap.icon_kong, Constant.NODATA_EXCEPTION)
                // The book list is reset from the response even when checkData fails, so a failed
                // load clears what was shown.
                mAdapter.data.clear()
                if (bookChestListBean.content?.isNotEmpty() == true) {
                    mAdapter.data.addAll(bookChestListBean.content!!)
                }
                mAdapter.notifyDataSetChanged()
            }
            2 -> {
                // page grows only when getListReturn returns true, so the next load-more requests
                // the following page.
                if (getListReturn(mAdapter, refresh_layout, bookChestListBean, bookChestListBean.content, page)) {
                    page++
                }
            }
        }
    }

    override fun refresh() {
        super.refresh()
        // A refresh starts at page 1 and takes the current search text, which load-more then
        // reuses.
        page = 1
        info = edit_text.text.toString()
        getData_2()
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        getData_2()
    }

    private fun getData_2() {
        // Writes the saved query back into the box, so load-more keeps the refresh's query even if
        // the text was edited since.
        edit_text.setText(info)
        when (case_type) {
            1 -> {//一页全部请求回来
                // A page size of 9999 fetches all books at once for case_type 1; case_type 2 asks
                // for 15 per page.
                mPresenter.getBookListByType(mUserHelper.getUserId(),
                        caseGuid,
                        use_type_state,
                        "direct",
                        page.toString(),
                        9999,
                        info)
            }
            2 -> {
                mPresenter.getBookListByType(mUserHelper.getUserId(),
                        caseGuid,
                        use_type_state,
                        "direct",
                        page.toString(), 15, info)
            }
            else -> {
            }
        }
    }

    var info = ""

    override fun setActivityComponent(appComponent: AppComponent) {
        // Injects this fragment through the common component, with CommonModule given this
        // fragment as the view.
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun setLayoutId(): Int = R.layout.fragment_book_chest

    override fun fail(code: Int, e: Throwable) {
        // Passes whether code is 0 as the third argument of showFailText.
        showFailText(refresh_layout, e, code == 0)
    }
}
