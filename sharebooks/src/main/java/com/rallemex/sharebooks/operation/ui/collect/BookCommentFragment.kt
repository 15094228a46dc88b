/*
 * Shows a paged list of comments for one book, identified by the ViewPagerAdapter.KYE argument,
 * and lets a signed-in, real-name user post, reply to and like comments. Dagger injects the
 * presenter. getData asks it for a page using the current order and page, and the presenter
 * answers through getCommentList, commentLike, clearBookCommentLike, bookCommentReply or fail.
 * Pull-to-refresh, changing the sort, a posted comment and bus message type 10 all lead to an auto
 * refresh. Like results are applied to the row saved in position, so that field must be set before
 * a like request is sent.
 */
package com.rallemex.sharebooks.operation.ui.collect

import android.app.Activity
import android.content.Context
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseFragment
import com.rallemex.sharebooks.bean.BookCommentBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.BookCommenAdapter
import com.rallemex.sharebooks.operation.presenter.BookCommentPresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout
import com.rallemex.sharebooks.view.popwindow.CommentPopupWindow
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_book_comment.*

/**
 * 书评
 */
class BookCommentFragment : BaseFragment<BookCommentPresenter>(),
    CommonViewInterface.BookCommentFragmentView {
    // Adapter index of the row whose like or unlike request is in flight. A tap on another row
    // before the first result arrives moves where that result is applied.
    var position = 0
    var window: CommentPopupWindow? = null
    // Next page to request. It is reset to 1 by refresh and advanced only after a page loads
    // successfully.
    var page = 1
    // Sort key sent with every list request. It starts as "like_num" and is switched by the radio
    // group.
    var order: String = "like_num"
    var mAdapter: BookCommenAdapter =
        BookCommenAdapter()

    override fun setLayoutId(): Int {
        return R.layout.fragment_book_comment
    }

    // Paging is reset before fetching so the list starts again from the first page.
    override fun refresh() {
        super.refresh()
        page = 1
        getData()
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder()
            .appComponent(appComponent)
            .commonModule(CommonModule(this))
            .build()
            .inject(this)
    }

    // When the post succeeds, an auto refresh reloads the list so the new comment shows up.
    override fun bookCommentReply(commonData: CommonData) {
        if (checkData(commonData)) {
            requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
        }
    }


    // getListReturn fills the adapter and refresh layout from content. page advances only when it
    // returns true; otherwise the next load asks for the same page again.
    override fun getCommentList(bookCommentbean: BookCommentBean) {
        if (getListReturn(
                mAdapter,
                refresh_layout,
                bookCommentbean,
                bookCommentbean.content,
                page
            )
        ) {
            page++
        }

    }

    override fun init() {
        initRecyclerView(
            rec_content,
            mAdapter,
            refresh_layout,
            true
        )
        // Each sort option stores its key and then auto-refreshes the layout, so the list is
        // reloaded in the new order.
        radio_group.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                R.id.rb_add_time -> {
                    order = "add_time"
                    requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
                }
                R.id.rb_like_num -> {
                    order = "like_num"
                    requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
                }
            }
        }
        // Signed-in, real-name users get a comment dialog. The empty third argument sends a
        // top-level comment, not a reply to another comment.
        RxViewUtils.throttleFirstClick(submit, object :
            RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                if (mUserHelper.isLoginAndRealName(activity as Context)) {
                    window = CommentPopupWindow(activity as Activity)
                    window?.setOnClickListener(object :
                        CommentPopupWindow.OnClickListener {
                        override fun onClick(text: String) {
                            mPresenter.bookCommentReply(
                                mUserHelper.getUserId(),
                                arguments?.getString(ViewPagerAdapter.KYE) ?: "",
                                "",
                                text
                            )
                        }
                    })
                    window?.setHihtText("请输入评论")
                    window?.show()
                }
            }
        })

    }

    // Load-more reuses getData, relying on page already having been advanced by the last
    // successful getCommentList.
    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        getData()
    }

    // Requests one page for the book in the current order. A missing book argument becomes an
    // empty string.
    private fun getData() {
        mPresenter.bookCommentReplyList(
            mUserHelper.getUserId(),
            arguments?.getString(ViewPagerAdapter.KYE) ?: "",
            "",
            order, page
        )
    }

    // On success, marks the saved row as liked and raises its count locally instead of reloading
    // the list. For example, 4 likes become 5.
    override fun commentLike(commonData: CommonData) {
        if (checkData(commonData)) {
            (mAdapter.data[position] as BookCommentBean.ContentBean).is_like = true
            (mAdapter.data[position] as BookCommentBean.ContentBean).like_num++
            mAdapter.notifyItemChanged(position)
        }
    }


    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        super.onItemChildClick(adapter, view, position)
        val contentBean =
            mAdapter.data[position] as BookCommentBean.ContentBean
        when (view.id) {
            // Opens the full thread for this comment, passing the book and comment ids under the
            // keys book_guid and com_guid.
            R.id.load_more -> {
                startActivity(
                    mContext, BookCommentListActivity::class.java,
                    arrayOf("book_guid", "com_guid"),
                    arrayOf(
                        arguments?.getString(ViewPagerAdapter.KYE) ?: "",
                        contentBean.com_guid ?: ""
                    )
                )
            }

            R.id.head_img -> {
                BigPictureActivity.startActivity(
                    activity as Context,
                    0,
                    arrayListOf(contentBean.head_img ?: "")
                )
            }
            // The tapped row is saved before the request so the callback updates that same row. An
            // already-liked comment is unliked; otherwise it is liked.
            R.id.is_like -> {
                if (mUserHelper.isLoginAndRealName(activity as Context)) {
                    this.position = position
                    if (contentBean.is_like) {
                        mPresenter.clearBookCommentLike(
                            mUserHelper.getUserId(),
                            contentBean.com_guid
                        )
                    } else {
                        mPresenter.bookCommentLike(
                            mUserHelper.getUserId(),
                            contentBean.com_guid
                        )
                    }
                }
            }

            // Tapping a comment's body opens the dialog prefilled with "@nickname:". The reply is
            // sent with this comment's com_guid as the comment being answered.
            R.id.itme_conent -> {
                if (mUserHelper.isLoginAndRealName(activity as Context)) {
                    window = CommentPopupWindow(activity as Activity)
                    window?.setOnClickListener(object :
                        CommentPopupWindow.OnClickListener {
                        override fun onClick(text: String) {
                            mPresenter.bookCommentReply(
                                mUserHelper.getUserId(),
                                arguments?.getString(ViewPagerAdapter.KYE) ?: "",
                                contentBean.com_guid ?: "",
                                text
                            )
                        }
                    })
                    window?.setHihtText("@" + contentBean.nickname + ":")
                    window?.show()
                }
            }
        }
    }

    // Bus messages of type 10 trigger an auto refresh. All other types are handled only by the
    // base class.
    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        if (data.type == 10) {
            requireView().findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
        }
    }

    // Mirrors commentLike. It clears the flag and lowers the count, so 5 likes become 4.
    override fun clearBookCommentLike(commonData: CommonData) {
        if (checkData(commonData)) {
            (mAdapter.data[position] as BookCommentBean.ContentBean).is_like = false
            (mAdapter.data[position] as BookCommentBean.ContentBean).like_num--
            mAdapter.notifyItemChanged(position)
        }
    }

    // Code 0 shows the error tied to the refresh layout. Any other code shows it without a layout.
    override fun fail(code: Int, e: Throwable) {
        if (code == 0)
            showFailText(refresh_layout, e, true)
        else
            showFailText(null, e, false)
    }
}
