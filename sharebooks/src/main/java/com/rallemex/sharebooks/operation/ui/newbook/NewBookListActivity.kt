/*
 * Shows a paged, pull-to-refresh list of books. refresh sets the page back to 1, load-more reuses
 * the current page, and newBookList advances it once getListReturn accepts the reply. Tapping a
 * book's image opens a full-size picture viewer, and tapping its read button opens
 * NewBookDetailsActivity for that book.
 */
package com.rallemex.sharebooks.operation.ui.newbook

import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.bean.BookListInfoBean
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.NewBookListAdapter
import com.rallemex.sharebooks.operation.presenter.NewBookListPresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_new_book_list.*

class NewBookListActivity : BaseActivity<NewBookListPresenter>(), CommonViewInterface.NewBookListActivityView {
    // Page to ask for next; it moves up only after a reply is accepted, so a failed load retries
    // the same page.
    var page = 1
    var mAdapter = NewBookListAdapter()


    override fun setLayoutId() = R.layout.activity_new_book_list

    // Sets up the status bar, the title and the list with its refresh layout before any data is
    // requested.
    override fun init() {
        initStatusBar(all_title_bar)
        txt_bar_title.text = "书籍列表"
        initRecyclerView(rec_content, mAdapter, refresh_layout, true)
    }

    override fun refresh() {
        super.refresh()
        page = 1
        getData()
    }

    private fun getData() {
        mPresenter.getList(page)
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        getData()
    }

    // Example: starting from refresh, page 1 is loaded; if accepted, page becomes 2 for the next
    // load-more.
    override fun newBookList(bookListInfoBean: BookListInfoBean) {
        if (getListReturn(mAdapter, refresh_layout, bookListInfoBean, bookListInfoBean.content, page))
            page++
    }

    // Hands the error to the shared failure display, with a flag for whether the code is zero.
    override fun fail(code: Int, e: Throwable) {
        showFailText(refresh_layout, e, code == 0)
    }

    // Finds the book at the tapped position and chooses an action by which child view was tapped;
    // other views do nothing.
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        val bean = mAdapter.data[position] as BookInfoBean
        when (view!!.id) {
            R.id.image -> {
                // The viewer gets a list holding one address, made of a fixed upload prefix
                // followed by the book's img value.
                BigPictureActivity.startActivity(mContext, 0, arrayListOf("https://www.appserver.example/Uploads/" + bean.img))
            }
            R.id.book_read -> {
                // Passes the book_guid extra, which is an empty string when the bean has none.
                startActivity(this, NewBookDetailsActivity::class.java, arrayOf("book_guid"), arrayOf(bean.book_guid
                        ?: ""))
            }
        }
    }

    // Injects this activity's dependencies through a CommonModule built around it.
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }
}
