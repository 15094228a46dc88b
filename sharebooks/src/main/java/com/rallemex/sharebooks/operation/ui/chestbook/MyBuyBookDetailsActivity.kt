/*
 * Shows the details of one purchased order, found by the GUID extra in the launching intent. init
 * sets up the title bar and a feedback button, then calls refresh, which asks the presenter for
 * the order. The presenter answers through orderRecordDetail, which fills the views and stores
 * order_id and img. Two click handlers use those fields: feedback opens FeedBackActivity for that
 * order, and a tap on the cover opens the full image. Failures from the presenter, and answers
 * that fail checkData, both go to showFailText.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.text.TextUtils
import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.OrderDetailsBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.MyBuyBookDetailsPresernter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.operation.ui.home.FeedBackActivity
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ViewUtils
import kotlinx.android.synthetic.main.activity_my_buy_book_details.*

class MyBuyBookDetailsActivity : BaseActivity<MyBuyBookDetailsPresernter>(), CommonViewInterface.MyBuyBookDetailsActivityView {

    companion object {
        /**
         * Intent extra key holding the order guid, read in refresh.
         */
        const val GUID = "guid"
    }


    // Name of the full-size cover image, set once details load; a tap before then builds the URL
    // with an empty name.
    private var img: String? = ""
    // Null until details load, so the feedback button does nothing before then.
    private var order_id: String? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_my_buy_book_details
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this)).build().inject(this)
    }

    override fun init() {
        initStatusBar(all_title_bar)
        txt_bar_title.text = "订单详情"
        radio_ok.text = "订单反馈"
        radio_ok.visibility = View.VISIBLE
        setKongClick()
        refresh()

        RxViewUtils.throttleFirstClick(radio_ok, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                // Skips the launch when the id is null or empty, which makes the !! below hold.
                if (!order_id.isNullOrEmpty()) {
                    startActivity(this@MyBuyBookDetailsActivity, FeedBackActivity::class.java, arrayOf("order_id"), arrayOf(order_id!!))
                }
            }
        })

        RxViewUtils.throttleFirstClick(book_cover, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                BigPictureActivity.startActivity(this@MyBuyBookDetailsActivity, 0, arrayListOf("https://www.bookshare.example/Uploads/$img"))
            }
        })
    }

    override fun refresh() {
        super.refresh()
        // Passes the extra as read; if the extra is missing, the presenter receives null.
        mPresenter.getData(intent.getStringExtra(GUID))
    }

    override fun orderRecordDetail(t: OrderDetailsBean) {
        if (checkData(t)) {
            t.content?.run {
                // Inside run, bare names resolve to the content object first. The qualifier is
                // needed to reach the activity's field, while the right-hand order_id is the
                // content's.
                this@MyBuyBookDetailsActivity.order_id = order_id
                GlideUtils.loadImage(mContext, "https://www.bookshare.example/Uploads/$thumb_img", book_cover)
                this@MyBuyBookDetailsActivity.img = this.img
                tv_price.text = "￥$price"
                // The content also has a book_name, so this qualifier picks the view and not the
                // string. The same holds for case_name below.
                this@MyBuyBookDetailsActivity.book_name.text = this.book_name ?: "未知书名"
                book_author.text = this.author ?: "佚名"
                book_isbn.text = this.ISBN ?: "未知"
                book_type.text = this.type_name ?: "未知"
                book_press.text = this.press ?: "未知"
                // isEmpty treats both null and "" as missing, so either one shows the placeholder.
                book_time.text = if (TextUtils.isEmpty(this.pre_time)) "未知" else this.pre_time

                order_number.text = this.order_id ?: "未知"
                create_time.text = this.pay_time ?: "未知"
                this@MyBuyBookDetailsActivity.case_name.text = this.case_name
                // Any payment code other than the three listed, including null, gets the unknown
                // label.
                tv_pay_fun.text = when (payment) {
                    "ALIPAY" -> "支付宝"
                    "WX" -> "微信"
                    "SMALL" -> "小程序"
                    else -> "未知"
                }
                // The icon splits only on is_pay 1. The text also singles out 3, so is_pay 3 shows
                // the "no" icon with the abnormal-payment label.
                ViewUtils.setTextViewDawable(mContext, tv_pay_type, when (is_pay) {
                    1 -> R.mipmap.icon_pay_yes
                    else -> R.mipmap.icon_pay_no
                }, 0)

                tv_pay_type.text = when (is_pay) {
                    1 -> "支付成功"
                    3 -> "支付异常"
                    else -> "未支付"
                }
            }
        } else {
            // Falls back to Constant.UN_KNOW_ERROR when the server sent no message; null is passed
            // because this screen has no refresh layout.
            showFailText(null, Throwable(if (t.msg != null) {
                t.msg
            } else {
                Constant.UN_KNOW_ERROR
            }), true)
        }
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, code == 0)
    }
}
