/*
 * Runs the checkout screen for one book. It loads the book's details, then chooses a payment mode:
 * WeChat, Alipay, redeem code, or free (OTHER). On submit, the presenter creates an order. For
 * WeChat or Alipay the matching SDK is launched and the presenter is polled once per second until
 * a final opening status arrives. On success an RxBus message is posted and the screen closes.
 * Payment or status failures clear the pending order and ask the presenter to cancel the lock on
 * the book. Redeem-code and free orders return their result straight to the caller.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.BookBuyDetailsBean
import com.rallemex.sharebooks.bean.BookOrderDetailsBean
import com.rallemex.sharebooks.bean.LockInfoBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBackOfMessage
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.BookPayDetailsPresenter
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.pay.AliPayTools
import com.rallemex.sharebooks.util.pay.OnRequestListener
import com.rallemex.sharebooks.util.pay.WeChatPayModel
import com.rallemex.sharebooks.util.pay.WeChatPayTools
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.view.dialog.RedemptioncodeDialog
import com.liulishuo.share.ShareLoginSDK
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_book_pay_details2.*
import java.util.concurrent.TimeUnit

class BookPayDetailsActivity : BaseActivity<BookPayDetailsPresenter>(), CommonViewInterface.BookPayDetailsActivityView {

    companion object {
        const val BOOKID = "bookid"
        /**
         * Read as a string and parsed with toBoolean, so only "true" (any case) selects
         * redeem-code mode; a missing extra gives false.
         */
        const val REDEEM_CODE = "redeem_code"

        /**
         * Its value is appended after "&#" in the success message posted over RxBus.
         */
        const val SOURCE = "source"
    }

    lateinit var bookId: String
    var dis_price: Float = 0f

    /**
     * Default is WX. It becomes REDEEMCODE from the intent and OTHER for free books; clicks only
     * switch between WX and ALIPAY.
     */
    var payType: String = "WX"

    /**
     * Non-null only while an order awaits its opening result. Polling and paySuccess run only
     * while it is set, so clearing it stops both.
     */
    var order_id: String? = null
    lateinit var redemptioncodeDialog: RedemptioncodeDialog

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this)).build().inject(this)
    }

    override fun setLayoutId(): Int = R.layout.activity_book_pay_details2


    /**
     * Fired by the redeem-code dialog; a null value is sent to getOrder as an empty code.
     */
    private val callBackOfMessage: CallBackOfMessage = object : CallBackOfMessage {
        override fun doNext(type: Int, any: Any?) {
            mPresenter.getOrder(bookId, mUserHelper.getUserId(), payType, any?.toString() ?: "")
        }
    }

    override fun init() {
        redemptioncodeDialog = RedemptioncodeDialog(this, callBackOfMessage)
        bookId = intent.getStringExtra(BOOKID)
        if (intent.getStringExtra(REDEEM_CODE).toBoolean()) {
            payType = "REDEEMCODE"
        }
        val txtBarTitle = findViewById<TextView>(R.id.txt_bar_title)
        txtBarTitle.text = "支付详情"
        setKongClick()
        refresh()

        RxViewUtils.throttleFirstClick(this, rel_pay_wx, rel_pay_alipay, submit)

        initStatusBar(all_title_bar)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.rel_pay_wx -> {
                //微信支付
                img_pay_wx.visibility = View.VISIBLE
                img_pay_alipay.visibility = View.GONE

                // OTHER is sticky: on a free book, tapping a payment row changes only the tick
                // marks, not the mode.
                if (payType != "OTHER") {
                    payType = "WX"
                }

            }
            R.id.rel_pay_alipay -> {
                //支付宝支付
                img_pay_wx.visibility = View.GONE
                img_pay_alipay.visibility = View.VISIBLE

                if (payType != "OTHER") {
                    payType = "ALIPAY"
                }
            }
            R.id.submit -> {
                when (payType) {
                    "WX" -> {
                        if (!ShareLoginSDK.isWeiXinInstalled(this)) {
                            ToastUtils.showShort("你还未安装微信应用")
                            return
                        } else {
                            // The empty last argument means no redeem code is sent with this
                            // order.
                            mPresenter.getOrder(bookId, mUserHelper.getUserId(), payType, "")
                        }
                    }
                    "ALIPAY" -> {
                        if (!AliPayTools.checkAliPayInstalled(this)) {
                            ToastUtils.showShort("未安装支付宝应用")
                        } else {
                            mPresenter.getOrder(bookId, mUserHelper.getUserId(), payType, "")
                        }
                    }
                    "REDEEMCODE" -> {
                        // The order is not created here; it is created when the dialog calls
                        // callBackOfMessage with the entered code.
                        redemptioncodeDialog.show()
                    }
                    "OTHER" -> {
                        mPresenter.getOrder(bookId, mUserHelper.getUserId(), payType, "")
                    }
                }


            }

        }

    }

    override fun refresh() {
        super.refresh()
        mPresenter.payTypeData(bookId)
    }


    /**
     * Fills the book card and fixes the submit mode. Redeem-code mode wins over a free book, which
     * wins over paid. A missing price string falls back to "0" before parsing.
     */
    override fun payTypeData(t: BookBuyDetailsBean) {
        if (checkData(t)) {

            t.content?.let { content ->

                content.book_info?.let {

                    GlideUtils.loadImage(mContext, "https://www.bookchest.example/Uploads/" + it.img, book_cover)
                    book_name.text = StringUtils.setBookName(it.book_name)
                    book_author.text = it.author ?: "佚名"
                    dis_price = (it.dis_price ?: "0").toFloat()

                    if (payType == "REDEEMCODE") {
                        //兑换码开柜
                        submit.text = "兑换码开柜"
                        ll_pay.visibility = View.GONE
                    } else if (it.is_free) {
                        //免费开柜
                        payType = "OTHER"
                        submit.text = "免费开柜"
                        ll_pay.visibility = View.GONE
                    } else {
                        ll_pay.visibility = View.VISIBLE
                        submit.text = "支付：${it.dis_price}元"
                    }

                }

            }
        } else {
            // Uses the server message if present, otherwise the generic unknown-error text.
            showFailText(null, Throwable(t.msg
                    ?: Constant.UN_KNOW_ERROR), true)
        }
    }

    /**
     * The reply is handled by the mode that is current now, so payType must not change between
     * submit and this callback.
     */
    override fun getOrder(t: BookOrderDetailsBean) {
        if (checkData(t)) {
            when (payType) {
                "WX" -> {
                    t.content?.let {
                        this.order_id = it.order_id
                        // The SDK model needs the timestamp as text, so the numeric field is
                        // converted here.
                        val model = WeChatPayModel(it.appid, it.partnerid, it.prepayid, it.packageX, it.noncestr, it.timestamp.toString(), it.sign)
                        payBook(it.appid
                                ?: "", mGson.toJson(model))
                        // Polling starts as soon as the SDK is launched, not after its callback,
                        // so the lock status is tracked even if no callback ever arrives.
                        startLoop()
                    }
                }
                "ALIPAY" -> {
                    // Checked again here because the app may have been removed between submit and
                    // the order reply.
                    if (!AliPayTools.checkAliPayInstalled(this)) {
                        ToastUtils.showShort("未安装支付宝应用")
                        return
                    }

                    t.content?.let {
                        this.order_id = it.order_id
                        AliPayTools.aliPay(this, it.order_info, object : OnRequestListener {
                            override fun onSuccess(tradeNo: String) {
                                paySuccess(tradeNo)
                                ToastUtils.showShort("支付成功")
                            }

                            override fun onError(errCode: String) {
                                // Code "8000" only shows a toast and keeps polling and the lock.
                                // Every other code cancels the lock, which also ends polling.
                                when (errCode) {
                                    "8000" -> {
                                        //支付结果确认中
                                        ToastUtils.showShort("支付结果确认中...")
                                    }
                                    else -> {
                                        //支付失败
                                        ToastUtils.showShort("支付失败")
                                        payFailsCancelLock()
                                    }
                                }
                            }
                        })
                        startLoop()
                    }

                }

                "REDEEMCODE", "OTHER" -> {
                    // No payment step here: the returned user action goes back to the calling
                    // screen as the result.
                    val intent = Intent()
                    intent.putExtra("data", t.content?.action?.user)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Sends the trade number, or "" when none is known, for an immediate status check. It is
     * ignored once order_id is cleared.
     */
    private fun paySuccess(trade_no: String?) {

        if (!order_id.isNullOrEmpty()) {
            mPresenter.getOpenCaseInfo(order_id, trade_no
                    ?: "", payType)

        }

    }

    private fun startLoop() {
        if (!order_id.isNullOrEmpty()) {
            mPresenter.getOpenCaseInfo(order_id, "", payType)

        }
    }

    /**
     * Code 0 is passed to showFailText as true. Code 2 also releases the lock.
     */
    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, code == 0)

        if (2 == code) {
            payFailsCancelLock()
        }
    }


    /**
     * CODE_201 and CODE_204 mean still opening: another query is scheduled one second later. For
     * example, three 201 replies followed by a success give about three seconds of polling. Any
     * other code either finishes the flow or cancels the lock.
     */
    override fun getOpenCaseInfo(t: LockInfoBean) {
        if (Constant.CODE_201 == t.code || Constant.CODE_204 == t.code) {
            //开柜中...
            if (!order_id.isNullOrEmpty()) {
                // The delay ends on the main thread. startLoop checks order_id again, so a cancel
                // or success in the meantime stops the chain.
                Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Long> {
                            override fun accept(aLong: Long) {
                                startLoop()
                            }
                        })
            }
        } else {
            if (checkData(t)) {
                // Only the first successful reply acts. Clearing order_id stops later timers and
                // callbacks from posting twice.
                if (this.order_id != null) {
                    this.order_id = null

                    val lockInfoStr = t.content?.action?.user
                    //通知开柜成功啦
                    val source = intent.getStringExtra(SOURCE)
                    // For example, user "u1" and source "shelf" give "u1&#shelf". A missing source
                    // becomes the text "null".
                    RxBus.getDefault().post(RxMessageObject(30, lockInfoStr + "&#" + source))
                    finish()
                }
            } else {
                payFailsCancelLock()
            }

        }
    }


    /**
     * 微信支付
     */
    private fun payBook(appId: String, parkOrder: String) {

        // WeChat success has no trade number, so the status query is sent with an empty one.
        WeChatPayTools.doWXPay(mContext, appId, parkOrder, object : OnRequestListener {
            override fun onSuccess(tradeNo: String) {
                paySuccess(null)
            }

            override fun onError(errCode: String) {
                payFailsCancelLock()
            }
        })
    }

    /**
     * Types 21 and 22 are handled like WeChat's success and error callbacks, so a result relayed
     * over the bus takes the same path.
     */
    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        when (data.type) {
            21 -> {
                paySuccess(null)
            }
            22 -> {
                payFailsCancelLock()

                //支付失败
            }
        }
    }

    /**
     * 支付失败，取消锁定
     */
    private fun payFailsCancelLock() {
        // Clearing order_id first makes any scheduled poll a no-op before the lock is released.
        order_id = null
        //因为已取消支付，所以这里需要取消锁定
        mPresenter.cancelState(bookId)
    }

}
