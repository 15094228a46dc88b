/*
 * Shows a paged list of replies beneath one book comment, whose book and comment ids arrive as
 * intent extras. init reads those ids and wires the list and a throttled submit button. refresh
 * resets the page to 1 and getData asks the presenter for that page, which answers through
 * getCommentList, fail and the reply or like callbacks. Row taps open a reply popup, toggle a
 * like, open a nested copy of this screen for that reply, or enlarge the avatar. The like
 * callbacks act on the row saved in position at tap time, not on an index passed back.
 */
package com.rallemex.sharebooks.operation.ui.collect

import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.BookCommentBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.BookCommenAdapter
import com.rallemex.sharebooks.operation.presenter.BookCommentListPresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.view.popwindow.CommentPopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_book_comment_list.*

class BookCommentListActivity : BaseActivity<BookCommentListPresenter>(), CommonViewInterface.BookCommentListActivityView {

    // Intent extra keys, read in init and reused by the load_more branch when it opens this screen
    // for a child comment.
    companion object {
        const val BOOK_GUID = "book_guid"
        const val COM_GUID = "com_guid"
    }

    // Holds the latest popup; each tap builds a fresh one and replaces the reference.
    var window: CommentPopupWindow? = null
    var mAdapter = BookCommenAdapter()
    // Next page to request; refresh resets it to 1 and it advances only after getListReturn
    // accepts a response.
    var page = 1
    lateinit var bookId: String
    lateinit var com_guid: String
    // Row index of the last like tap, stored before the like request so the callbacks know which
    // row to update.
    var position = 0

    // A code of 0 routes the error through the refresh layout with true; any other code passes
    // null and false.
    override fun fail(code: Int, e: Throwable) {
        //错误
        if (code == 0) {
            showFailText(refresh_layout, e, true)
        } else {
            showFailText(null, e, false)
        }
    }

    // After a successful reply the list reloads through autoRefresh and an RxBus message with code
    // 10 is posted.
    override fun bookCommentReply(commonData: CommonData) {
        if (checkData(commonData)) {
            refresh_layout.autoRefresh()
            RxBus.getDefault().post(RxMessageObject(10))
        }
    }

    // Updates the saved row in place and rebinds only that row, so like_num 4 becomes 5 with no
    // reload.
    override fun commentLike(commonData: CommonData) {
        if (checkData(commonData)) {
            val contentBean = mAdapter.data[position] as BookCommentBean.ContentBean
            (mAdapter.data[position] as BookCommentBean.ContentBean).is_like = true
            (mAdapter.data[position] as BookCommentBean.ContentBean).like_num = contentBean.like_num + 1
            mAdapter.notifyItemChanged(position)
        }
    }

    // Reverses commentLike on the saved row, so like_num 5 becomes 4 and is_like turns false.
    override fun clearBookCommentLike(commonData: CommonData) {
        if (checkData(commonData)) {
            val contentBean = mAdapter.data[position] as BookCommentBean.ContentBean
            (mAdapter.data[position] as BookCommentBean.ContentBean).is_like = false
            (mAdapter.data[position] as BookCommentBean.ContentBean).like_num = contentBean.like_num - 1
            mAdapter.notifyItemChanged(position)
        }
    }

    override fun refresh() {
        super.refresh()
        page = 1
        getData()
    }

    // page advances only when getListReturn returns true, so after page 1 loads the next load-more
    // asks for page 2.
    override fun getCommentList(bookCommentbean: BookCommentBean) {
        if (getListReturn(
                mAdapter, refresh_layout, bookCommentbean, bookCommentbean.content,
                page
            )
        ) {
            page++
        }
    }

    private fun getData() {
        // Requests the current page for this screen's book and parent comment, with an empty
        // fourth argument.
        mPresenter.bookCommentReplyList(
            mUserHelper.userId, bookId, com_guid, "", page
        )
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The tapped row's data, read before branching so every case below uses the same entry.
        val contentBean = mAdapter.data[position] as BookCommentBean.ContentBean
        when (view!!.id) {
            // Replies to the tapped row's comment, or to an empty id when its com_guid is null,
            // with the hint prefixed by its nickname.
            R.id.itme_conent -> {
                window = CommentPopupWindow(this)
                window?.setOnClickListener(object : CommentPopupWindow.OnClickListener {
                    override fun onClick(s: String) {
                        mPresenter.bookCommentReply(
                            mUserHelper.userId,
                            bookId, contentBean.com_guid ?: "", s
                        )
                    }
                })
                window?.setHihtText("@" + contentBean.nickname + ":")
                window?.show()
            }
            R.id.is_like -> {
                // The current is_like picks the request, so a second tap on a liked row clears the
                // like.
                this.position = position
                if (contentBean.is_like){
                    mPresenter.clearBookCommentLike(mUserHelper.userId,contentBean.com_guid)
                }else{
                    mPresenter.bookCommentLike(mUserHelper.userId, contentBean.com_guid)
                }
            }
            R.id.load_more -> {
                // Opens another instance of this screen with the row's com_guid as the new parent
                // comment.
                startActivity(
                    mContext,
                    BookCommentListActivity::class.java,
                    arrayOf(BOOK_GUID, COM_GUID),
                    arrayOf(bookId, contentBean.com_guid ?: "")
                )
            }
            R.id.head_img -> {
                // Shows the avatar as the only image, at index 0, using an empty string when
                // head_img is null.
                BigPictureActivity.startActivity(
                    this,
                    0, arrayListOf(contentBean.head_img ?: "")
                )
            }
        }
    }

    // Load-more reuses the page value advanced by getCommentList.
    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        getData()
    }

    override fun init() {
        initStatusBar(all_title_bar)
        txt_bar_title.text = "评论列表"
        initRecyclerView(rec_content, mAdapter, refresh_layout, true)
        // Both extras must be read before submit can be tapped, since the lateinit fields feed
        // every request.
        bookId = intent.getStringExtra(BOOK_GUID)
        com_guid = intent.getStringExtra(COM_GUID)
        // Throttled submit replies to this screen's parent comment, only after isLoginAndRealName
        // returns true.
        RxViewUtils.throttleFirstClick(submit, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                if (mUserHelper.isLoginAndRealName(this@BookCommentListActivity)) {
                    window = CommentPopupWindow(this@BookCommentListActivity)
                    window?.setOnClickListener(object : CommentPopupWindow.OnClickListener {
                        override fun onClick(s: String) {
                            mPresenter.bookCommentReply(mUserHelper.userId, bookId, com_guid, s)
                        }
                    })
                    window?.setHihtText("请输入评论")
                    window?.show()
                }
            }
        })
    }

    // Builds the Dagger component with this activity as the view in CommonModule and injects the
    // presenter.
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
            .builder()
            .appComponent(appComponent)
            .commonModule(CommonModule(this))
            .build()
            .inject(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_book_comment_list
    }
}
