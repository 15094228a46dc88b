/*
 * Shows one book's details and its newest review, and lets the user collect or uncollect the book,
 * write a review, share it and open the full comment list. Data flows in one chain: init reads the
 * id, refresh asks the view model for details, and the details observer fills the screen and then
 * requests reviews. Later results (collect state, posted comment) come back through their own
 * LiveData observers and update the stored entity or fetch reviews again. mCollectBookInfoEntity
 * holds the last loaded book and is read by the click handlers, and bookId must be set before any
 * request is made.
 */
package com.rallemex.usharegobook.activity

import androidx.lifecycle.Observer
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.bus.BusObject
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityCollectBookDetailBinding
import com.rallemex.usharegobook.domain.BookReviewEntity
import com.rallemex.usharegobook.domain.CollectBookInfoEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.lifecycleobserver.EventBusLifecycle
import com.rallemex.usharegobook.model.CollectBookDetailViewModel
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.shareWxUrl
import com.rallemex.usharegobook.util.unicodeToString
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.CommentPopupWindow
import com.rallemex.usharegobook.view.PicturePopupWindow
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectBookDetailActivity : BaseActivity<CollectBookDetailViewModel>(),
    CommonsStartActivityMethods {
    override fun initMutableLiveDataObserve() {
        // Reviews are requested each time details arrive, so a refresh reloads both the book and
        // its review section.
        viewModel.bookDetailsResult.observe(this, Observer {
            initBookUi(it)
            viewModel.getReview(bookId)
        })
        viewModel.bookReviewResult.observe(this) {
            // first is the total review count; second is the single review that gets shown, which
            // may be null.
            initReview(it.first, it.second)
        }
        viewModel.collectResult.observe(this) {
            // If details have not loaded yet, the flag update is skipped, but the icon is still
            // redrawn in its uncollected state.
            mCollectBookInfoEntity?.is_collect = it
            setCollectView()
        }
        viewModel.bookCommentResult.observe(this) {
            // Only a successful post reloads the reviews; a false result leaves the current list
            // alone.
            if (it) {
                viewModel.getReview(bookId)
            }
        }
    }

    private fun initReview(totalNumber: Int, bookReview: BookReviewEntity?) {
        // The flag passed to setGone is totalNumber > 0, so 3 reviews give true and 0 gives false,
        // the same value init passes before any data arrives.
        setReviewGone(totalNumber > 0)
        // When no review object comes back, the name, time, text and like fields keep whatever
        // they showed before.
        bookReview?.apply {
            mViewBinding.txtBookReview.text =
                getString(R.string.book_review_with_number, totalNumber)
            GlideUtils.loadImageCircleCrop(
                this@CollectBookDetailActivity,
                head_img.checkImgUrl(),
                mViewBinding.userHead
            )
            mViewBinding.userName.text = nickname.ifNullBack()
            mViewBinding.createTime.text = add_time.ifNullBack()
            mViewBinding.bookReview.text = comment.unicodeToString().ifNullBack()
            mViewBinding.likeNumber.text = like_num.toString()
            ViewUtils.setTextViewDawable(
                this@CollectBookDetailActivity,
                mViewBinding.likeNumber,
                if (is_like == true) R.mipmap.icon_like_yes else R.mipmap.icon_like
            )
        }
    }

    private fun setReviewGone(isGone: Boolean) {
        ViewUtils.setGone(
            isGone,
            mViewBinding.view5,
            mViewBinding.txtBookReview,
            mViewBinding.view4,
            mViewBinding.clReview
        )
    }

    /**
     * Null until the first details result; the collect and see-more handlers read it too.
     */
    var mCollectBookInfoEntity: CollectBookInfoEntity? = null
    private fun initBookUi(entity: CollectBookInfoEntity) {
        mCollectBookInfoEntity = entity
        GlideUtils.loadImage(this, entity.thumb_img.checkImgUrl(), mViewBinding.bookCover)
        mViewBinding.bookCover.setOnClickListener { view ->
            // Ignore further taps for 500 ms
            view.isClickable = false
            view.postDelayed({ view.isClickable = true }, 500L)
            // The popup gets the full image field, while the cover loads thumb_img.
            PicturePopupWindow(this, entity.img).show()
        }
        mViewBinding.bookName.text = entity.book_name.ifNullBack()
        mViewBinding.bookAuthor.text = entity.author.ifNullBack()
        mViewBinding.bookPress.text = entity.press.ifNullBack()
        mViewBinding.bookIsbn.text = getString(R.string.book_isbn_colon, entity.ISBN.ifNullBack())
        mViewBinding.bookType.text = getString(R.string.type_colon, entity.type_name.ifNullBack())
        mViewBinding.bookPressTime.text =
            getString(R.string.published_date_colon, entity.pre_time.ifNullBack())
        mViewBinding.bookPrice.text = getString(R.string.price_colon, entity.price.ifNullBack())
        mViewBinding.bookCreateTime.text =
            getString(R.string.add_time_colon, entity.add_time.ifNullBack())
        mViewBinding.bookInfo.text = entity.intro.ifNullBack()
        mViewBinding.shareSubmit.setOnClickListener { view ->
            view.isClickable = false
            view.postDelayed({ view.isClickable = true }, 500L)
            // The loading dialog stays up until the cover bitmap callback runs, and the share
            // sheet opens only after that.
            commonLoadingDialog.show()
            GlideUtils.getBitMap(this, entity.thumb_img.checkImgUrl()) {
                commonLoadingDialog.dismiss()
                shareWxUrl(
                    this,
                    entity.book_name ?: "",
                    entity.intro
                        ?: "",
                    "https://www.bookapp.example/readshareadmin/public/port/share/bookdetail.html?book_guid=$bookId&type=library",
                    it
                )
                if (mUserHelper.isLogin()) {
                    // Share points are recorded only for a logged-in user, and only after the
                    // bitmap has arrived.
                    viewModel.shareSoreAdd(mUserHelper.userId, bookId, "STUDYBOOK")
                }
            }
        }
        // Sets the collect icon from the newly loaded entity's is_collect.
        setCollectView()
    }

    /**
     * Set in init before refresh; it becomes an empty string when the intent has no "id" extra.
     */
    lateinit var bookId: String
    var window: CommentPopupWindow? = null
    override fun init() {
        ViewUtils.setSurfaceViewCorner(mViewBinding.bookCover)
        lifecycle.addObserver(EventBusLifecycle(this))
        setReviewGone(false)
        // Must come before refresh, since getData and every handler read bookId.
        bookId = intent.getStringExtra("id") ?: ""
        refresh()
        mViewBinding.collect.setOnClickListener { view ->
            view.isClickable = false
            view.postDelayed({ view.isClickable = true }, 500L)
            if (mUserHelper.isLogin(this)) {
                // Collected books get clearCollect; any other state, including details not yet
                // loaded, gets collect. The outcome comes back through collectResult.
                if (mCollectBookInfoEntity?.is_collect == true) {
                    viewModel.clearCollect(bookId)
                } else if (mCollectBookInfoEntity?.is_collect != true) {
                    viewModel.collect(bookId)
                }
            }
        }
        mViewBinding.writeBookReview.setOnClickListener { view ->
            view.isClickable = false
            view.postDelayed({ view.isClickable = true }, 500L)
            if (mUserHelper.isLogin(this)) {
                // A new popup replaces the stored one on each tap.
                window = CommentPopupWindow(this)
                window?.mOnClickListener = {
                    viewModel.sendMessage(it, bookId)

                }
                window?.show()
            }
        }
        mViewBinding.seeMore.setOnClickListener { view ->
            view.isClickable = false
            view.postDelayed({ view.isClickable = true }, 500L)
            // Fields fall back to empty strings if details have not loaded yet.
            startActivity(
                this,
                CollectBookCommentListActivity::class.java,
                Pair("id", bookId),
                Pair("cover", mCollectBookInfoEntity?.img ?: ""),
                Pair("name", mCollectBookInfoEntity?.book_name ?: ""),
                Pair("author", mCollectBookInfoEntity?.author ?: ""),
                Pair("press", mCollectBookInfoEntity?.press ?: "")
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus(arg: BusObject) {
        // Only messages of type 1 reload the screen; other types are ignored.
        if (arg.type == 1) {
            refresh()
        }
    }

    override fun refresh() {
        // The base refresh runs first, then the details reload, which in turn triggers the review
        // reload.
        super.refresh()
        viewModel.getData(bookId)
    }

    private fun setCollectView() {
        ViewUtils.setTextViewDawable(
            this,
            mViewBinding.collect,
            if (mCollectBookInfoEntity?.is_collect == true) R.mipmap.icon_collect_press else R.mipmap.icon_collect
        )
    }

    override fun getConstraintStatusLayout() = mViewBinding.statusView

    /**
     * Inflated on first access, so the layout is built only once per activity.
     */
    override val mViewBinding by lazy { ActivityCollectBookDetailBinding.inflate(layoutInflater) }
    override fun getTitleSting() = getString(R.string.book_detail)
}
