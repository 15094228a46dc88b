/*
 * Shows a paged list of comments for the id passed in the launching Intent, and lets a user who
 * passes the login and real-name check post a new comment through a popup. The `page` field holds
 * the paging state. refresh resets it to 1, load-more requests the current page, and a successful
 * response advances it. Presenter callbacks write their results into the shared adapter and
 * refresh layout. After a comment posts, the list refreshes again and the caller gets RESULT_OK.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.DriftingTrackCommentBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.DriftingTrackCommentAdapter
import com.rallemex.sharebooks.operation.presenter.DriftingTrackCommentPresenter
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.view.popwindow.CommentPopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_drifting_track_comment_list.*

/**
 *漂流评论列表
 */
class DriftingTrackCommentListActivity : BaseActivity<DriftingTrackCommentPresenter>(), CommonViewInterface.DriftingTrackCommentListActivityView {


    companion object {
        /**
         * Intent extra key that init reads into `id`.
         */
        const val ID = "id"
    }

    lateinit var id: String


    var window: CommentPopupWindow? = null

    var mAdapter: DriftingTrackCommentAdapter = DriftingTrackCommentAdapter()

    // Next page to request. It only grows when getListReturn returns true, so a failed load-more
    // asks for the same page again.
    var page = 1

    override fun getDriftingTrackComment(t: DriftingTrackCommentBean) {
        // Example: page 1 loads successfully, so page becomes 2, and the next onLoadMoreRequested
        // asks for page 2.
        if (getListReturn(mAdapter, refresh_layout, t, t.content?.data, page))
            page++
    }

    override fun fail(code: Int, e: Throwable) {

        showFailText(refresh_layout, e, code == 0)

    }

    override fun init() {
        initStatusBar(all_title_bar)
        id = intent.getStringExtra(ID)

        txt_bar_title.text = "评论列表"
        initRecyclerView(rec_content, mAdapter, refresh_layout, true)


        RxViewUtils.throttleFirstClick(submit, RxViewUtils.RxViewOnClickListener {
            // A new popup is built on every passing click. Nothing opens if the user check fails.
            if (mUserHelper.isLoginAndRealName(this@DriftingTrackCommentListActivity)) {
                window = CommentPopupWindow(this@DriftingTrackCommentListActivity)


                window?.setOnClickListener(CommentPopupWindow.OnClickListener {
                    // `it` is the text from the popup, sent with the current user id and this
                    // list's id.
                    mPresenter.sendComment(mUserHelper.userId, id, it)

                })

                window?.setHihtText("请输入评论")
                window?.show()


            }
        })

    }

    override fun sendComment(t: CommonData) {
        if (checkData(t)) {

            refresh_layout.autoRefresh()

            // Tells the caller that a comment was added.
            setResult(Activity.RESULT_OK)
        }
    }


    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        mPresenter.getComment(id, page)
    }

    override fun refresh() {
        super.refresh()
        // Resetting before the request makes getListReturn treat the reply as page 1 and clear the
        // old rows.
        page = 1
        mPresenter.getComment(id, page)
    }

    /**
     * 列表返回数据网络请求成功后，不同的返回折情况统一处理
     * 数据加载成功时返回 true
     */
    override fun <T> getListReturn(mAdapter: BaseQuickAdapter<T, *>, mRefreshLayout: SwipeRefreshLayout, commonData: CommonData, list: List<T>?, page: Int): Boolean {
        closeRefreshLayout(mRefreshLayout)
        showRecContent()
        // Only this branch returns true. It replaces the rows on page 1 and appends on later
        // pages. Code 203 ends load-more and shows the empty view only on page 1. Any other reply
        // shows the server message, or the connection error if there is none. Example: page 3
        // returns an empty list, so nothing is added, load-more gets `true` for isEmpty, and page
        // still increments.
        if (Constant.SUCCESS == commonData.code && list != null) {
            closeLoadMore(mAdapter, list.isEmpty())
            if (page == 1) {
                mAdapter.data.clear()
            }
            mAdapter.data.addAll(list)
            mAdapter.notifyDataSetChanged()
            return true
        } else if (Constant.CODE_203 == commonData.code) {
            closeLoadMore(mAdapter, true)
            if (page == 1) showEmpty(R.mipmap.icon_kong, Constant.NODATA_EXCEPTION)
        } else if (!TextUtils.isEmpty(commonData.msg)) {
            closeLoadMore(mAdapter, false)
            if (page == 1) showEmpty(R.mipmap.icon_kong, commonData.msg!!)
            ToastUtils.showShort(commonData.msg)
        } else {
            closeLoadMore(mAdapter, false)
            if (page == 1) showEmpty(R.mipmap.icon_kong, Constant.CONNECT_EXCEPTION)
            ToastUtils.showShort(Constant.CONNECT_EXCEPTION)
        }
        return false
    }

    // Builds a component from the app component and a CommonModule wrapping this activity, then
    // injects into this activity.
    override fun setActivityComponent(appComponent: AppComponent) = DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this)).build().inject(this)

    override fun setLayoutId() = R.layout.activity_drifting_track_comment_list


}
