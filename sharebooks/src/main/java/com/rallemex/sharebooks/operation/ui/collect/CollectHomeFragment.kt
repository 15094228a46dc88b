/*
 * Shows a paged list of other users' collections and handles taps inside its rows: book covers,
 * the category, the user, the avatar and a follow toggle. Paging state lives in page and content.
 * refresh clears the search text and refreshOfContent sets it, and both restart at page 1 before
 * getData asks the presenter. Results return to getList, which advances page only when
 * getListReturn reports success. Follow results return to attention, which uses position to update
 * the row that was tapped.
 */
package com.rallemex.sharebooks.operation.ui.collect

import android.content.Context
import android.text.TextUtils
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseFragment
import com.rallemex.sharebooks.bean.Attention
import com.rallemex.sharebooks.bean.LibraryHomeListBean
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.LibraryHomeAdapter
import com.rallemex.sharebooks.operation.presenter.CollectHomePresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.operation.ui.home.OtherUseInfoActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class CollectHomeFragment : BaseFragment<CollectHomePresenter>()
        , CommonViewInterface.CollectHomeFragmentView {
    override fun setLayoutId(): Int = R.layout.fragment_library_home

    /**
     * Index of the row whose child was last clicked; attention writes its result into this row.
     */
    var position = 0
    var mAdapter: LibraryHomeAdapter = LibraryHomeAdapter(mUserHelper.userId)
    /**
     * Next page to request. It starts at 1 and grows by one after each accepted load.
     */
    var page = 1
    /**
     * Search filter sent with every page request; an empty string means no filter.
     */
    var content = ""
    override fun init() {

        initRecyclerView(requireView().findViewById(R.id.rec_content), mAdapter, requireView().findViewById(R.id.refresh_layout), true)
    }

    /**
     * On success this shows the message and posts a type 9 bus event. It then sets the stored
     * row's is_attention, defaulting to 3 when the reply has no content, and redraws only that
     * row.
     */
    override fun attention(attention: Attention) {
        if (checkData(attention)) {
            ToastUtils.showShort(attention.msg)
            RxBus.getDefault().post(RxMessageObject(9))
            //修改关注文字
            val contentBean = mAdapter.data[position] as LibraryHomeListBean.ContentBean
            contentBean.is_attention = attention.content?.is_attention ?: 3
            mAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Bus events of type 2, 3 and 9 all trigger an automatic refresh; 9 is the type that attention
     * posts.
     */
    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        when (data.type) {
            2 -> {
                requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
            }
            3 -> {
                requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()

            }
            9 -> {
                requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()

            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Stored before the branch so that a later attention reply updates this same row.
        this.position = position


        val contentBean = mAdapter.data[position] as LibraryHomeListBean.ContentBean
        val guid = contentBean.other_user_guid
        when (view.id) {
            R.id.book_cover_0 -> {
                setBigActivity(contentBean, 0, guid)
            }
            R.id.book_cover_1 -> {
                setBigActivity(contentBean, 1, guid)
            }
            R.id.book_cover_2 -> {
                setBigActivity(contentBean, 2, guid)
            }
            // Opens the book list for this category, using the code and name joined by a space as
            // the title; null ids become empty strings.
            R.id.book_single -> {
                startActivity(getActivity() as Context, CollectBookListByTypeActivity::class.java
                        , arrayOf("other_user_guid", "type_id", "type_name"), arrayOf(guid ?: ""
                        , contentBean.type_id ?: "", "${contentBean.type_code} ${contentBean.type_name}"))
            }
            R.id.book_item -> {
                startActivity(getActivity() as Context, OtherUseInfoActivity::class.java
                        , arrayOf("other_user_guid"), arrayOf(contentBean.other_user_guid ?: ""))
            }
            R.id.library_user_circle -> {
                BigPictureActivity.startActivity(getActivity() as Context, 0, arrayListOf(contentBean.head_img
                        ?: ""))
            }

            // Nothing happens when guid is null. A value of 3 calls attention, 2 calls cancelAtten
            // directly, and 1 calls cancelAtten. Values 3 and 1 also need isLoginAndRealName to
            // pass, so a failed check does nothing.
            R.id.submit_click -> {
                guid?.let {
                    if (contentBean.is_attention == 3 && mUserHelper.isLoginAndRealName(getActivity() as Context)) {
                        mPresenter.attention(mUserHelper.userId, it)
                    } else if (contentBean.is_attention == 2 || (contentBean.is_attention == 1 && mUserHelper.isLoginAndRealName(getActivity() as Context))) {
                        mPresenter.cancelAtten(mUserHelper.userId, it)
                    }
                }

            }
        }
    }

    /**
     * Opens details for cover i only when book_info has more than i entries and that book's guid
     * is not empty. For example, with two books and i = 2 the method returns early.
     */
    private fun setBigActivity(contentBean: LibraryHomeListBean.ContentBean, i: Int, guid: String?) {
        contentBean.book_info?.let {
            if (it.size <= i) return
            val bookGuid = it[i].book_guid
            if (!TextUtils.isEmpty(bookGuid)) {
                startActivity(getActivity() as Context, CollectBookDetailsActivity::class.java, arrayOf("bookid"),
                        arrayOf(bookGuid ?: ""))
            }

        }
    }

    /**
     * Starts a new search from page 1 with txt as the filter; later load-more calls keep this
     * filter.
     */
    fun refreshOfContent(txt: String) {
        content = txt
        page = 1
        getData()
    }

    /**
     * Pull-to-refresh drops any search filter and reloads from page 1.
     */
    override fun refresh() {
        super.refresh()
        page = 1
        content = ""
        getData()
    }

    /**
     * Requests the next page with the current page and content, without resetting either.
     */
    override fun onLoadMoreRequested() {
        getData()
    }

    private fun getData() {
        mPresenter.getList(mUserHelper.userId, page, content)
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    /**
     * page advances only when getListReturn returns true; otherwise the next load asks for the
     * same page again.
     */
    override fun getList(libraryHomeListBean: LibraryHomeListBean) {
        if (getListReturn(mAdapter, requireView().findViewById(R.id.refresh_layout), libraryHomeListBean
                        , libraryHomeListBean.content, page)) page++
    }

    /**
     * Only codes 0 and 1 show a failure text, passing true and false respectively, and other codes
     * are ignored.
     */
    override fun fail(code: Int, e: Throwable) {
        when (code) {
            0 -> {
                showFailText(requireView().findViewById(R.id.refresh_layout), e, true)
            }
            1 -> {
                showFailText(requireView().findViewById(R.id.refresh_layout), e, false)
            }
        }
    }
}
