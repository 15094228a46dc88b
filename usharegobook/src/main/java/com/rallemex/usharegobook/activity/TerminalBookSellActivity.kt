/*
 * Shows one book's details and lets the user get it by WeChat Pay, Alipay, a free opening or a
 * redemption code, then returns the resulting order content to the caller as the activity result.
 * In init the screen reads its extras and requests book details. The bookInfoResult observer fills
 * the views and wires the submit button, which calls getOrder with a payment type. The orderResult
 * observer either finishes at once (redeem or free) or starts a payment SDK and begins polling.
 * The payResult observer polls again, finishes or cancels, and order_id is the shared state that
 * keeps polling alive.
 */
package com.rallemex.usharegobook.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import androidx.activity.result.ActivityResultLauncher
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.bus.BusObject
import com.rallemex.usharegobook.databinding.ActivityTerminalBookSellBinding
import com.rallemex.usharegobook.domain.BookBuyDetailsEntity
import com.rallemex.usharegobook.domain.TerminalOpenBeforeContent
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.lifecycleobserver.EventBusLifecycle
import com.rallemex.usharegobook.model.TerminalBookSellViewModel
import com.rallemex.usharegobook.pay.AliPayTools
import com.rallemex.usharegobook.pay.OnRequestListener
import com.rallemex.usharegobook.pay.WeChatPayModel
import com.rallemex.usharegobook.pay.WeChatPayTools
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.util.ifNullGoneSetText
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.rallemex.usharegobook.view.PicturePopupWindow
import com.rallemex.usharegobook.view.RedemptioncodeDialog
import com.google.gson.Gson
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TerminalBookSellActivity : BaseActivity<TerminalBookSellViewModel>() {

    override fun getConstraintStatusLayout(): ConstraintStatusLayout {
        return mViewBinding.statusView
    }

    companion object {
        /**
         * Launches through the caller's launcher so it receives the RESULT_OK intent set by
         * finishWithData; the extra keys must match those read in init.
         */
        fun startActivity(
            context: Context,
            bookId: String,
            redeemCode: Boolean,
            launcher: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, TerminalBookSellActivity::class.java)
            intent.putExtra("bookId", bookId)
            intent.putExtra("redeemCode", redeemCode)
            launcher.launch(intent)
        }
    }

    /**
     * Set in init from the "bookId" extra, or to an empty string when the extra is missing.
     */
    lateinit var bookId: String
    /**
     * Latest book details; the submit click and the order observer both read is_free from it to
     * choose the free flow.
     */
    var mBookBuyDetailsEntity: BookBuyDetailsEntity? = null
    /**
     * Non-null while a payment is in progress; clearing it stops polling and makes later poll
     * results be ignored.
     */
    var order_id: String? = null

    var redeemCode = false

    /**
     * Filled by the Alipay success callback and sent with polls only when paymentMethod is ALIPAY,
     * otherwise an empty string is sent.
     */
    var tradeNo: String? = null

    /**
     * Payment type codes passed to getOrder and getPayResult; a free opening is ordered with the
     * code "OTHER".
     */
    val WX = "WX"
    val ALIPAY = "ALIPAY"
    val FREEADMISSION = "OTHER"
    val REDEMPTIONCODE = "REDEEMCODE"
    /**
     * Schedules the one-second poll retries.
     */
    val handler = Handler()

    var mGson: Gson = Gson()

    /**
     * Overwritten from each order result so that polling reports the method the order was actually
     * placed with.
     */
    var paymentMethod: String = WX

    /**
     * Built on first use; the entered code is sent as a REDEEMCODE order for this book.
     */
    val redemptioncodeDialog: RedemptioncodeDialog by lazy {
        RedemptioncodeDialog(this) { code ->
            viewModel.getOrder(bookId, REDEMPTIONCODE, code)
        }
    }

    override val mViewBinding: ActivityTerminalBookSellBinding by lazy {
        ActivityTerminalBookSellBinding.inflate(layoutInflater)
    }

    override fun getTitleSting(): Nothing? {
        return null
    }

    override fun initMutableLiveDataObserve() {
        // The result is a pair of order content and payment method; a null content is ignored.
        viewModel.orderResult.observe(this) {
            val first = it.first ?: return@observe
            paymentMethod = it.second
            order_id = first.order_id
            // Redeem and free orders need no payment, so the order content goes straight back to
            // the caller.
            if (redeemCode || mBookBuyDetailsEntity?.is_free == true) {
                finishWithData(first as TerminalOpenBeforeContent)
                return@observe
            }
            when (paymentMethod) {
                WX -> {
                    // Missing order fields become empty strings, and the timestamp is turned into
                    // a string before being serialized to JSON.
                    val weChatPayModel = WeChatPayModel(
                        "YOUR_WECHAT_APP_ID",
                        first.partnerid ?: "",
                        first.prepayid ?: "",
                        first.`package` ?: "",
                        first.noncestr ?: "",
                        (first.timestamp ?: "").toString(),
                        first.sign ?: ""
                    )
                    val content = mGson.toJson(weChatPayModel)
                    WeChatPayTools.doWXPay(
                        this,
                        first.appid ?: "",
                        content,
                        object : OnRequestListener {
                            override fun onError(msg: String) {
                                // An SDK error ends the payment, stops polling and cancels the
                                // book's state.
                                payFailsCancelLock(msg)
                            }

                            override fun onSuccess(data: String) {
                            }
                        }
                    )
                    // Polling starts right after the SDK call without waiting for a callback; the
                    // payResult observer keeps it going.
                    getPayResult()
                }
                ALIPAY -> {
                    AliPayTools.aliPay(
                        this,
                        first.order_info,
                        object : OnRequestListener {
                            override fun onSuccess(data: String) {
                                tradeNo = data
                            }

                            override fun onError(msg: String) {
                                // "8000" means the payment result is still being confirmed
                                if (msg == "8000") {
                                    RxToast.warning(this@TerminalBookSellActivity, "支付结果确认中...")
                                } else {
                                    payFailsCancelLock(msg)
                                }
                            }
                        }
                    )

                    // As with WeChat, polling starts at once, so early polls may go out before
                    // tradeNo is set and send an empty trade number.
                    getPayResult()
                }
            }
        }

        // Fills the screen from the book details and sets which of the three submit flows applies.
        viewModel.bookInfoResult.observe(this) {
            mBookBuyDetailsEntity = it
            GlideUtils.loadImage(
                this@TerminalBookSellActivity,
                it.img.checkImgUrl(),
                mViewBinding.bookCover
            )
            ViewUtils.setSurfaceViewCorner(mViewBinding.bookCover)
            val bookCover = mViewBinding.bookCover
            bookCover.setOnClickListener { _ ->
                // Ignore repeated taps for 500 ms
                bookCover.isClickable = false
                bookCover.postDelayed({ bookCover.isClickable = true }, 500L)
                PicturePopupWindow(
                    this@TerminalBookSellActivity,
                    it.img.checkImgUrl()
                ).show()
            }
            mViewBinding.terminalName.text =
                getString(R.string.terminal_name_colon, it.case_name.ifNullBack())
            mViewBinding.bookIsbn.text = getString(R.string.book_isbn_colon, it?.ISBN.ifNullBack())
            mViewBinding.bookName.text = it?.book_name.ifNullBack()
            mViewBinding.bookPress.text = getString(R.string.press_colon, it?.press.ifNullBack())
            mViewBinding.bookAuthor.text = getString(R.string.author_colon, it?.author.ifNullBack())
            mViewBinding.bookPressTime.text =
                getString(R.string.press_time_colon, it?.pre_time.ifNullBack())
            mViewBinding.bookPrice.text = getString(R.string.price_colon, it?.price.ifNullBack())
            mViewBinding.addressDetails.ifNullGoneSetText(it.address)
            mViewBinding.bookPriceDiscount.text = it?.dis_price.ifNullBack()
            // Example: price "30" and dis_price "25" show "30" struck through in bookPrice1; equal
            // prices leave that view untouched.
            if (it.price != it.dis_price) {
                mViewBinding.bookPrice1.text = it.price
                mViewBinding.bookPrice1.paint?.flags =
                    Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }
            mViewBinding.moneyValue.text = "总计:${it.dis_price}"
            // The pay row's visibility turns on whether this is neither a redeem nor a free
            // purchase.
            ViewUtils.setGone(!redeemCode && it.is_free != true, mViewBinding.llPay)
            // The range runs from 3 to the price length plus 3, which covers the price after the
            // three-character total prefix; for "25.00" that is 3 to 8.
            ViewUtils.setTextViewColor(
                this,
                mViewBinding.moneyValue,
                R.color.red,
                3,
                (it.dis_price?.length ?: 0) + 3
            )
            if (redeemCode)
                mViewBinding.submit.text = "兑换码开柜"
            else if (it.is_free == true) {
                mViewBinding.submit.text = "免费开柜"
            } else
                mViewBinding.submit.text = "立即支付"
            val submit = mViewBinding.submit
            submit.setOnClickListener {
                // Ignore repeated taps for 500 ms
                submit.isClickable = false
                submit.postDelayed({ submit.isClickable = true }, 500L)
                // Checked in order: redeem code, then free (only after the user confirms), then
                // whichever radio button is checked; with neither checked, a tap does nothing.
                when {
                    redeemCode -> {
                        redemptioncodeDialog.show()
                    }
                    mBookBuyDetailsEntity?.is_free == true -> {
                        CommonDialog(this@TerminalBookSellActivity, "当前为免费购买，您确定要立即开柜吗？", listener = {
                            if (it) viewModel.getOrder(bookId, FREEADMISSION, "")
                        }).show()
                    }
                    mViewBinding.radioButton.isChecked -> {
                        viewModel.getOrder(bookId, WX, "")
                    }
                    mViewBinding.radioButton1.isChecked -> {
                        viewModel.getOrder(bookId, ALIPAY, "")
                    }
                }
            }
        }

        // Results that arrive after order_id was cleared by success or failure are dropped.
        viewModel.payResult.observe(this) {
            if (order_id == null) return@observe
            when (it.code) {
                201, 204 -> {
                    // Payment not settled yet, poll again
                    if (!order_id.isNullOrEmpty())
                        // Retries once per second for as long as the order is still open.
                        handler.postDelayed({ getPayResult() }, 1000)
                }
                200 -> {
                    // Cleared first so any retry still queued finds no order in getPayResult and
                    // sends nothing.
                    order_id = null
                    // A 200 result is expected to carry content; the non-null assertion throws
                    // otherwise.
                    finishWithData(it.content!!)
                }
                else -> {
                    // Any other code counts as a failure and shows the server message when it has
                    // one.
                    payFailsCancelLock(it.msg)
                }
            }
        }
    }

    private fun finishWithData(data: TerminalOpenBeforeContent) {
        val intent = Intent()
        intent.putExtra("data", data)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Shows the given message or a default, clears order_id so polling stops, then asks the view
     * model to cancel the state for this book.
     */
    private fun payFailsCancelLock(msg: String? = null) {
        RxToast.error(
            this,
            if (!msg.isNullOrBlank()) msg else "支付失败",
        )
        order_id = null
        viewModel.cancelState(bookId)
    }

    /**
     * Sends nothing when there is no open order; the trade number is only sent for Alipay.
     */
    private fun getPayResult() {
        if (!order_id.isNullOrEmpty())
            viewModel.getPayResult(
                order_id ?: "", if (paymentMethod == ALIPAY) tradeNo ?: "" else "",
                paymentMethod
            )
    }

    /**
     * Registration follows the lifecycle through the observer added in init; type 6 is handled as
     * a payment failure with the default message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBus(arg: BusObject) {
        when (arg.type) {
            6 -> {
                payFailsCancelLock()
            }
        }
    }

    /**
     * The details request made here triggers the bookInfoResult observer, which wires up the
     * submit button.
     */
    override fun init() {
        bookId = intent.getStringExtra("bookId") ?: ""
        redeemCode = intent.getBooleanExtra("redeemCode", false)

        val imgBtnBack = mViewBinding.imgBtnBack
        imgBtnBack.setOnClickListener {
            // Ignore repeated taps for 500 ms
            imgBtnBack.isClickable = false
            // Ignores repeated taps for 500 ms while the activity finishes without setting a
            // result.
            imgBtnBack.postDelayed({ imgBtnBack.isClickable = true }, 500L)
            finish()
        }
        mViewBinding.allTitleBar.setViewMarginTopBarHeight(this)
        mViewBinding.txtBarTitle.text = getString(R.string.confirm_order)
        viewModel.getBookDails(bookId)
        lifecycle.addObserver(EventBusLifecycle(this))
    }
}
