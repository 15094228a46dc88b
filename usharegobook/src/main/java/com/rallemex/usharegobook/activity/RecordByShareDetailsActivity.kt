/*
 * Shows the details of one share or take record and lets the user delete it. init reads the "id"
 * and "type" extras, sets the heading and asks the view model for data. The observers then fill
 * every field from dataResult and close the screen once deleteResult emits. A type of "1" means
 * share, and any other value, including a missing one, means take.
 */
package com.rallemex.usharegobook.activity

import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityRecordByShareDetailsBinding
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.model.RecordByShareDetailsViewModel
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.rallemex.usharegobook.view.PicturePopupWindow

class RecordByShareDetailsActivity :
    BaseActivity<RecordByShareDetailsViewModel>() {

    /**
     * Both fields are set in init. getTitleSting reads type, so it fails if it runs before init,
     * because reading a lateinit property before it is assigned throws.
     */
    lateinit var id: String
    lateinit var type: String

    private val viewBinding: ActivityRecordByShareDetailsBinding by lazy {
        ActivityRecordByShareDetailsBinding.inflate(layoutInflater)
    }

    override fun init() {
        ViewUtils.setSurfaceViewCorner(mViewBinding.bookCover)
        // A missing extra becomes "", so the lateinit fields are always assigned, and that empty
        // id is still passed to getData and deleteRecord.
        id = intent.getStringExtra("id") ?: ""
        type = intent.getStringExtra("type") ?: ""
        // For example, a type of "2" or "" shows the take heading.
        mViewBinding.txtShareBookDetail.text = if (type == "1") {
            getString(R.string.share_book_detail)
        } else {
            getString(R.string.take_book_detail)
        }
        viewModel.getData(id, type)

        // Clicks are blocked for 500 ms after each tap, so a quick double tap cannot open two
        // confirm dialogs.
        mViewBinding.deleteRecord.setOnClickListener {
            mViewBinding.deleteRecord.isClickable = false
            mViewBinding.deleteRecord.postDelayed(
                { mViewBinding.deleteRecord.isClickable = true }, 500
            )

            // The callback receives the user's choice, and only true sends the delete request.
            CommonDialog(
                this,
                getString(R.string.you_sure_you_want_to_delete_it)
            ) { result ->
                if (result) {
                    viewModel.deleteRecord(id, type)
                }
            }.show()
        }
    }

    override fun initMutableLiveDataObserve() {
        // Each new record rebinds every field, and it replaces the cover's click listener so that
        // it captures the latest record.
        viewModel.dataResult.observe(this) {
            // The cover shows thumb_img, and tapping it opens the full img in a popup, with the
            // same 500 ms guard against double taps.
            GlideUtils.loadImage(this, it.thumb_img.checkImgUrl(), mViewBinding.bookCover)
            ViewUtils.setSurfaceViewCorner(mViewBinding.bookCover)
            mViewBinding.bookCover.setOnClickListener { view ->
                view.isClickable = false
                view.postDelayed({
                    view.isClickable = true
                }, 500)
                PicturePopupWindow(this, it.img.checkImgUrl()).show()
            }
            // The prefix follows the same type rule as the heading, and it is followed by a fixed
            // time label and add_time.
            mViewBinding.createTime.text = "${
                if (type == "1") {
                    getString(R.string.share_book)
                } else {
                    getString(R.string.take_book)
                }
            }时间：${it.add_time.ifNullBack()}"
            mViewBinding.terminalName.text =
                getString(R.string.terminal_name_colon, it.case_name.ifNullBack())
            mViewBinding.terminalNumber.text = getString(
                R.string.terminal_number_colon, it.stack_number.ifNullBack()
            )
            // The label is formatted with an empty argument, so no model field appears here.
            mViewBinding.terminalType.text = getString(R.string.terminal_type_colon, "")
            mViewBinding.gridNumber.text =
                getString(R.string.grid_number_colon, it.door_id.ifNullBack())
            mViewBinding.bookIsbn.text =
                getString(R.string.book_isbn_colon, it.ISBN.ifNullBack())
            mViewBinding.bookType.text =
                getString(R.string.type_colon, it.type_name.ifNullBack())
            mViewBinding.bookName.text = it.book_name.ifNullBack()
            mViewBinding.bookPress.text = it.press.ifNullBack()
            mViewBinding.bookAuthor.text = it.author.ifNullBack()
            mViewBinding.bookPressTime.text =
                getString(R.string.press_colon, it.pre_time.ifNullBack())
            mViewBinding.bookPrice.text = getString(R.string.price_colon, it.price.ifNullBack())
            mViewBinding.bookInfo.text = it.intro.ifNullBack()
        }

        // Any value from deleteResult reports RESULT_OK to the starting activity and closes this
        // screen.
        viewModel.deleteResult.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override val mViewBinding: ActivityRecordByShareDetailsBinding get() = viewBinding

    override fun getConstraintStatusLayout(): ConstraintStatusLayout = mViewBinding.statusView

    override fun getTitleSting(): String {
        return if (type == "1") {
            getString(R.string.share_book_detail)
        } else {
            getString(R.string.take_book_detail)
        }
    }
}
