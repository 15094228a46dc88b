/*
 * Shows a paged list of the user's message entries, either comments or likes depending on the
 * string in the fragment arguments, and lets the user reply to an entry, enlarge its pictures or
 * open its book. init fixes the type and adapter. refresh resets page to 1, and getData then asks
 * the presenter for the list that matches type. myComList takes each list result and moves page
 * forward. A reply goes from a popup through the presenter, and its answer comes back to
 * bookCommentReply as a toast.
 */
package com.rallemex.sharebooks.operation.ui.msg

import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseFragment
import com.rallemex.sharebooks.bean.BookCommentBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.MessageCommentFragmentAdapter
import com.rallemex.sharebooks.operation.presenter.MessageCommentFragmentPresenter
import com.rallemex.sharebooks.operation.ui.collect.CollectBookDetailsActivity
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.view.popwindow.CommentPopupWindow
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_new_comment.*

/**
 *描述:我的消息评论
 **/
class MessageCommentFragment: BaseFragment<MessageCommentFragmentPresenter>(),
        CommonViewInterface.MessageCommentFragmentView {
    // Set once in init and defaulted to COMMENT; getData sends no request when it matches neither
    // COMMENT nor GOOD.
    lateinit var type: String
    lateinit var adapter: MessageCommentFragmentAdapter
    // Next page number to request; it starts at 1, refresh resets it, and it advances only after a
    // list result is accepted.
    var page = 1
    override fun bookCommentReply(commonData: CommonData) {
        // Falls back to fixed text when the server message is null.
        ToastUtils.showShort(commonData.msg ?: "未知错误")
    }

    override fun init() {
        // Must be assigned before any getData call, because getData reads the lateinit type.
        type = arguments?.getString(ViewPagerAdapter.KYE) ?: COMMENT
        adapter = MessageCommentFragmentAdapter(type)
        initRecyclerView(rec_content, adapter, refresh_layout, false)
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(refresh_layout, e, code == 0)
    }

    override fun refresh() {
        super.refresh()
        // Resetting before the fetch makes a pull-to-refresh ask for page 1 again instead of the
        // next page.
        page = 1
        getData()
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        // page is not changed here, because myComList already advanced it past the last accepted
        // page.
        getData()
    }

    override fun myComList(bookCommentbean: BookCommentBean) {
        // When getListReturn reports true, page advances: once page 1 is accepted, page becomes 2
        // and the next load-more asks for page 2.
        if (getListReturn(adapter, refresh_layout, bookCommentbean, bookCommentbean.content, page)) {
            page++
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_new_comment
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Read from the fragment's own adapter field, because the adapter parameter hides that
        // name in this method.
        val bean = this.adapter.data[position]
        when(view.id) {
            R.id.view_comment -> {
                val popWindow = CommentPopupWindow(activity)
                popWindow.setOnClickListener(object : CommentPopupWindow.OnClickListener {
                    override fun onClick(msg: String) {
                        // A null book or comment id is sent as an empty string; the reply text is
                        // whatever the popup hands back.
                        mPresenter.bookCommentReply(mUserHelper.userId, bean.book_guid ?: "",
                                bean.com_guid ?: "", msg)
                    }
                })
                popWindow.setHihtText("@${bean.nickname}:")
                popWindow.show()
            }
            R.id.image -> {
                // The stored img value is appended to a fixed upload base path, and the picture
                // opens at index 0 of a one-item list.
                BigPictureActivity.startActivity(activity, 0,
                        arrayListOf("https://www.app-host.example/Uploads/" + bean.img))
            }
            R.id.btn_warmhand -> {
                // Passes the book id under the key "bookid", or an empty string when it is null.
                startActivity(mContext,CollectBookDetailsActivity::class.java,arrayOf("bookid"),
                        arrayOf(bean.book_guid ?: ""))
            }
            R.id.head_img -> {
                BigPictureActivity.startActivity(activity, 0, arrayListOf(bean.head_img ?: ""))
            }
            else -> { }
        }
    }

    private fun getData() {
        when(type) {
            COMMENT -> {
                mPresenter.getmyComList(mUserHelper.userId, page)
            }
            GOOD -> {
                mPresenter.getmylikeList(mUserHelper.userId, page)
            }
        }
    }

    companion object {
        const val COMMENT = "comment"
        const val GOOD = "good"
    }
}
