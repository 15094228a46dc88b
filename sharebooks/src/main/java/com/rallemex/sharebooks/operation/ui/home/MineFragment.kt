/*
 * Builds the user's profile screen: a header with avatar, counters and status buttons, and a lower
 * section with library books, e-books and the latest reservation. A refresh asks the presenter for
 * the header data. Only a successful header response with content goes on to request the lower
 * section, so the two requests run in order. When logged out, both parts are reset without any
 * request. The online and Alipay card buttons share a cached library list and a single picker, and
 * addcardtype decides what a picked library leads to. One countdown timer is kept across refreshes
 * for the reservation's time left.
 */
package com.rallemex.sharebooks.operation.ui.home

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseFragment
import com.rallemex.sharebooks.bean.ALiUseInfoBean
import com.rallemex.sharebooks.bean.AliLoginBean
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LibListBean
import com.rallemex.sharebooks.bean.UseInfoBean
import com.rallemex.sharebooks.bean.UseLibraryBookAndMakeBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.LibRaryBookCoverNameHorizontalAdapter
import com.rallemex.sharebooks.operation.presenter.MineFragmentPresenter
import com.rallemex.sharebooks.operation.ui.card.CardTelephoneActivity
import com.rallemex.sharebooks.operation.ui.card.NoticeActivity
import com.rallemex.sharebooks.operation.ui.card.OperationRecordActivity
import com.rallemex.sharebooks.operation.ui.card.ReaderListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.BookChestOrderDetailsActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyBorrowBookListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyBuyBookListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyDriftBookListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyOrderListActivity
import com.rallemex.sharebooks.operation.ui.chestbook.MyShareBookListActivity
import com.rallemex.sharebooks.operation.ui.collect.CollectBookDetailsActivity
import com.rallemex.sharebooks.operation.ui.collect.CollectHomeActivity
import com.rallemex.sharebooks.operation.ui.common.AddIDCardActivity
import com.rallemex.sharebooks.operation.ui.epubbook.BookEpubDetailsActivity
import com.rallemex.sharebooks.operation.ui.epubbook.EpubHomeEpubHomeActivity
import com.rallemex.sharebooks.operation.ui.library.LibraryRecordListActivity
import com.rallemex.sharebooks.operation.ui.msg.MessageActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.TimeUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.pay.AliPayTools
import com.rallemex.sharebooks.util.pay.OnRequestListener
import com.rallemex.sharebooks.view.dialog.OkDialog

import kotlinx.android.synthetic.main.fragment_mine.*

class MineFragment : BaseFragment<MineFragmentPresenter>(), CommonViewInterface.MineFragmentView, OnOptionsSelectListener {
    // Built in setTopView only when the user is ID-verified, showing the verified number;
    // otherwise null, so tapping is_id_card then shows nothing.
    private var dialog: OkDialog? = null
    // At most one countdown runs at a time; setBottomView cancels and replaces it, and onDestroy
    // cancels it.
    private var timer: CountDownTimer? = null
    // Both lists use the same adapter type, so e-books are first converted to BookInfoBean in
    // setBottomView.
    private var librayAdapter = LibRaryBookCoverNameHorizontalAdapter()
    private var epubAdapter = LibRaryBookCoverNameHorizontalAdapter()
    // Set from the first reservation in setBottomView and read by the rl_make_book click, which
    // only opens details when this is non-null.
    private var orderBookGuid: String? = null
    private var orderUserType: String? = null
    // Set by the online_card (0) or zifubao (1) click before the picker appears, and read by
    // onOptionsSelect; at -1 a selection does nothing.
    private var addcardtype = -1//0 在线办证，1 支付宝办证

    // Callback for the lower-section request made by getInfoBottom; on failure the current views
    // stay as they are and only the failure text is shown.
    override fun getBottom(useLibraryBookAndMakeBean: UseLibraryBookAndMakeBean) {
        if (checkData(useLibraryBookAndMakeBean)) {
            setBottomView(useLibraryBookAndMakeBean)
        } else {
            showFailText(refresh_layout, Throwable(useLibraryBookAndMakeBean.msg ?: Constant.UN_KNOW_ERROR), false)
        }
    }

    private var libListBeans: ArrayList<LibListBean.ContentBean>? = null
    // A response that fails checkData changes nothing, so libListBeans stays null and the next
    // card button tap requests the list again.
    override fun getLibraryList(t: LibListBean) {
        if (checkData(t)) {
            // The list is cached after the first successful non-empty load. While it is non-null,
            // the card buttons reopen the picker without asking again.
            libListBeans = t.content as ArrayList<LibListBean.ContentBean>?
            if (libListBeans.isNullOrEmpty()) {
                // Reset to null so an empty result is never cached; the next tap fetches again
                // instead of opening an empty picker.
                libListBeans = null
                ToastUtils.showShort("未请求到图书馆")
            } else {
                // The picker opens as soon as the list arrives, so the first tap on a card button
                // leads straight to it.
                showLibPopWin()
            }

        }
    }

    //自动刷新
    override fun refresh() {
        // When logged in, this starts the chain getInfoTop, then getInfoBottom, and the spinner is
        // closed in getInfoTop.
        super.refresh()
        if (mUserHelper.isLogin) {
            mPresenter.getInfoTop(mUserHelper.getUserId())
        } else {
            // No request is made here, so the spinner must be closed here before both sections are
            // reset to their logged-out state.
            closeRefreshLayout(refresh_layout)
            setTopView(null)
            setBottomView(null)
        }
    }

    override fun getInfoTop(useInfoBean: UseInfoBean) {
        // The spinner is closed before the check so it stops on both success and failure.
        closeRefreshLayout(refresh_layout)
        if (checkData(useInfoBean)) {
            val content = useInfoBean.content
            // A successful response with null content updates nothing and does not request the
            // lower section.
            if (content != null) {
                setTopView(content)
                getInfoBottom()
            }
        } else {
            showFailText(refresh_layout, Throwable(useInfoBean.msg ?: Constant.UN_KNOW_ERROR), true)
        }
    }


    private fun getInfoBottom() {
        mPresenter.getInfoBottom(mUserHelper.getUserId())
    }

    // Switches between the library list and its empty placeholder; epubbookHave and makeOrderHave
    // below follow the same pattern for their own views.
    private fun libNameHave(have: Boolean) {
        if (have) {
            rec_content_library.visibility = View.VISIBLE
            rl_empty_content_library.visibility = View.GONE
        } else {
            rec_content_library.visibility = View.GONE
            rl_empty_content_library.visibility = View.VISIBLE
        }
    }

    private fun epubbookHave(have: Boolean) {
        if (have) {
            rec_content_epub.visibility = View.VISIBLE
            rl_empty_epub_book.visibility = View.GONE
        } else {
            rec_content_epub.visibility = View.GONE
            rl_empty_epub_book.visibility = View.VISIBLE
        }
    }

    private fun makeOrderHave(have: Boolean) {
        if (have) {
            rl_make_book.visibility = View.VISIBLE
            rl_empty_make_book.visibility = View.GONE
        } else {
            rl_make_book.visibility = View.GONE
            rl_empty_make_book.visibility = View.VISIBLE
        }
    }

    // A null bean empties all three parts. For each list, null or empty shows the placeholder;
    // otherwise the adapter data is replaced in full.
    private fun setBottomView(bean: UseLibraryBookAndMakeBean?) {
        if (bean == null) {
            libNameHave(false)
            epubbookHave(false)
            makeOrderHave(false)
        } else {
            val libBooks = bean.content?.study_book
            if (libBooks != null) {
                if (libBooks.isEmpty()) {
                    libNameHave(false)
                } else {
                    libNameHave(true)
                    // Clearing before adding replaces the old books instead of appending to them
                    // on each refresh.
                    librayAdapter.data.clear()
                    librayAdapter.data.addAll(libBooks)
                    librayAdapter.notifyDataSetChanged()
                }
            }
            if (libBooks == null) {
                libNameHave(false)
            }
            val epubBooks = bean.content?.ebook
            if (epubBooks != null) {
                if (epubBooks.isEmpty()) {
                    epubbookHave(false)
                } else {
                    epubbookHave(true)
                    // Each e-book is mapped to a BookInfoBean. The same image goes into thumb_img
                    // and img, and ebook_guid becomes book_guid, which the epub click in init
                    // reads.
                    val booInfo = ArrayList<BookInfoBean>()
                    for (epub in epubBooks) {
                        val bookInfoBean = BookInfoBean()
                        bookInfoBean.book_guid = epub.ebook_guid
                        bookInfoBean.book_name = epub.ebook_name
                        bookInfoBean.thumb_img = epub.img
                        bookInfoBean.img = epub.img
                        booInfo.add(bookInfoBean)
                    }
                    epubAdapter.data.clear()
                    epubAdapter.data.addAll(booInfo)
                    epubAdapter.notifyDataSetChanged()
                }
            }
            if (epubBooks == null) {
                epubbookHave(false)
            }
            val orders = bean.content?.make_book
            // Only the first reservation is shown; with three reservations only orders[0] fills
            // the card, and the rest are reached through look_more_make.
            if (orders != null && !orders.isEmpty()) {
                val order = orders[0]
                // A null first entry leaves the reservation card and its stored guid unchanged.
                if (order != null) {
                    orderBookGuid = order.book_guid
                    orderUserType = order.use_type
                    makeOrderHave(true)
                    // The image path from the order is appended to a fixed base URL.
                    GlideUtils.loadImage(activity!!, "https://images.example/Uploads/" + order.thumb_img, book_cover)
                    book_name.text = StringUtils.setBookName(order.book_name)
                    book_address_name.text = (order.case_name ?: "未知名称")
                    book_address_details_name.text = (order.address ?: "未知地点")
                    // Cancel the earlier countdown before any new expiry is read, so a refresh never
                    // leaves an old timer writing into the same text view.
                    timer?.cancel()
                    timer = null
                    // With an empty expiry, the timer stays cancelled and the time text keeps its
                    // earlier value.
                    if (!TextUtils.isEmpty(order.expir_time)) {
                        // expir_time is taken as seconds since the epoch and turned into
                        // milliseconds; toLong throws if the string is not numeric. For example,
                        // an expiry of "1700000060" with a clock at 1700000000000 ms leaves
                        // remaining = 60000, so the timer ticks each second for about a minute.
                        val lo = order.expir_time!!.toLong() * 1000L
                        val remaining = lo - System.currentTimeMillis()
                        // A second or less left, or an expiry already past, shows zero at once
                        // instead of starting a timer.
                        if (remaining > 1000L) {
                            timer = object : CountDownTimer(remaining, 1000L) {
                                override fun onTick(millisUntilFinished: Long) {
                                    time.text = TimeUtils.countDownTimerToString(millisUntilFinished)
                                }

                                override fun onFinish() {
                                    time.text = "0秒"
                                }
                            }
                            timer?.start()
                        } else {
                            time.text = "0秒"
                        }
                    }
                }
            } else {
                makeOrderHave(false)
            }
        }
    }

    // Cancelling here stops the countdown from writing into the time view after the fragment is
    // gone.
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    // A null bean means logged out and resets every header view. Otherwise it fills the header
    // from the server and also saves the nickname and avatar in mUserHelper, keeping the stored
    // values when the server sends null.
    private fun setTopView(bean: UseInfoBean.ContentBean?) {
        if (bean != null) {
            // sex 2 passes a different placeholder image to the avatar load; other values use the
            // default.
            if (bean.sex == 2) {
                GlideUtils.loadImageCircleCrop(mContext, bean.head_img, use_img, R.mipmap.default_head_wuman)
            } else {
                GlideUtils.loadImageCircleCrop(mContext, bean.head_img, use_img)
            }
            use_name.text = bean.nickname
            mUserHelper.setUserName(bean.nickname ?: mUserHelper.getUserName())
            mUserHelper.setUserImgUri(bean.head_img ?: mUserHelper.getUserImgUri())
            setIsCradButton(bean.is_id_card)
            // A null read_card becomes "" so the button shows the bind prompt; only the logged-out
            // path passes null, which hides it.
            setCardNameButton(bean.read_card ?: "")
            setisSignButton(bean.is_sign)
            coll_to_use_num.text = bean.attention_ta.toString()
            use_to_coll_num.text = bean.ta_attention.toString()
            use_to_integral_num.text = bean.score.toString()
            view_msg.text = bean.system_num ?: "0"
            view_coll.visibility = if (bean.is_look_atten) View.VISIBLE else View.GONE
            // The message badge is hidden only when system_num is exactly "0".
            view_msg.visibility = if ("0" == bean.system_num) View.GONE else View.VISIBLE
            if (bean.is_id_card) {
                dialog = OkDialog(activity!!, "已认证号码：${bean.id_card}", 0, null)
            } else {
                dialog = null
            }
        } else {
            // With an empty image URL the avatar shows its default image.
            GlideUtils.loadImageCircleCrop(mContext, "", use_img)
            use_name.text = "未登录"
            setIsCradButton(null)
            setCardNameButton(null)
            setisSignButton(false)
            coll_to_use_num.text = 0.toString()
            use_to_coll_num.text = 0.toString()
            use_to_integral_num.text = 0.toString()
            view_coll.visibility = View.GONE
            view_msg.visibility = View.GONE
            dialog = null
        }
    }


    // The button text is also its state: onClick compares it with "未签到" to decide between signing
    // in and opening the points screen, so the two strings must match.
    private fun setisSignButton(is_sign: Boolean) {
        if (is_sign) {
            sgin.text = "已签到"
            sgin.setBackgroundResource(R.drawable.shape_radius_max_line_color_a1)
            sgin.setTextColor(ContextCompat.getColor(activity!!, R.color.txt_a1))
        } else {
            sgin.text = "未签到"
            sgin.setBackgroundResource(R.drawable.shape_radius_max_color_gradient_yellow)
            sgin.setTextColor(ContextCompat.getColor(activity!!, R.color.color_yellow_1))
        }
    }

    // null hides the button, "" shows the bind prompt, and any other value shows the card number.
    private fun setCardNameButton(read_card: String?) {
        if (read_card == null) {
            card_name.visibility = View.GONE
        } else {
            if (read_card.isEmpty()) {
                card_name.visibility = View.VISIBLE
                card_name.text = "点击绑定读者证"
            } else {
                card_name.visibility = View.VISIBLE
                card_name.text = read_card
            }
        }
    }


    // null hides the badge. The text for false is compared in onClick to decide between opening ID
    // entry and showing the verified-number dialog, so the two strings must stay the same.
    private fun setIsCradButton(isCrad: Boolean?) {
        if (isCrad == null) {
            is_id_card.visibility = View.GONE
        } else if (isCrad == true) {
            is_id_card.visibility = View.VISIBLE
            is_id_card.text = "已认证"
            is_id_card.setBackgroundResource(R.drawable.shape_radius_max_color_coloraccent)
        } else if (isCrad == false) {
            is_id_card.visibility = View.VISIBLE
            is_id_card.text = "点击实名认证"
            is_id_card.setBackgroundResource(R.drawable.shape_radius_max_color_txt0)
        }
    }


    override fun init() {
        // Adapters are attached and their click handlers set before autoRefresh, so the first data
        // load fills lists that are already bound.
        initRecyclerViewHorizontal(rec_content_library, librayAdapter)
        // The tapped position indexes the adapter's current data, which setBottomView replaces on
        // each refresh.
        librayAdapter.setOnItemChildClickListener { _, _, position -> startActivity(activity, CollectBookDetailsActivity::class.java, arrayOf("bookid"), arrayOf(librayAdapter.data[position].book_guid ?: "")) }
        initRecyclerViewHorizontal(rec_content_epub, epubAdapter)
        epubAdapter.setOnItemChildClickListener { _, _, position -> startActivity(activity, BookEpubDetailsActivity::class.java, arrayOf("epubbookid"), arrayOf(epubAdapter.data[position].book_guid ?: "")) }
        activity?.let { it.view_shadow.setViewColor(it.rl_use_num, ContextCompat.getColor(it, R.color.colorAccentT)) }
        setKongClick()
        mSetSwipeRefreshLayoutColorTheme(refresh_layout)
        refresh_layout.autoRefresh()//第一次进入触发自动刷新
        // Registers all these views with throttled clicks and this fragment; each id is handled in
        // onClick below.
        RxViewUtils.throttleFirstClick(this, use_img, look_more_library, image_msg, coll_to_use, use_to_coll, use_to_integral, sgin, image_set, share, is_id_card, buy, card_name, history, online_card, borrow, look_more_epub, rl_make_book,
                look_more_make, history, icon_library, icon_my_epub, zifubao, rl_empty_content_library, rl_empty_epub_book, library, add_lib_book, use_name, drift)
    }

    // On success the button switches to the signed state and the points screen opens; on failure
    // nothing changes here.
    override fun userSign(t: CommonData) {
        if (checkData(t)) {
            //签到成功，跳转到我的积分
            setisSignButton(true)
            startActivity(activity, IntegralActivity::class.java)
        }
    }



    // Request code 0 matches the CardTelephoneActivity launch from the history click; its "data"
    // extra is passed on as the telephone number.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            0 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    startActivity(mContext, OperationRecordActivity::class.java, arrayOf("telephone"), arrayOf(data.getStringExtra("data")))

                }
            }
        }
    }


    // Opens the notice screen with the library id, the name and ID number from the response, and
    // the Alipay user id; missing fields are sent as empty strings.
    override fun getUserInfoByAli(t: ALiUseInfoBean, libId: String, aliUserId: String) {
        if (checkData(t)) {
            startActivity(activity, NoticeActivity::class.java, arrayOf("libId", "usename", "idcard", "aliUserId"), arrayOf(libId, t.content?.username ?: "", t.content?.id_card
                    ?: "", aliUserId))
        }
    }


    // The info string from the server starts the Alipay login. On success the result is split on
    // "&" and must have exactly two parts, so "a&b" goes on to getUserInfoByAli, while "a" or
    // "a&b&c" is silently dropped.
    override fun getAliLoginInfo(t: AliLoginBean, libId: String) {
        if (checkData(t)) {
            t.content?.info?.let {
                AliPayTools.aliLogin(activity, it, object : OnRequestListener {
                    override fun onSuccess(msgs: String?) {
                        msgs?.let {
                            val msgss = msgs.split("&")
                            if (msgss.size == 2) {
                                mPresenter.getUserInfoByAli(msgss[0], mUserHelper.getUserId(), libId, msgss[1])
                            }
                        }
                    }

                    override fun onError(err: String?) {
                        ToastUtils.showShort(err ?: Constant.UN_KNOW_ERROR)
                    }

                })
            }
        }
    }

    // Most branches run only if isLoginAndRealName passes. image_set, is_id_card, icon_library and
    // icon_my_epub do not use that check, and use_name calls it only for its effect when logged
    // out.
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.add_lib_book -> if (mUserHelper.isLoginAndRealName(activity)) {
                startActivity(activity, OtherUseInfoActivity::class.java, arrayOf("other_user_guid"), arrayOf(mUserHelper.getUserId()))
            }
            R.id.use_img -> if (mUserHelper.isLoginAndRealName(activity)) {
                startActivity(activity, OtherUseInfoActivity::class.java, arrayOf("other_user_guid"), arrayOf(mUserHelper.getUserId()))
            }
            R.id.look_more_library -> if (mUserHelper.isLoginAndRealName(activity)) {
                startActivity(activity, OtherUseInfoActivity::class.java, arrayOf("other_user_guid"), arrayOf(mUserHelper.getUserId()))
            }
            R.id.use_name -> {
                if (!mUserHelper.isLogin) {
                    mUserHelper.isLoginAndRealName(activity)
                }
            }
            R.id.image_msg -> if (mUserHelper.isLoginAndRealName(activity)) {
                view_msg.visibility = View.GONE
                startActivity(activity, MessageActivity::class.java)
            }
            R.id.coll_to_use -> if (mUserHelper.isLoginAndRealName(activity)) {
                view_coll.visibility = View.GONE
                startActivity(activity, FollowListActivity::class.java, arrayOf("type"), arrayOf("coll_to_use"))
            }
            R.id.use_to_coll -> if (mUserHelper.isLoginAndRealName(activity)) {
                startActivity(activity, FollowListActivity::class.java, arrayOf("type"), arrayOf("use_to_coll"))
            }
            R.id.use_to_integral -> if (mUserHelper.isLoginAndRealName(activity)) {
                startActivity(activity, IntegralActivity::class.java)
            }
            R.id.image_set -> startActivity(activity, SetListActivity::class.java)
            R.id.is_id_card -> {
                // Which path runs depends on the text set by setIsCradButton, so a verified or
                // hidden badge falls through to the dialog.
                if (is_id_card.text.toString() == "点击实名认证" && mUserHelper.isLogin) {
                    startActivity(activity, AddIDCardActivity::class.java)
                } else {
                    if (mUserHelper.isLogin) {
                        dialog?.show()
                    }
                }
            }
            R.id.library -> if (mUserHelper.isLoginAndRealName(activity)) {
                //图书馆
                startActivity(activity, LibraryRecordListActivity::class.java)
            }
            R.id.look_more_epub -> if (mUserHelper.isLoginAndRealName(activity)) {
                //epub
                startActivity(activity, EpubHomeEpubHomeActivity::class.java)
            }
            R.id.sgin -> if (mUserHelper.isLoginAndRealName(activity)) {
                if (sgin.text.toString() == "未签到") {
                    mPresenter.userSign(mUserHelper.getUserId())
                } else {
                    startActivity(activity, IntegralActivity::class.java)
                }
            }
            R.id.share -> if (mUserHelper.isLoginAndRealName(activity)) {
                startActivity(activity, MyShareBookListActivity::class.java)
            }
            R.id.buy -> if (mUserHelper.isLoginAndRealName(activity)) {
                startActivity(activity, MyBuyBookListActivity::class.java)
            }
            R.id.card_name -> if (mUserHelper.isLoginAndRealName(activity)) {
                startActivity(activity, ReaderListActivity::class.java)
            }
            R.id.look_more_make -> if (mUserHelper.isLoginAndRealName(activity)) {
                startActivity(activity, MyOrderListActivity::class.java)
            }
            R.id.history -> if (mUserHelper.isLoginAndRealName(activity)) {
                // Started with request code 0 so that onActivityResult can pick up the returned
                // telephone number.
                startActivity(this, CardTelephoneActivity::class.java, 0)
            }
            R.id.borrow -> if (mUserHelper.isLoginAndRealName(activity)) {
                startActivity(mContext, MyBorrowBookListActivity::class.java)
            }
            R.id.rl_make_book -> if (mUserHelper.isLoginAndRealName(activity)) {
                // Without a reservation guid from setBottomView the tap does nothing.
                if (orderBookGuid != null) {
                    startActivity(activity, BookChestOrderDetailsActivity::class.java, arrayOf("book_guid", "use_type"), arrayOf(orderBookGuid
                            ?: "", orderUserType ?: ""))
                }
            }
            R.id.drift -> if (mUserHelper.isLoginAndRealName(activity)) {
                startActivity(activity, MyDriftBookListActivity::class.java)
            }
            // Switches the host's pager to page 0; this relies on the host activity being a
            // MainActivity.
            R.id.rl_empty_epub_book -> if (mUserHelper.isLoginAndRealName(activity)) {
                (activity as MainActivity?)?.setViewPagerPosition(0)
            }
            R.id.online_card -> {
                //在线办证
                addcardtype = 0
                if (mUserHelper.isLoginAndRealName(activity)) {
                    if (libListBeans == null) {
                        // The list is fetched only while nothing is cached; getLibraryList then
                        // opens the picker itself.
                        mPresenter.getLibraryList(1)
                    } else {
                        showLibPopWin()
                    }
                }
            }
            R.id.zifubao -> {
                addcardtype = 1
                if (mUserHelper.isLoginAndRealName(activity)) {
                    if (libListBeans == null) {
                        mPresenter.getLibraryList(1)
                    } else {
                        showLibPopWin()
                    }
                }
            }

            R.id.rl_empty_content_library -> if (mUserHelper.isLoginAndRealName(activity)) {
                startActivity(activity, CollectHomeActivity::class.java)
            }

            R.id.icon_library -> {
                activity?.let {
                    OkDialog(it, "藏书整理，您的私人藏书管家。扫码上传，即刻管理家中藏书，海量藏书了然于“指尖”", 0, null).show()
                }
            }

            R.id.icon_my_epub -> {
                activity?.let {
                    OkDialog(it, "免费电子书阅读、收藏、下载，扫码阅读，主页推荐阅读，悦读阅享读", 0, null).show()
                }
            }
        }
    }


    // Built only once by showLibPopWin, so its names are fixed by the list it was first built
    // with.
    var optionsPickerView: OptionsPickerView<String>? = null
    // options1 indexes libListBeans in the same order as the names given to the picker. Type 0
    // opens the notice screen directly; type 1 first checks that Alipay is installed and the user
    // is verified, then asks for Alipay login info.
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        if (addcardtype == 0) {
            libListBeans?.let {
                val bean = it[options1]
                startActivity(activity, NoticeActivity::class.java, arrayOf("libId"), arrayOf(bean.id
                        ?: ""))
            }
        } else if (addcardtype == 1) {
            activity?.let {
                if (AliPayTools.checkAliPayInstalled(it)) {
                    if (mUserHelper.isLoginAndRealName(activity)) {
                        // A missing list or entry sends an empty library id.
                        val id: String = libListBeans?.get(options1)?.id ?: ""
                        mPresenter.getAliLoginInfo(id)
                    }
                } else {
                    ToastUtils.showShort("未安装支付宝应用")
                }
            }
        }
    }

    // Does nothing while the list is null. The names are copied once; a null name shows as an
    // empty row so positions still match libListBeans.
    private fun showLibPopWin() {
        libListBeans?.let {
            if (optionsPickerView == null) {
                val listLib: MutableList<String> = mutableListOf()
                for (bean in it) {
                    listLib.add(bean.name ?: "")
                }
                // Passing this fragment as the listener sends each selection to onOptionsSelect.
                val listener = this as OnOptionsSelectListener
                optionsPickerView = OptionsPickerBuilder(activity, listener)
                        .setSelectOptions(0)
                        .setContentTextSize(18)
                        .setDividerColor(ContextCompat.getColor(activity!!, R.color.color_03))
                        .setCancelText("取消")
                        .setDecorView(activity?.window?.decorView as ViewGroup).build()
                optionsPickerView?.setPicker(listLib)
            }
            optionsPickerView?.show()
        }
    }

    //事件处理
    override fun rxBusBack(data: RxMessageObject) {
        // The listed event types trigger a full reload through autoRefresh; any other type is
        // ignored here.
        super.rxBusBack(data)
        when (data.type) {
            3, 2, 11, 9, 14, 15,16,18,13 -> refresh_layout.autoRefresh()
        }
    }

    // Injects the presenter, with this fragment given to CommonModule as the view that receives
    // its callbacks.
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this)).build().inject(this)
    }


    // Failures from any presenter request land here, and code 0 sets the flag passed to
    // showFailText.
    override fun fail(code: Int, e: Throwable) {
        //失败
        showFailText(refresh_layout, e, code == 0)
    }

    // The views used through synthetic properties in this class come from this layout.
    override fun setLayoutId(): Int {
        return R.layout.fragment_mine
    }
}
