/*
 * Shows the details of one book purchase order. init reads the guid from the "id" extra, wires the
 * back button and the title text, and then calls refresh, which asks the view model for that
 * order's details. The results arrive through recordDetailResult, and its observer fills in the
 * cover, the pay state, and the book, order and payment fields. Nullable text values pass through
 * ifNullBack before they are formatted into the string resources. The layout carries its own title
 * bar, so getTitleSting returns null.
 */
package com.rallemex.usharegobook.activity

import androidx.core.content.ContextCompat
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.databinding.ActivityRecordByBuyDetailsBinding
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.model.RecordByBuyDetailsViewModel
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.ifNullGoneSetText
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.rallemex.usharegobook.view.PicturePopupWindow

/**
 * 记录-购书-订单详情
 */
class RecordByBuyDetailsActivity : BaseActivity<RecordByBuyDetailsViewModel>() {


    /**
     * Assigned in init before refresh reads it; it is the empty string when the extra is missing.
     */
    lateinit var guid: String

    override fun init() {
        // refresh sends guid to the view model, so this assignment must come before the refresh
        // call below.
        guid = intent.getStringExtra("id") ?: ""
        mViewBinding.allTitleBar.setViewMarginTopBarHeight(this)
        mViewBinding.imgBtnBack.apply {
            setOnClickListener {
                // block repeated clicks for 500 ms
                isClickable = false
                postDelayed({ isClickable = true }, 500L)
                finish()
            }
        }
        mViewBinding.txtBarTitle.text = getString(R.string.record_buy)

        // Starts the first load; refresh is an override and reloads the same guid each time it is
        // called.
        refresh()
    }

    override fun refresh() {
        viewModel.getDetails(guid)
    }

    override val mViewBinding: ActivityRecordByBuyDetailsBinding get() {
        return viewBinding
    }


    override fun initMutableLiveDataObserve() {
        // Runs each time a result is posted while the activity is at least started, and it redraws
        // every field from the latest entity.
        viewModel.recordDetailResult.observe(this) {
            mViewBinding.bookCover.apply {
                // The cover shows thumb_img, while the popup below shows the full img; both go
                // through checkImgUrl.
                GlideUtils.loadImage(

                    this@RecordByBuyDetailsActivity,

                    it.thumb_img.checkImgUrl(),
                    this
                )
                ViewUtils.setSurfaceViewCorner(this)
                // The listener is replaced on each result, so a tap always shows the latest
                // order's image; `it` here is the order, not the clicked view, which is why the
                // view parameter is an underscore.
                setOnClickListener { _ ->
                    // block repeated clicks for 500 ms
                    isClickable = false
                    postDelayed({ isClickable = true }, 500L)
                    PicturePopupWindow(
                        this@RecordByBuyDetailsActivity,
                        it.img.checkImgUrl()
                    ).show()
                }
            }
            mViewBinding.payState.apply {
                this.text = it.isPayToString(this@RecordByBuyDetailsActivity)
                // Only an is_pay of exactly 1 gets colorAccent; any other value, such as 0 or 2,
                // is shown in red.
                setTextColor(
                    ContextCompat.getColor(
                        this@RecordByBuyDetailsActivity,
                        if (it.is_pay == 1) R.color.colorAccent else R.color.red
                    )
                )
            }
            mViewBinding.terminalName.text =
                getString(R.string.terminal_name_colon, it.case_name.ifNullBack())
            mViewBinding.bookIsbn.text =
                getString(R.string.book_isbn_colon, it.ISBN.ifNullBack())
            mViewBinding.bookName.text = it.book_name.ifNullBack()

            mViewBinding.bookPress.text =
                getString(R.string.press_colon, it.press.ifNullBack())
            mViewBinding.bookAuthor.text =
                getString(R.string.author_colon, it.author.ifNullBack())
            mViewBinding.bookPressTime.text =
                getString(R.string.press_time_colon, it.pre_time.ifNullBack())
            mViewBinding.bookPrice.text =
                getString(R.string.price_colon, it.price.ifNullBack())

            mViewBinding.orderNumber.text =
                getString(R.string.order_number_colon, it.order_id.ifNullBack())
            mViewBinding.orderTime.text =
                getString(R.string.order_time_colon, it.add_time.ifNullBack())
            // Unlike the other fields, the payment method text comes from the entity's
            // paymentToSting, which is given this activity as its context.
            mViewBinding.payMethod.text =
                getString(R.string.pay_method_colon, it.paymentToSting(this))
            mViewBinding.payTime.text =
                getString(R.string.pay_time_colon, it.pay_time.ifNullBack())
            // The actual amount and the bookPriceDiscount view below both show dis_price.
            mViewBinding.theActualAmount.text =
                getString(R.string.the_actual_amount_colon, it.dis_price.ifNullBack())
            // The address goes through ifNullGoneSetText instead of ifNullBack, unlike the other
            // fields.
            mViewBinding.addressDetails.ifNullGoneSetText(it.address)
            mViewBinding.bookPriceDiscount.text = it.dis_price.ifNullBack()
        }
    }

    /**
     * Gives the base class the status layout from this binding.
     */
    override fun getConstraintStatusLayout(): ConstraintStatusLayout {
        return mViewBinding.statusView
    }

    /**
     * Lazy, so inflation waits until layoutInflater is usable; mViewBinding returns this same
     * instance.
     */
    private val viewBinding: ActivityRecordByBuyDetailsBinding by lazy {
        ActivityRecordByBuyDetailsBinding.inflate(layoutInflater)
    }

    /*这里已经自带了标题TitleBar 不需要再去添加了*/
    override fun getTitleSting(): String? {
        return null
    }
}
