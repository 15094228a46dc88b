/*
 * Shows the reviews of one book, loaded by BaseListActivity with the arguments from getArgs (the
 * book id and a sort key). The book id and the header fields come from intent extras. The two
 * ranking tabs change the sort key and then start a refresh. Row child clicks call the view model
 * to like, unlike or reply, and its LiveData results update the affected adapter row in place. A
 * newly posted top-level comment, or a BusObject event of type 1, reloads the whole list instead.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.CollectBookCommentAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.bus.BusObject
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityCollectBookCommentListBinding
import com.rallemex.usharegobook.domain.BookReviewEntity
import com.rallemex.usharegobook.domain.Reply
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.lifecycleobserver.EventBusLifecycle
import com.rallemex.usharegobook.model.CollectBookCommentListViewModel
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.CommentPopupWindow
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectBookCommentListActivity :
    BaseListActivity<CollectBookCommentListViewModel, CollectBookCommentAdapter, BookReviewEntity>(),
    CommonsStartActivityMethods {

    override val mViewBinding by lazy { ActivityCollectBookCommentListBinding.inflate(layoutInflater) }

    /**
     * lateinit, so any read before init assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var bookId: String

    /**
     * 默认是热度 （评论点赞数量） like_num
     * 最新 add_time
     */
    var tag = "like_num"

    override fun init() {
        // A missing extra gives an empty string. Set before super.init(), whose first refresh
        // reads bookId through getArgs().
        bookId = intent.getStringExtra("id")?:""
        super.init()
        // The eventBus subscriber below relies on this observer being attached to the activity
        // lifecycle.
        lifecycle.addObserver(EventBusLifecycle(this))

        ViewUtils.setSurfaceViewCorner(mViewBinding.bookCover)

        // The header is filled only from intent extras, with no network call; missing values go
        // through checkImgUrl and ifNullBack.
        GlideUtils.loadImage(this, checkImgUrl(intent.getStringExtra("cover")),mViewBinding.bookCover)
        mViewBinding.bookName.text = ifNullBack(intent.getStringExtra("name"))
        mViewBinding.bookAuthor.text = ifNullBack(intent.getStringExtra("author"))
        mViewBinding.bookPress.text = ifNullBack(intent.getStringExtra("press"))

        // 点击后 500 毫秒内不可再次点击，防止重复触发
        mViewBinding.likeRanking.setOnClickListener { view ->
            view.isClickable = false
            view.postDelayed({ view.isClickable = true }, 500L)

            // Set before autoRefresh so the refresh reads the new sort key through getArgs.
            tag = "like_num"

            // The selected tab gets the color_ee background and the other is reset to white.
            mViewBinding.likeRanking.setBackgroundResource(R.color.color_ee)
            mViewBinding.timeRanking.setBackgroundResource(R.color.white)

            mViewBinding.refreshLayout.autoRefresh()
        }
        mViewBinding.timeRanking.setOnClickListener { view ->
            view.isClickable = false
            view.postDelayed({ view.isClickable = true }, 500L)

            tag = "add_time"

            mViewBinding.likeRanking.setBackgroundResource(R.color.white)
            mViewBinding.timeRanking.setBackgroundResource(R.color.color_ee)

            mViewBinding.refreshLayout.autoRefresh()
        }

        mViewBinding.goComment.setOnClickListener { view ->
            view.isClickable = false
            view.postDelayed({ view.isClickable = true }, 500L)

            // When isLogin returns false, nothing more happens here.
            if (mUserHelper.isLogin(this)) {
                CommentPopupWindow(this).apply {
                    // A top-level comment sends no position; its result arrives on
                    // bookCommentResult, which reloads the list.
                    mOnClickListener = { comment ->
                        viewModel.sendMessage(comment, bookId)
                    }
                }.show()
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // Null only when the adapter or its data is null; an index outside the data still throws.
        val entity = mAdapter?.data?.get(position)
        when (view.id) {
            R.id.like_number -> {
                if (mUserHelper.isLogin(this)) {
                    // Toggles by the row's current is_like; the result comes back through
                    // commentLike as a (liked, position) pair.
                    if (entity?.is_like == true) {
                        // A missing com_guid is sent as an empty string rather than skipping the
                        // call.
                        viewModel.clearlike(entity?.com_guid ?: "", position)
                    } else {
                        viewModel.like(entity?.com_guid ?: "", position)
                    }
                }
            }
            R.id.reply -> {
                if (mUserHelper.isLogin(this)) {
                    CommentPopupWindow(this).apply {
                        mOnClickListener = { comment ->
                            viewModel.sendMessage(comment, bookId, entity?.com_guid ?: "", position)
                        }
                    }.show()
                }
            }
            R.id.see_book_review_other -> {
                // Opens the detail screen for this review, keyed by the book id and the review's
                // com_guid.
                startActivity(this,
                    CollectBookCommentListDetailsActivity::class.java,
                    "id" to bookId, "com_guid" to (entity?.com_guid ?: "")
                )
            }
        }
    }

    // 收到类型为 1 的事件时刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus(arg: BusObject) {
        if (arg.type == 1) {
            getSwipeRefreshLayout().autoRefresh()
        }
    }

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        viewModel.apply {
            commentLike.observe(this@CollectBookCommentListActivity) {
                // it.first is the new liked state and it.second the row index.
                val item = mAdapter?.data?.get(it.second)
                item?.is_like = it.first
                // Adjusts the count by one instead of reloading; for example, like_num 4 becomes 5
                // on a like, and 4 becomes 3 on an unlike.
                if (it.first && item != null) {
                    item.like_num = item.like_num + 1
                } else if (!it.first && item != null) {
                    item.like_num = item.like_num - 1
                }
                // Redraws only this row.
                mAdapter?.notifyItemChanged(it.second)
            }

            bookCommentResult.observe(this@CollectBookCommentListActivity) {
                // Reloads with the current tag, so the new comment appears in the active sort
                // order.
                mViewBinding.refreshLayout.autoRefresh()
            }

            // 评论回复
            bookCommentGuidResult.observe(this@CollectBookCommentListActivity) {
                // it.first is the row index and it.second the new Reply.
                val data = mAdapter?.data?.get(it.first)
                if (data != null) {
                    if (data.reply_list == null) {
                        // Index 0 puts the newest reply at the top, whether the list is created
                        // here or already exists.
                        data.reply_list = arrayListOf(it.second)
                    } else {
                        (data.reply_list as ArrayList<Reply>).add(0, it.second)
                    }
                    mAdapter?.notifyItemChanged(it.first)
                }
            }
        }
    }

    override fun getArgs(): Array<String> {
        // The order is bookId, then tag.
        return arrayOf(bookId, tag)
    }

    override fun getChildClickViewIds(): IntArray {
        // Only views listed here reach onItemChildClick.
        return intArrayOf(R.id.all_view, R.id.like_number, R.id.reply, R.id.see_book_review_other)
    }

    override fun getRecyclerView(): RecyclerView = mViewBinding.recyclerView

    override fun getConstraintStatusLayout(): ConstraintStatusLayout = mViewBinding.statusView

    override fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout = mViewBinding.refreshLayout

    override fun getTitleSting(): String = getString(R.string.book_review)
}
