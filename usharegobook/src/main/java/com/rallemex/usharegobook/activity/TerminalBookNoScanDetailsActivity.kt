/*
 * Shows the details of one book and lets a logged-in user with a verified real name reserve it or
 * cancel a reservation. init reads the "id" and "type" extras and calls refresh, which asks the
 * view model for the details. The detailsResult observer fills the views and wires the submit
 * button, whose confirmed clicks call makebook. makeResult then either reloads the details or
 * reports the error. A bus event of type 1 also reloads the details, and init must set id before
 * any refresh reads it.
 */
package com.rallemex.usharegobook.activity

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.bus.BusObject
import com.rallemex.usharegobook.databinding.ActivityTerminalBookNoScanDetailsBinding
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.lifecycleobserver.EventBusLifecycle
import com.rallemex.usharegobook.model.TerminalBookNoScanDetailsViewModel
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.rallemex.usharegobook.view.PicturePopupWindow
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TerminalBookNoScanDetailsActivity :
    BaseActivity<TerminalBookNoScanDetailsViewModel>() {
    /**
     * Set in init from the "id" extra, or "" when the extra is missing. Reading it before init
     * throws.
     */
    lateinit var id: String
    lateinit var type: String
    /**
     * The reservation guid from the latest details result. It is sent to makebook only when
     * cancelling a reservation.
     */
    var makeId: String? = null
    /**
     * Inflated on first access, and mViewBinding returns this same instance each time.
     */
    private val viewBinding: ActivityTerminalBookNoScanDetailsBinding by lazy {
        ActivityTerminalBookNoScanDetailsBinding.inflate(layoutInflater)
    }

    override fun initMutableLiveDataObserve() {
        viewModel.makeResult.observe(this) {
            // The second value of the pair holds the response, and 200 counts as success. When the
            // first value is true, the details are reloaded so the button shows the new
            // reservation state. Otherwise the button text is set to no_appointment.
            if (it.second.code == 200) {
                if (it.first) {
                    refresh()
                } else {
                    mViewBinding.submit.text = getString(R.string.no_appointment)
                }
            } else {
                //判断证件状态，未处理时提示错误信息
                if (it.second.content?.judgingTheStatusOfDocuments(
                        this@TerminalBookNoScanDetailsActivity,
                        it.second
                    ) { type ->
                        viewModel.checkReaderCard(type, mUserHelper.getUserId())
                    } != true
                ) {
                    // The warning appears only when the document-status check does not return
                    // true, including when content is null. The check's callback re-checks the
                    // reader card with the current user id.
                    RxToast.warning(
                        this@TerminalBookNoScanDetailsActivity,
                        it.second.msg ?: getString(R.string.un_know_error)
                    )
                }
            }
        }
        viewModel.detailsResult.observe(this) {
            // With no book_info, the book views keep their previous text.
            it.book_info?.let { book_info ->
                GlideUtils.loadImage(
                    this,
                    checkImgUrl(book_info.thumb_img),
                    mViewBinding.bookCover
                )
                mViewBinding.bookCover.apply {
                    setOnClickListener {
                        // The view is not clickable for 500 ms after a tap, so quick repeated taps
                        // open one popup. The popup shows img, while the cover shows thumb_img.
                        isClickable = false
                        postDelayed({
                            isClickable = true
                        }, 500)
                        PicturePopupWindow(this@TerminalBookNoScanDetailsActivity, book_info.img).show()
                    }
                }
                mViewBinding.bookName.text = ifNullBack(book_info.book_name)
                mViewBinding.bookAuthor.text = ifNullBack(book_info.author)
                mViewBinding.bookPress.text = ifNullBack(book_info.press)
                mViewBinding.bookIsbn.text =
                    getString(R.string.book_isbn_colon, ifNullBack(book_info.ISBN))
                mViewBinding.barCode.text =
                    getString(R.string.bar_code_colon, ifNullBack(book_info.ban_code))
                mViewBinding.bookType.text =
                    getString(R.string.type_colon, ifNullBack(book_info.type_name))
                mViewBinding.bookPressTime.text =
                    getString(R.string.published_date_colon, ifNullBack(book_info.pre_time))
                mViewBinding.bookPrice.text =
                    getString(R.string.price_colon, ifNullBack(book_info.price))
                mViewBinding.bookInfo.text = ifNullBack(book_info.intro)
                // Unlike the fields above, door_id is not passed through ifNullBack.
                mViewBinding.doorId.text = book_info.door_id

            }
            it.other?.let { other_get_book ->
                makeId = other_get_book.make_guid ?: ""
                mViewBinding.submit.apply {
                    // The button becomes enabled only once a result carries other.
                    isEnabled = true
                    text = other_get_book.getMakeString(this@TerminalBookNoScanDetailsActivity)
                }
                mViewBinding.submit.apply {
                    // The listener is replaced on every details result, so is_make always comes
                    // from the latest refresh.
                    setOnClickListener {
                        isClickable = false
                        postDelayed({
                            isClickable = true
                        }, 500)
                        // Nothing happens when isLoginAndRealName returns false.
                        if (mUserHelper.isLoginAndRealName(this@TerminalBookNoScanDetailsActivity)) {
                            // With 2, the only action is a warning that someone else holds the
                            // reservation. With 1, confirming cancels the reservation with makeId
                            // and "unmake". Any other value reserves the book with an empty guid
                            // and "make".
                            when (other_get_book.is_make) {
                                2 -> RxToast.warning(
                                    this@TerminalBookNoScanDetailsActivity,
                                    getString(R.string.this_book_has_already_been_reserved_by_someone_else)
                                )
                                1 -> {
                                    CommonDialog(this@TerminalBookNoScanDetailsActivity,
                                        "您确定要取消预约吗？",
                                        listener = {
                                            if (it) {
                                                // The dialog listener receives true only when the
                                                // user confirms.
                                                viewModel.makebook(
                                                    this@TerminalBookNoScanDetailsActivity.id,
                                                    makeId ?: "",
                                                    "unmake"
                                                )
                                            }
                                        }
                                    ).show()
                                }
                                else -> {
                                    CommonDialog(this@TerminalBookNoScanDetailsActivity,
                                        "您确定要预约吗？",
                                        listener = {
                                            if (it) {
                                                viewModel.makebook(
                                                    this@TerminalBookNoScanDetailsActivity.id,
                                                    "",
                                                    "make"
                                                )
                                            }
                                        }).show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus(arg: BusObject) {
        // Events of any other type are ignored.
        if (arg.type == 1) {
            refresh()
        }
    }

    override fun init() {
        // Adds the EventBusLifecycle observer before the first refresh.
        lifecycle.addObserver(EventBusLifecycle(this))
        id = intent.getStringExtra("id") ?: ""
        type = intent.getStringExtra("type") ?: ""
        // The bottom bar is hidden unless type is exactly "sell", so a missing extra hides it.
        ViewUtils.setGone(type != "sell", mViewBinding.bottomView)
        ViewUtils.setSurfaceViewCorner(mViewBinding.clBookCover)
        refresh()
    }

    override fun refresh() {
        // Fetches the details again for the same id. The result arrives through detailsResult, not
        // as a return value.
        viewModel.getDetails(id)
    }

    override fun getConstraintStatusLayout(): ConstraintStatusLayout {
        return mViewBinding.statusView
    }

    override fun getTitleSting(): String {
        return getString(R.string.book_detail)
    }

    /**
     * Exposes the lazy binding to BaseActivity.
     */
    override val mViewBinding: ActivityTerminalBookNoScanDetailsBinding get() {
        return viewBinding
    }
}
