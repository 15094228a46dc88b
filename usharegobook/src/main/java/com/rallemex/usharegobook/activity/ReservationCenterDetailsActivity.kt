/*
 * Shows the details of one reservation record passed in through the launching intent and lets the
 * user cancel it. init reads the entity, fills the book, state, time and terminal views, and wires
 * the cover, bottom bar and cancel button to click handlers. Cancelling goes through a
 * confirmation dialog to the view model. initMutableLiveDataObserve watches the view model's
 * result and closes the screen on success.
 */
package com.rallemex.usharegobook.activity

import android.app.Activity
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityReservationCenterDetailsBinding
import com.rallemex.usharegobook.domain.ReservationCenterEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.model.ReservationCenterDetailsViewModel
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.PicturePopupWindow
import java.text.SimpleDateFormat

class ReservationCenterDetailsActivity : BaseActivity<ReservationCenterDetailsViewModel>() {

    /**
     * Assigned at the start of init; reading it before then throws.
     */
    lateinit var mEntity: ReservationCenterEntity

    /**
     * Formats the entity's second-based timestamps once they are converted to milliseconds.
     */
    val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun initMutableLiveDataObserve() {
        // Only a true result sets RESULT_OK and finishes, so a caller that launched this screen
        // for a result can react to a cancellation. A false result leaves the screen open.
        viewModel.cancelAppointmentResult.observe(this) {
            if (it) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }


    override fun init() {

        // The caller must put a Parcelable under the key "data"; if it is missing, the !! throws
        // and the screen fails to open.
        mEntity = intent.getParcelableExtra("data")!!

        ViewUtils.setSurfaceViewCorner(mViewBinding.bookCover)

        val bookCoverViewManager = mViewBinding.bookCover

        GlideUtils.loadImage(
            this,
            mEntity.img.checkImgUrl(),
            mViewBinding.bookCover
        )

        // Clicking is blocked for 500 ms before it is re-enabled, so rapid taps open one preview
        // popup rather than several. The same guard is used on the bottom bar and the cancel
        // button.
        bookCoverViewManager.setOnClickListener {
            bookCoverViewManager.isClickable = false
            bookCoverViewManager.postDelayed({
                bookCoverViewManager.isClickable = true
            }, 500L)
            PicturePopupWindow(this, mEntity.img).show()
        }
        mViewBinding.bookName.text = mEntity.book_name.ifNullBack()
        mViewBinding.bookAuthor.text = mEntity.author.ifNullBack()
        mViewBinding.bookPress.text = mEntity.press.ifNullBack()
        mViewBinding.bookIsbn.text = getString(R.string.book_isbn_colon, mEntity.ISBN.ifNullBack())
        mViewBinding.bookType.text = getString(R.string.type_colon, mEntity.type_name.ifNullBack())
        mViewBinding.bookPressTime.text =
            getString(R.string.published_date_colon, mEntity.pre_time.ifNullBack())
        mViewBinding.bookPrice.text = getString(R.string.price_colon, mEntity.price.ifNullBack())
        mViewBinding.bookCreateTime.text =
            getString(R.string.add_time_colon, mEntity.add_time.ifNullBack())
        mViewBinding.bookInfo.text = mEntity.intro.ifNullBack()

        // State codes 1 to 4 map to reservation, taken away, cancelled and expired; any other
        // value leaves the label empty.
        mViewBinding.type.text = when (mEntity.state) {
            1 -> getString(R.string.reservation)
            2 -> getString(R.string.taken_away)
            3 -> getString(R.string.cancelled)
            4 -> getString(R.string.expired)
            else -> ""
        }

        // The stored value is in seconds and is multiplied by 1000 to give milliseconds. For
        // example, "1700000000" becomes 1700000000000 ms before formatting. A null falls back to
        // the placeholder text.
        val takeTime =
            if (mEntity.take_time == null) "暂无内容" else mSimpleDateFormat.format(mEntity.take_time!!.toLong() * 1000)

        val cancelTime =
            if (mEntity.take_time == null) "暂无内容" else mSimpleDateFormat.format(mEntity.take_time!!.toLong() * 1000)

        val expirTime =
            if (mEntity.expir_time == null) "暂无内容" else mSimpleDateFormat.format(mEntity.expir_time!!.toLong() * 1000)


        // The time line follows the same state codes. State 1 shows add_time as it is stored,
        // unformatted.
        mViewBinding.time.text = when (mEntity.state) {
            1 -> getString(R.string.appointment_colon, mEntity.add_time.ifNullBack())

            2 -> getString(R.string.take_book_time_colon, takeTime)

            3 -> getString(R.string.cancellation_time_colon, cancelTime)

            4 -> getString(R.string.expiration_colon, expirTime)
            else -> ""
        }

        mViewBinding.terminalName.text =
            getString(R.string.terminal_name_colon, mEntity.case_name.ifNullBack())
        mViewBinding.addressDetails.text =
            getString(R.string.terminal_address_colon, mEntity.address.ifNullBack())
        // The formatted line is kept so that its length can serve as the end of the highlighted
        // range below.
        val doorBack = getString(R.string.grid_number_colon, mEntity.door_id.ifNullBack())

        mViewBinding.doorId.text = doorBack
        // The highlight starts at offset 5, which is tied to the prefix text of grid_number_colon.
        // If that resource's prefix changes length, this offset must change with it. A blank
        // door_id skips the highlight.
        if (!mEntity.door_id.isNullOrBlank()) {
            ViewUtils.setTextViewColor(
                this, mViewBinding.doorId, R.color.colorAccent, 5, doorBack.length
            )
        }

        // The cancel button and the bottom bar have their visibility decided by whether the state
        // is 1, the active reservation.
        ViewUtils.setGone(
            mEntity.state == 1,
            mViewBinding.cancelAppointment,
            mViewBinding.bottomView,
        )

        mViewBinding.bottomView.setOnClickListener {
            val bottomViewManager = mViewBinding.bottomView
            bottomViewManager.isClickable = false
            bottomViewManager.postDelayed({
                bottomViewManager.isClickable = true
            }, 500L)
            RxToast.info(this@ReservationCenterDetailsActivity, getString(R.string.please_back_map_take))
        }

        mViewBinding.cancelAppointment.setOnClickListener {
            //                    取消预约
            val guid = mViewBinding.cancelAppointment
            guid.isClickable = false
            guid.postDelayed({
                guid.isClickable = true
            }, 500L)
            CommonDialog(
                this@ReservationCenterDetailsActivity,
                getString(R.string.you_sure_you_want_to_delete_it)
            ) {
                if (it) {
                    // Null guids are sent as empty strings together with the "unmake" action. This
                    // call runs only after the dialog is confirmed.
                    viewModel.cancelAppointment(
                        mEntity.book_guid ?: "",
                        mEntity.make_guid ?: "",
                        "unmake"
                    )
                }
            }.show()
        }
    }

    override fun getTitleSting(): String = getString(R.string.reservation_center)

    override val mViewBinding: ActivityReservationCenterDetailsBinding by lazy { ActivityReservationCenterDetailsBinding.inflate(layoutInflater) }
}
