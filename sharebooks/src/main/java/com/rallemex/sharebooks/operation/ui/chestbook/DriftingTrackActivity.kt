/*
 * Shows a paged list of drift log entries for one record, with the book's details above it and a
 * panel that previews the first comments of a tapped entry. Refresh and load-more ask the injected
 * presenter for the current page. The result comes back in getDriftingTrack, which passes it to
 * getListReturn to merge it into the adapter or show an empty or error state, then fills the book
 * header on page 1 and moves page on. Tapping an item child fills and animates in cl_comment, and
 * scrolling or returning from the comment list closes it.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.DriftIngTrackBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.DriftingTrackAdapter
import com.rallemex.sharebooks.operation.presenter.DriftingTrackPresenter
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_drifting_track.*

/**
 * 漂流记录
 */
class DriftingTrackActivity : BaseActivity<DriftingTrackPresenter>(), CommonViewInterface.DriftingTrackActivityView {
    // Intent extra key that init reads the record id from.
    companion object {
        val ID = "id"
    }

    // Builds the Dagger component with this activity as the CommonModule argument and injects into
    // it; mPresenter, used by refresh and load-more, comes from this injection.
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this@DriftingTrackActivity))
                .build()
                .inject(this)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Read before the panel is made visible, so the slide-in animation runs only when the
        // panel was closed; tapping another item while it is open only refills the texts.
        val mBoolean = cl_comment.visibility != View.VISIBLE
        val mData = mAdapter.getItem(position)
        /**隐藏三个 配合点击更多直接显示所有*/
        ViewUtils.setGone(true, cl_comment)
        // The more link and all three comment lines start hidden and are shown only for entries
        // that exist, so an earlier item's comments don't remain; with a commit_list of 2,
        // look_more, comment_0 and comment_1 show while comment_2 stays gone.
        ViewUtils.setGone(false, look_more, comment_0, comment_1, comment_2)
        if (mBoolean) {
            // Slides up 200 pixels into place while fading in, both over 500 ms.
            val animatorY = ObjectAnimator.ofFloat(cl_comment, "translationY", 200f, 0f)
            val animatorA = ObjectAnimator.ofFloat(cl_comment, "alpha", 0f, 1f)
            val set = AnimatorSet()
            set.playTogether(animatorY, animatorA)
            set.duration = 500
            set.start()
        }

        /**设置数值显示*/
        mData?.commit_list?.let {
            if (it.size > 0) {
                ViewUtils.setGone(true, look_more, comment_0)
                // Each line reads "nickname:comment" and goes through StringUtils.unicodeToString
                // before display.
                comment_0.text = StringUtils.unicodeToString("${it[0]?.nickname}:${it[0]?.comment}")
            }
            if (it.size > 1) {
                ViewUtils.setGone(true, comment_1)
                comment_1.text = StringUtils.unicodeToString("${it[1]?.nickname}:${it[1]?.comment}")
            }
            if (it.size > 2) {
                ViewUtils.setGone(true, comment_2)
                comment_2.text = StringUtils.unicodeToString("${it[2]?.nickname}:${it[2]?.comment}")
            }
        }

        // Both the more link and submit open the comment list for the tapped entry with request
        // code 0, which onActivityResult checks; a null id is sent as an empty string. The
        // listeners are replaced on every tap, so they always point at the latest entry.
        look_more.setOnClickListener {
            startActivity(this@DriftingTrackActivity, DriftingTrackCommentListActivity::class.java, arrayOf("id"), arrayOf(mData?.id?.toString() ?: ""), 0)
        }
        submit.setOnClickListener {
            startActivity(this@DriftingTrackActivity, DriftingTrackCommentListActivity::class.java, arrayOf("id"), arrayOf(mData?.id?.toString() ?: ""), 0)
        }
    }


    // Returns true only when code is SUCCESS and list is non-null; page 1 then replaces the data
    // and later pages append, and load-more is marked finished when the list is empty. CODE_203
    // ends load-more and shows the empty view only on page 1, while any other code shows msg, or
    // the connection text when msg is empty, in both the empty view and a toast.
    override fun <T> getListReturn(mAdapter: BaseQuickAdapter<T, *>, mRefreshLayout: SwipeRefreshLayout, commonData: CommonData, list: List<T>?, page: Int): Boolean {
        closeRefreshLayout(mRefreshLayout)
        showRecContent()
        if (Constant.SUCCESS == commonData.code && null != list) {
            closeLoadMore(mAdapter, list.isEmpty())
            if (page == 1) {
                mAdapter.data.clear()
            }
            mAdapter.data.addAll(list)
            mAdapter.notifyDataSetChanged()
            return true
        } else if (Constant.CODE_203 == commonData.code) {
            closeLoadMore(mAdapter, true)
            if (page == 1) {
                showEmpty(R.mipmap.icon_kong, Constant.NODATA_EXCEPTION)
            }
        } else {
            if (!commonData.msg.isNullOrEmpty()) {
                closeLoadMore(mAdapter, false)
                showEmpty(R.mipmap.icon_kong, commonData.msg)
                ToastUtils.showShort(commonData.msg)
            } else {
                closeLoadMore(mAdapter, false)
                showEmpty(R.mipmap.icon_kong, Constant.CONNECT_EXCEPTION)
                ToastUtils.showShort(Constant.CONNECT_EXCEPTION)
            }
        }
        return false
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_drifting_track
    }

    // The last argument is true only when code is 0.
    override fun fail(code: Int, e: Throwable) {
        /**请求数据失败*/
        showFailText(null, e, code == 0)
    }

    override fun init() {
        // id is lateinit and set only here, so refresh and load-more need init to have run first.
        id = intent.getStringExtra(ID)
        initStatusBar(all_title_bar)

        txt_bar_title.text = "漂流记录"

        initRecyclerView(rec_content, mAdapter, refresh_layout, true)
        GlideUtils.loadImageCircleCrop(mContext, mUserHelper.userImgUri, iv_head)
        rec_content.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Every scroll state change closes an open comment panel.
                coloseCommentView()
            }
        })
    }

    /**
     * 关闭评论
     */
    private fun coloseCommentView() {
        // Does nothing when the panel is already hidden; otherwise reverses the opening animation,
        // sliding down 200 pixels and fading out over 500 ms.
        if (cl_comment.visibility == View.VISIBLE) {
            val animatorY = ObjectAnimator.ofFloat(cl_comment, "translationY", 0f, 200f)
            val animatorA = ObjectAnimator.ofFloat(cl_comment, "alpha", 1f, 0f)
            val set = AnimatorSet()
            set.playTogether(animatorY, animatorA)
            set.duration = 500
            set.start()
            ViewUtils.setGone(false, cl_comment)
        }
    }

    override fun getDriftingTrack(t: DriftIngTrackBean) {
        /**获取数据*/
        if (getListReturn(mAdapter, refresh_layout, t, t.content?.drift_log, page)) {
            /**成功 */
            if (page == 1) {
                // Only the first page fills the header; missing author, ISBN, call number, price,
                // press or date fall back to placeholder text.
                t.content?.let {
                    GlideUtils.loadImage(mContext, "https://www.bookdrift.example/Uploads/" + it.img, book_cover)
                    book_name.text = it.book_name
                    book_author.text = it.author ?: "佚名"
                    tv_isbn.text = "ISBN:" + (it.isbn ?: "暂无")
                    tv_suo.text = "索书号:" + (it.book_num ?: "暂无")
                    tv_price.text = "价格:" + (it.price ?: "暂无")
                    tv_press.text = "出版社:" + (it.press ?: "暂无")
                    tv_press_time.text = "出版时间:" + (it.pre_time ?: "暂无")
                }
            }
            // Advances only after success, so a failed load-more asks for the same page again;
            // after page 1 loads, the next request asks for page 2.
            page++
        }
    }

    var mAdapter: DriftingTrackAdapter = DriftingTrackAdapter()

    var page = 1 //当前页数
    lateinit var id: String


    override fun refresh() {
        super.refresh()
        // Reset before the request, so getListReturn clears the old rows and getDriftingTrack
        // refills the header.
        page = 1
        mPresenter.getData(id, page)
    }

    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        mPresenter.getData(id, page)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 matches the one the comment list is started with.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            coloseCommentView()
            refresh_layout.autoRefresh()
        }
    }
}
