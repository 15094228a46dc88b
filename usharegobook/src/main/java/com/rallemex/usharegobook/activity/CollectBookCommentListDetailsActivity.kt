/*
 * Shows one book review as a header above a refreshable list of its replies, and lets a logged-in
 * user post a reply or like and unlike both the header and any reply. The review and book ids are
 * read from the intent at the top of init, before super.init, and getArgs hands them on. The view
 * model reports back through three streams: mainCommentResult fills the header and keeps
 * mBookReviewEntity, commentResult refreshes the list after a reply is sent, and commentLike
 * changes the local like flag and count without reloading. Position -1 marks the header in like
 * calls, and any other value is an index into the adapter data.
 */
package com.rallemex.usharegobook.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.adapter.CollectBookCommentListDetailsAdapter
import com.rallemex.usharegobook.base.BaseListActivity
import com.rallemex.usharegobook.databinding.ActivityCollectBookCommentListDetailsBinding
import com.rallemex.usharegobook.domain.BookReviewEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.model.CollectBookCommentListDetailsViewModel
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.unicodeToString
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.CommentPopupWindow
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.chad.library.adapter.base.BaseQuickAdapter

//搜集书籍评论详情
class CollectBookCommentListDetailsActivity : BaseListActivity<CollectBookCommentListDetailsViewModel, CollectBookCommentListDetailsAdapter, BookReviewEntity>() {
    /**
     * Reading this lateinit field before init assigns it throws; a missing intent extra leaves it
     * as an empty string through orEmpty.
     */
    lateinit var comGuid: String
    lateinit var bookId: String
    /**
     * The header review from the last mainCommentResult; while it is still null, a tap on the
     * header like button does nothing.
     */
    var mBookReviewEntity: BookReviewEntity? = null

    /**
     * The order is bookId, then comGuid.
     */
    override fun getArgs(): Array<String> {
        return arrayOf(bookId, comGuid)
    }

    override fun getTitleSting(): String {
        return getString(R.string.book_review)
    }

    /**
     * Taps on like_number inside list items reach onItemChildClick below.
     */
    override fun getChildClickViewIds(): IntArray {
        return intArrayOf(R.id.like_number)
    }

    private val binding by lazy {
        ActivityCollectBookCommentListDetailsBinding.inflate(layoutInflater)
    }

    override fun getRecyclerView(): RecyclerView {
        return mViewBinding.recyclerView
    }

    override fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout {
        return mViewBinding.refreshLayout
    }

    override val mViewBinding: ActivityCollectBookCommentListDetailsBinding get() {
        return binding
    }

    override fun getConstraintStatusLayout(): ConstraintStatusLayout {
        return mViewBinding.statusView
    }

    override fun init() {
        // orEmpty keeps both lateinit fields assigned even when the extra is absent.
        comGuid = intent.getStringExtra("com_guid").orEmpty()
        bookId = intent.getStringExtra("id").orEmpty()
        super.init()
        mViewBinding.goComment.apply {
            setOnClickListener {
                // Disabling the view for 500 ms drops quick repeat taps, so two sends cannot start
                // from one double tap.
                isClickable = false
                postDelayed({ isClickable = true }, 500)
                if(mUserHelper.isLogin(this@CollectBookCommentListDetailsActivity)){
                    var mCommentPopupWindow = CommentPopupWindow(this@CollectBookCommentListDetailsActivity)
                    // The popup passes the entered text to sendMessage together with this review's
                    // ids, and success comes back through commentResult.
                    mCommentPopupWindow.mOnClickListener = {
                        viewModel.sendMessage(it,bookId,comGuid)
                    }
                    mCommentPopupWindow.show()

                }
            }
        }
        mViewBinding.likeNumber.apply {
            setOnClickListener{
                isClickable = false
                postDelayed({ isClickable = true }, 500)
                if(mUserHelper.isLogin(this@CollectBookCommentListDetailsActivity)){
                    // Position -1 sends the result to the header branch of the commentLike
                    // observer; an unlike is sent only when the header is already liked, and a
                    // like only once the header has loaded.
                    if (mBookReviewEntity?.is_like == true) {
                        viewModel.clearlike(comGuid, -1)
                    }
                    else if (mBookReviewEntity != null){
                        viewModel.like(comGuid, -1)
                    }
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The tapped row's current is_like decides between unlike and like, and its position lets
        // the result update only that row.
        var data = mAdapter?.data?.get(position)
        if (view.id == R.id.like_number) {
            if(mUserHelper.isLogin(this@CollectBookCommentListDetailsActivity)){
                if (data?.is_like == true) {
                    viewModel.clearlike(data?.com_guid.orEmpty(), position)
                }
                else{
                    viewModel.like(data?.com_guid.orEmpty(), position)
                }
            }
        }
    }

    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        viewModel.mainCommentResult.observe(this){
            mBookReviewEntity = it
            GlideUtils.loadImageCircleCrop(this, checkImgUrl(it?.head_img), mViewBinding.userHead)
            mViewBinding.userName.text = it?.nickname.ifNullBack()
            mViewBinding.createTime.text = it?.add_time.ifNullBack()
            mViewBinding.bookReview.text = unicodeToString(it?.comment).ifNullBack()
            mViewBinding.likeNumber.text = it?.like_num?.toString()
            // The liked icon is shown only when is_like is true; false or null shows the plain
            // icon.
            ViewUtils.setTextViewDawable(this@CollectBookCommentListDetailsActivity,mViewBinding.likeNumber,  if (it?.is_like == true) R.mipmap.icon_like_yes else R.mipmap.icon_like)
        }
        viewModel.commentResult.observe(this){
            // A successful reply triggers a refresh so the new reply shows up in the list.
            getSwipeRefreshLayout().autoRefresh()
        }

        viewModel.commentLike.observe(this){
            // first is the new like state and second is the position; -1 updates only the header
            // review's flag, count text and icon.
            if (it.second == -1) {
                mBookReviewEntity?.is_like = it.first
                // The count follows the new state: with like_num 5, a like makes it 6 and an
                // unlike makes it 4.
                if (it.first && mBookReviewEntity != null) {
                    mBookReviewEntity?.like_num = mBookReviewEntity?.like_num!! + 1
                }
                else if(!it.first){
                    mBookReviewEntity?.like_num = mBookReviewEntity?.like_num!! - 1
                }
                mViewBinding.likeNumber.text = mBookReviewEntity?.like_num?.toString()
                ViewUtils.setTextViewDawable(this@CollectBookCommentListDetailsActivity,mViewBinding.likeNumber,  if (mBookReviewEntity?.is_like == true) R.mipmap.icon_like_yes else R.mipmap.icon_like)
            }
            else{
                // it.second is used as an adapter index here, and notifyItemChanged redraws just
                // that row with the changed flag and count.
                var data = mAdapter?.data?.get(it.second!!)
                data?.is_like = it.first
                if (it.first && data != null) {
                    data?.like_num = data?.like_num!! + 1
                }
                else if(!it.first && data != null){
                    data?.like_num = data?.like_num!! - 1
                }
                mAdapter?.notifyItemChanged(it.second!!)
            }
        }
    }
}
