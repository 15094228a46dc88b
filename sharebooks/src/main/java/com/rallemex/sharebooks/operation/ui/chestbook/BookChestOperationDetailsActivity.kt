/*
 * Shows one book stored in a cabinet compartment or in a case of type 2 and runs one take-out
 * operation on it: borrow, sell, drift or exchange, chosen by an intent extra. init sets the
 * labels and asks the presenter for data. getData stores bookLockBean and caseType. The submit
 * button then starts the operation, either directly or after a cabinet check. Each confirm
 * callback (conBorrow and the like) records temp_data and userType and calls openLoak with the
 * location taken from bookLockBean. Door events come back through openLock, which sets openState,
 * confirms the operation through ascertainData and ends in finishUi. The flags openState,
 * colse_lock_open and server_write_error are shared across these callbacks and steer the
 * reopen-after-failure path, so they must be set before the next door event arrives.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.BookLockInfoBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LockInfoBean
import com.rallemex.sharebooks.bean.SpendIntegralBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.callback.CallBackOfMessage
import com.rallemex.sharebooks.common.callback.CallBackT
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.BookChestOperationDetailsPresenter
import com.rallemex.sharebooks.operation.ui.collect.BookInfoFragment
import com.rallemex.sharebooks.operation.ui.collect.BookOtherInfoFragment
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.operation.ui.home.FeedBackActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.StringUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.rallemex.sharebooks.util.bar.AppBarLayoutScorllUtil
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.util.websocket.OpenDoorListener
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.dialog.LockLoadingDialog
import com.rallemex.sharebooks.view.dialog.OkDialog
import com.rallemex.sharebooks.view.dialog.RedemptioncodeDialog
import com.rallemex.sharebooks.view.viewpager.FragmentInfo
import kotlinx.android.synthetic.main.activity_book_details.*

class BookChestOperationDetailsActivity :
        BaseActivity<BookChestOperationDetailsPresenter>(), CommonViewInterface.BookChestOperationDetailsActivityView, AppBarLayoutScorllUtil {
    
    // Read from the intent in init and sent with every presenter request, with the feedback screen
    // and with the pay screen.
    var bookGuid = ""
    // Shown only after the user acknowledges the door-opened dialog, through showLockDialog, and
    // closed by dissMissDialog when the next door event arrives.
    lateinit var lockDialog: LockLoadingDialog
    // Shared by the two read-failure paths; each path rewrites the message before showing it.
    lateinit var lockErrorDialog: LockLoadingDialog
    // Holds only the latest CommonDialog built in openLock or ascertainData's callers, so that
    // dissMissDialog can close it; each new dialog replaces the reference.
    var dialog: CommonDialog? = null
    // Set true in ascertainData when the server reports NODATA while the door is still open
    // (openState 1); the next close event reads it, offers to reopen and resets it to false.
    var colse_lock_open: Boolean = false
    // Set to 1 on open events 105/602 and back to 0 on 109/201 and on close events; ascertainData
    // uses it to choose between the immediate error dialog and the reopen prompt.
    var openState: Int = 0//0代表是正常的开关门。1代表是开门成功。
    // True once a reopen after a failed read has been requested. While it is true, an open event
    // shows the return-the-book dialog and calls userDirectOpen, and a close event ends with the
    // failure text. Every fresh confirm response clears it.
    var server_write_error: Boolean = false
    // Null until getData succeeds; every openLoak and ascertainData call reads the location from
    // it and sends empty strings for any part that is missing.
    var bookLockBean: BookLockInfoBean? = null
    lateinit var redemptioncodeDialog: RedemptioncodeDialog
    // Taken from content.temp_data.id of the confirm responses; it is stored but not read
    // elsewhere in this activity.
    var temp_data: String? = null
    // Taken from content.action.user of a confirm response or from the type-30 payload, and passed
    // to both ascertainData calls; null is sent as "".
    var userType: String? = null
    
    override var isClick = false
    /**
     * 本次操作类型
     */
    var use_type_state = ""

    // Intent extra keys; CASEGUID is read only on the exchange path, where it is sent to
    // spendIntegral.
    companion object {
        const val USE_TYPE_STATE = "use_type"
        const val BOOKGUID = "book_guid"
        const val CASEGUID = "caseGuid"
    }

    // Builds the component with a CommonModule bound to this activity and injects into it.
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this)).build().inject(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_book_details
    }

    override fun topView() {
        barToAccent(true)
    }

    override fun BottomView() {
        barToAccent(false)
    }

    // Hides the cover and the action panel until getData decides what to show, then requests the
    // book with the "scan" source.
    override fun refresh() {
        super.refresh()
        fl_book_cover.visibility = View.GONE
        popwin_view.visibility = View.GONE
        mPresenter.getData(bookGuid, mUserHelper.userId, "scan")
    }

    override fun init() {
        // Must be read before refresh, which sends it with the first request.
        bookGuid = intent.getStringExtra(BOOKGUID)
        
        lockDialog = LockLoadingDialog(this, "请取书并关门")
        lockErrorDialog = LockLoadingDialog(this, "数据读取失败\n请将图书放回书仓中", false)
        // The redeem dialog reports the entered code to callBackOfMessage below.
        redemptioncodeDialog = RedemptioncodeDialog(this, callBackOfMessage)

        setBar(bar_layout, book_details_top_view)
        setKongClick()

        share.visibility = View.INVISIBLE
        down.visibility = View.INVISIBLE
        coll.visibility = View.INVISIBLE
        pl.visibility = View.GONE

        initStatusBar(img_btn_back)

        // Any value other than the four handled ones leaves the layout's default texts, and every
        // later when on this field does nothing.
        use_type_state = intent.getStringExtra(USE_TYPE_STATE)
        when (use_type_state) {
            "borrow" -> {
                all_book_num.text = "确认借阅此书吗？"
                delete_submit.text = "立即借书"
            }
            "sell" -> {
                all_book_num.text = "确认购买此书吗？"
                delete_submit.text = "立即购买"
            }
            "drift" -> {
                all_book_num.text = "确认取走此书吗？"
                delete_submit.text = "立即取书"
            }
            "exchange" -> {
                all_book_num.text = "确认交换此书吗？"
                delete_submit.text = "立即换书"
            }
        }
        // Called after use_type_state is set, because getData builds its labels and detail text
        // from it.
        refresh()

        // throttleFirstClick ignores repeated taps. When no data has loaded, is_make is null and
        // so differs from 2; caseType is then still 1 and the null case_info skips the check, so
        // the tap does nothing.
        RxViewUtils.throttleFirstClick(delete_submit) {
            val is_make = bookLockBean?.content?.other?.is_make
            if (is_make != 2) {
                // caseType 1 reaches startAcOperaiton only later, from openLock's 109/201 branch.
                // caseType 2 starts it at once.
                when (caseType) {
                    1 -> {
                        bookLockBean?.content?.case_info?.apply {
                            mPresenter.checkChastData(this.cab_code ?: "", this.board_id ?: "", this.case_num ?: "")
                        }
                    }
                    2 ->
                        startAcOperaiton()
                }
            } else {
                OkDialog(this, "该书籍已被人预约，请换一本书籍尝试", 0, null).show()
            }
        }

        // Opens the full image (img, not the thumb_img shown on the cover) at index 0.
        RxViewUtils.throttleFirstClick(book_cover) {
            BigPictureActivity.startActivity(this, 0, arrayListOf("https://www.bookcabinet.example/Uploads/${bookLockBean?.content?.book_info?.img}"))
        }
    }

    /**
     * 兑换码输入完成后的回调
     */
    private val callBackOfMessage = object : CallBackOfMessage {
        // Only borrow and exchange act on the code; a null code is sent as "". For exchange the
        // caseType picks the call: 1 opens a compartment through conBorrow, 2 goes through
        // conBorrowSatchel.
        override fun doNext(type: Int, password: Any?) {
            when (use_type_state) {
                "borrow" -> {
                    mPresenter.conBorrowByborrow(bookGuid, mUserHelper.userId, password?.toString() ?: "")
                }

                "exchange" -> {
                    when (caseType) {
                        1 -> {
                            mPresenter.conBorrow(bookGuid, mUserHelper.userId, password?.toString() ?: "")
                        }
                        2 -> {
                            mPresenter.conBorrowSatchel(bookGuid, mUserHelper.userId, password?.toString() ?: "")
                        }
                    }
                }
            }
        }
    }

    // Gated by checkData. On success the response is kept for all later door operations, and
    // caseType falls back to 1 when case_type is missing. The action panel is shown only for
    // caseType 1.
    override fun getData(bookLockBean: BookLockInfoBean) {
        if (checkData(bookLockBean)) {
            this.bookLockBean = bookLockBean
            // is_make 2 only relabels the button; the submit handler rechecks the same value and
            // refuses with a dialog.
            if (bookLockBean.content?.other?.is_make == 2) {
                delete_submit.text = "此书被预约"
            }
            caseType = bookLockBean.content?.case_info?.case_type ?: 1
            fl_book_cover.visibility = View.VISIBLE
            if (caseType == 1) {
                popwin_view.visibility = View.VISIBLE
            }

            var imageUrl = ""
            var bookInfo = ""

            bookLockBean.content?.book_info?.apply {
                imageUrl = "https://www.bookcabinet.example/Uploads/${this.thumb_img}"
                GlideUtils.loadImage(this@BookChestOperationDetailsActivity, imageUrl, book_cover)
                GlideUtils.loadImageGaussian(this@BookChestOperationDetailsActivity, imageUrl, book_gaussian_background)
                this@BookChestOperationDetailsActivity.book_name.setText(StringUtils.setBookName(this.book_name))
                this@BookChestOperationDetailsActivity.book_author.text = this.author
                this@BookChestOperationDetailsActivity.book_press.text = this.press ?: ""
                // Fields are joined with "&#" as alternating label and value, e.g. with no ISBN:
                // "ISBN&#暂无&#出版时间&#…&#类型&#…". Missing values get placeholder texts. The result is
                // handed to BookOtherInfoFragment as the second tab.
                bookInfo = "ISBN&#" + StringUtils.isNullOrEmptyToString(this.ISBN, "暂无") + "&#出版时间&#" +
                        StringUtils.isNullOrEmptyToString(this.pre_time, "未知时间") + "&#类型&#" +
                        StringUtils.isNullOrEmptyToString(this.type_name, "未知类型")
                // The sell branch appends dis_price and price joined by "%#" with no placeholders.
                // The borrow and drift branches add barcode and call number. All other types show
                // only the price.
                bookInfo += when (use_type_state) {
                    "sell" -> "&#价格&#" + this.dis_price + "%#" + this.price
                    "borrow", "drift" -> "&#价格&#" +
                            StringUtils.isNullOrEmptyToString(this.price, "未知价格") +
                            "&#条形码&#" +
                            StringUtils.isNullOrEmptyToString(this.ban_code, "未知条形码") +
                            "&#索书号&#" +
                            StringUtils.isNullOrEmptyToString(this.book_num, "未知索书号")
                    else -> "&#价格&#" +
                            StringUtils.isNullOrEmptyToString(this.price, "未知价格")
                }
                // For caseType 1 the door label is shown only when door_id is non-empty; for
                // caseType 2 it always reads "小书包".
                when (caseType) {
                    1 ->
                        if (TextUtils.isEmpty(this.door_id)) {
                            tv_door_id.visibility = View.GONE
                        } else {
                            tv_door_id.visibility = View.VISIBLE
                            tv_door_id.text = this.door_id
                        }
                    2 -> {
                        tv_door_id.visibility = View.VISIBLE
                        tv_door_id.text = "小书包"
                    }
                }

            }

            // One summary line per operation type, with defaults when a value is missing: "未知" for
            // the library name, 0 for the price, the remaining count and the score.
            when (use_type_state) {
                "borrow" -> lock_info.text = "图书馆：" + (bookLockBean.content?.lib_info?.lib_name
                        ?: "未知")
                "sell" -> lock_info.text = "当前书籍价格为：" + (bookLockBean.content?.book_info?.dis_price
                        ?: 0) + "元"
                "drift" -> lock_info.text = "当前您还可取出的漂流书籍是：" + (bookLockBean.content?.user_info?.can_limit_num
                        ?: 0) + "本"
                "exchange" -> lock_info.text = "当前您的积分是：" + (bookLockBean.content?.user_info?.score ?: 0)
            }

            // The first tab gets the intro, or "暂无简介" when it is null or empty.
            initViewPager(this, view_pager, tab_layout, arrayListOf(FragmentInfo("作品简介", BookInfoFragment::class.java, if (bookLockBean.content?.book_info?.intro.isNullOrEmpty()) "暂无简介" else bookLockBean.content?.book_info?.intro
                    ?: "")
                    , FragmentInfo("详情", BookOtherInfoFragment::class.java, bookInfo)))
        } else {
            // A rejected response hides the book views and shows the server message, or
            // UN_KNOW_ERROR when there is none.
            fl_book_cover.visibility = View.GONE
            popwin_view.visibility = View.GONE
            showFailText(null, Throwable(bookLockBean.msg
                    ?: Constant.UN_KNOW_ERROR), true)
        }
    }

    // Code 0 is treated as a failed page load: content is hidden and true is passed to
    // showFailText. Other codes keep the loaded content on screen.
    override fun fail(code: Int, e: Throwable) {
        if (code == 0) {
            fl_book_cover.visibility = View.GONE
            popwin_view.visibility = View.GONE
        }
        showFailText(null, e, code == 0)
    }


    // Reached from conBorrowByborrow's operationByCode callback; it shows a toast only when the
    // response passes checkData.
    override fun checkPwd(t: CommonData) {
        if (checkData(t)) {
            ToastUtils.showShort(t.msg)
        }
    }

    // Only the exchange type reacts. The dialog reads "增加" when content.type is "ADD" and "消耗"
    // otherwise, followed by the score, e.g. ADD with 5 becomes "…将增加5积分". Confirming (type 0)
    // sends the exchange without a redeem code.
    override fun spendIntegral(t: SpendIntegralBean) {
        if (checkData(t)) {
            if (use_type_state == "exchange") {
                CommonDialog(mContext, "确认是否换书？\n此次换书将" + (if (t.content?.type == "ADD") "增加" else "消耗") + (t.content?.score
                        ?: 0) + "积分", object : CallBack {
                    override fun doNext(type: Int) {
                        if (type == 0) when (caseType) {
                            1 ->
                                mPresenter.conBorrow(bookGuid, mUserHelper.userId, "")
                            2 ->
                                mPresenter.conBorrowSatchel(bookGuid, mUserHelper.userId, "")
                        }
                    }
                }).show()
            }
        } else {
            OkDialog(this, t.msg ?: Constant.UN_KNOW_ERROR, 0, null).show()
        }
    }

    // Called once the door opens or fails. Success clears colse_lock_open and posts the event code
    // for the current type. Only NODATA failures are handled further, according to openState.
    override fun ascertainData(t: CommonData) {
        if (checkData(t)) {
            colse_lock_open = false
            when (use_type_state) {
                "exchange" -> RxBus.getDefault().post(15)
                "borrow" -> RxBus.getDefault().post(24)
                "sell" -> RxBus.getDefault().post(20)
                "drift" -> RxBus.getDefault().post(29)
            }
        } else {
            if (t.code == Constant.NODATA) {
                // The door is still open, so the user is told to return the book now; the close
                // event that follows sees colse_lock_open and offers to reopen.
                if (openState == 1) {
                    colse_lock_open = true
                    dissMissDialog()
                    lockErrorDialog.setMessage("数据读取失败\n请将图书放回书仓中")
                    lockErrorDialog.show()
                } else if (openState == 0) {
                    colse_lock_open = false
                    dissMissDialog()
                    // Confirming sets server_write_error before reopening, so the coming open
                    // event shows the return-the-book dialog instead of the normal one.
                    CommonDialog(this, "数据读取失败，请将图书放回书仓中，是否需要重新开柜?", object : CallBack {
                        override fun doNext(type: Int) {
                            if (type == 0) {
                                server_write_error = true
                                var cab_code = ""
                                var board_id = ""
                                var case_num = ""
                                var door_id = ""
                                bookLockBean?.content?.case_info?.apply {
                                    cab_code = this.cab_code ?: ""
                                    board_id = this.board_id ?: ""
                                    case_num = this.case_num ?: ""
                                }
                                bookLockBean?.content?.book_info?.apply {
                                    door_id = this.door_id ?: ""
                                }
                                mPresenter.openLoak(cab_code, board_id, case_num, door_id)
                            }
                        }
                    }).show()
                }
            }
        }
    }


    /**
     * 按本次操作类型开始书籍操作
     */
    private fun startAcOperaiton() {
        // Sell leaves for the pay screen with request code 0, and its result comes back through
        // onActivityResult. redeem_code.toString() sends "true", "false" or "null". Borrow and
        // exchange ask for a redeem code first when redeem_code is true.
        when (use_type_state) {
            "borrow" -> CommonDialog(mContext, "您确定要借阅该书籍吗？", object : CallBack {
                override fun doNext(type: Int) {
                    if (type == 0) {
                        if (bookLockBean?.content?.book_info?.redeem_code == true) {
                            redemptioncodeDialog.show()
                        } else {
                            mPresenter.conBorrowByborrow(bookGuid, mUserHelper.userId, "")
                        }
                    }
                }
            }).show()

            "drift" -> CommonDialog(mContext, "您确定要取走该书籍吗？", object : CallBack {
                override fun doNext(type: Int) {
                    if (type == 0) {
                        // Drift picks the call by caseType: 1 opens a compartment, 2 completes
                        // through conBorrowSatchelByDrift without door events.
                        when (caseType) {
                            1 ->
                                mPresenter.conBorrowByDrift(bookGuid, mUserHelper.userId)
                            2 ->
                                mPresenter.conBorrowSatchelByDrift(bookGuid, mUserHelper.userId)
                        }
                    }
                }
            }).show()

            "sell" -> {
                startActivity(this, BookPayDetailsActivity::class.java, arrayOf("bookid", "redeem_code", "source"),
                        arrayOf(bookGuid, bookLockBean?.content?.book_info?.redeem_code.toString(), "1"), 0)
            }

            "exchange" -> {
                if (bookLockBean?.content?.book_info?.redeem_code == true) {
                    redemptioncodeDialog.show()
                } else {
                    // Without a redeem code, exchange first asks for the score cost; spendIntegral
                    // then shows the confirmation that sends the exchange.
                    mPresenter.spendIntegral(1, mUserHelper.userId, intent.getStringExtra(CASEGUID))
                }
            }
        }
    }

    // On success, records temp_data and userType, clears server_write_error so the next open event
    // takes the normal path, and opens the door. On failure, operationByCode gets the first chance
    // to handle the code, and its callback sends the entered text to checkPwd; only when it
    // returns false does the message dialog appear.
    override fun conBorrowByborrow(t: LockInfoBean) {
        if (checkData(t)) {
            t.content?.temp_data?.let { temp_data = it.id }
            t.content?.action?.let { userType = it.user }
            server_write_error = false
            var cab_code = ""
            var board_id = ""
            var case_num = ""
            var door_id = ""
            bookLockBean?.content?.case_info?.apply {
                cab_code = this.cab_code ?: ""
                board_id = this.board_id ?: ""
                case_num = this.case_num ?: ""
            }
            bookLockBean?.content?.book_info?.apply {
                door_id = this.door_id ?: ""
            }
            mPresenter.openLoak(cab_code, board_id, case_num, door_id)
        } else {
            if (!t.operationByCode(this, object : CallBackT<String> {
                        override fun doNext(code: Int, t: String?) {
                            mPresenter.checkPwd(mUserHelper.userId, t)
                        }
                    })) {
                OkDialog(this, t.msg ?: Constant.UN_KNOW_ERROR, 0, null).show()
            }
        }
    }

    // Defaults to 1 until getData reads case_type. The submit handler, the redeem callback, the
    // drift and exchange paths and the door label all branch on it.
    var caseType = 1

    // Same opening sequence as conBorrowByborrow, but any failure is shown directly in a message
    // dialog.
    override fun conBorrow(t: LockInfoBean) {
        if (checkData(t)) {
            t.content?.temp_data?.let { temp_data = it.id }
            t.content?.action?.let { userType = it.user }
            server_write_error = false
            var cab_code = ""
            var board_id = ""
            var case_num = ""
            var door_id = ""
            bookLockBean?.content?.case_info?.apply {
                cab_code = this.cab_code ?: ""
                board_id = this.board_id ?: ""
                case_num = this.case_num ?: ""
            }
            bookLockBean?.content?.book_info?.apply {
                door_id = this.door_id ?: ""
            }
            mPresenter.openLoak(cab_code, board_id, case_num, door_id)
        } else {
            OkDialog(this, t.msg ?: Constant.UN_KNOW_ERROR, 0, null).show()
        }
    }

    // Same opening sequence for the drift type with a compartment.
    override fun conBorrowByDrift(t: LockInfoBean) {
        if (checkData(t)) {
            t.content?.temp_data?.let { temp_data = it.id }
            t.content?.action?.let { userType = it.user }
            server_write_error = false
            var cab_code = ""
            var board_id = ""
            var case_num = ""
            var door_id = ""
            bookLockBean?.content?.case_info?.apply {
                cab_code = this.cab_code ?: ""
                board_id = this.board_id ?: ""
                case_num = this.case_num ?: ""
            }
            bookLockBean?.content?.book_info?.apply {
                door_id = this.door_id ?: ""
            }
            mPresenter.openLoak(cab_code, board_id, case_num, door_id)
        }
    }

    // caseType 2 has no door events, so success is final here: the event is posted and the
    // activity finishes once the dialog is acknowledged.
    override fun conBorrowSatchel(t: CommonData) {
        if (checkData(t)) {
            RxBus.getDefault().post(15)
            OkDialog(this, "取书成功，请尽快拿走该书籍", 0, object : CallBack {
                override fun doNext(type: Int) {
                    finish()
                }
            }).show()
        }
    }

    // Drift counterpart of conBorrowSatchel; it posts the drift event code instead.
    override fun conBorrowSatchelByDrift(t: CommonData) {
        if (checkData(t)) {
            RxBus.getDefault().post(29)
            OkDialog(this, "取书成功，请尽快拿走该书籍", 0, object : CallBack {
                override fun doNext(type: Int) {
                    finish()
                }
            }).show()
        }
    }

    /**
     * A redeem-code or free order made on the pay screen (request 0) comes back with RESULT_OK
     * and action.user in "data": the door opens as after a payment (type 30).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Appends "&#1" so that rxBusBack splits off the returned user value as userType.
            rxBusBack(RxMessageObject(30, "${data?.getStringExtra("data") ?: ""}&#1"))
        }
    }

    override fun rxBusBack(data: RxMessageObject) {
        super.rxBusBack(data)
        if (data.type == 30) {
            // Only type 30 is handled here; everything else is left to the base class.
            val userTypeCall = data.any as String?
            if (!TextUtils.isEmpty(userTypeCall)) {
                // The payload is "user&#flag". userType is replaced only when there are exactly
                // two parts and flag is "1", so "abc&#1" gives "abc". The door is reopened for any
                // non-empty payload, matched or not.
                val userCallBackList = userTypeCall?.split("&#")
                if (userCallBackList?.size == 2) {
                    if (userCallBackList[1] == "1") {
                        userType = userCallBackList[0]
                    }
                }
                // Cleared so that the open event after a payment shows the normal door-opened
                // dialog.
                server_write_error = false
                var cab_code = ""
                var board_id = ""
                var case_num = ""
                var door_id = ""
                bookLockBean?.content?.case_info?.apply {
                    cab_code = this.cab_code ?: ""
                    board_id = this.board_id ?: ""
                    case_num = this.case_num ?: ""
                }
                bookLockBean?.content?.book_info?.apply {
                    door_id = this.door_id ?: ""
                }
                mPresenter.openLoak(cab_code, board_id, case_num, door_id)
            }
        }
    }

    // A success value of -1 is a failure: 602 reports the reason through ascertainData with
    // Constant.NO, 603 only closes dialogs, and every failure shows the reason. A success value of
    // 1 dispatches on the event type.
    override fun openLock(t: OpenDoorListener) {
        when (t.success) {
            -1 -> {
                if (t.type == 602) {
                    dissMissDialog()
                    bookLockBean?.content?.let { content ->
                        mPresenter.ascertainData(content.case_info?.cab_code ?: "", content.case_info?.board_id
                                ?: "", content.case_info?.case_num ?: "", userType ?: "",
                                mUserHelper.userId, bookGuid, t.why ?: "", Constant.NO)
                    }
                } else if (t.type == 603) {
                    dissMissDialog()
                }
                OkDialog(this, "易栈异常\n错误原因：" + t.why, 0, null).show()
            }
            1 -> {
                when (t.type) {
                    /**
                     * 仓门已打开
                     */
                    105, 602 -> {
                        openState = 1
                        // Reopened after a failed read: the user is asked to put the book back and
                        // userDirectOpen reports the opening, with no confirmation sent.
                        if (server_write_error) {
                            dissMissDialog()
                            lockErrorDialog.setMessage("请将图书放回书仓中")
                            lockErrorDialog.show()
                            bookLockBean?.content?.let { content ->
                                mPresenter.userDirectOpen(mUserHelper.userId, content.case_info?.cab_code
                                        ?: "", content.case_info?.board_id
                                        ?: "", content.case_info?.case_num
                                        ?: "", bookGuid)
                            }
                        } else {
                            // The dialog cannot be cancelled. "反馈" (type -1) shows the close-door
                            // dialog and opens feedback for this book. "确定" (type 0) only shows
                            // the close-door dialog.
                            dialog = CommonDialog(mContext, "${bookLockBean?.content?.book_info?.door_id} 仓门已打开\n" +
                                    "请取出图书后仔细核对和系统信息是否一致，若不一致，请点击“反馈”按钮", "确定", "反馈", object : CallBack {
                                override fun doNext(type: Int) {
                                    if (type == -1) {
                                        showLockDialog()
                                        startActivity(this@BookChestOperationDetailsActivity, FeedBackActivity::class.java, arrayOf("case_num_guid"), arrayOf(bookGuid))
                                    } else if (type == 0) {
                                        showLockDialog()
                                    }
                                }
                            })
                            dialog?.setCanceledOnTouchOutside(false)
                            dialog?.setCancelable(false)
                            dialog?.show()
                            // The message starts with door_id, so its first length characters are
                            // coloured, e.g. "A12" colours characters 0 to 3. A null door_id is
                            // printed as "null" but gives end 0, so nothing is coloured.
                            dialog?.setTextColor((bookLockBean?.content?.book_info?.door_id?.length ?: 0))

                            // Confirmation is sent at once with Constant.YES, without waiting for
                            // the user to press a button.
                            bookLockBean?.content?.let { content ->
                                mPresenter.ascertainData(content.case_info?.cab_code ?: "", content.case_info?.board_id
                                        ?: "", content.case_info?.case_num ?: "", userType ?: "",
                                        mUserHelper.userId, bookGuid, "", Constant.YES)
                            }
                        }
                    }

                    /**
                     * 进入书籍操作流程
                     */
                    109, 201 -> {
                        // Reached after a cabinet check; for caseType 1 this is the only route
                        // into startAcOperaiton.
                        openState = 0
                        startAcOperaiton()
                    }

                    /**
                     * 仓门已关闭
                     */
                    999, 603 -> {
                        // Three outcomes. server_write_error means the earlier read failed, so the
                        // failure text is shown. colse_lock_open offers to reopen the door.
                        // Otherwise the operation succeeded. colseSuccess is sent in every case.
                        openState = 0
                        dissMissDialog()
                        if (server_write_error) {
                            finishUi(false)
                        } else if (colse_lock_open) {
                            colse_lock_open = false
                            dialog = CommonDialog(this, "数据读取失败，请将图书放回书仓中，是否需要重新开柜?",
                                    "重新开柜", "未取书，无需开柜", object : CallBack {
                                override fun doNext(type: Int) {
                                    // Set before checking the button, so even "未取书，无需开柜" makes the
                                    // next close event end with the failure text.
                                    server_write_error = true
                                    if (type == 0) {
                                        var cab_code = ""
                                        var board_id = ""
                                        var case_num = ""
                                        var door_id = ""
                                        bookLockBean?.content?.case_info?.apply {
                                            cab_code = this.cab_code ?: ""
                                            board_id = this.board_id ?: ""
                                            case_num = this.case_num ?: ""
                                        }
                                        bookLockBean?.content?.book_info?.apply {
                                            door_id = this.door_id ?: ""
                                        }
                                        mPresenter.openLoak(cab_code, board_id, case_num, door_id)
                                    }
                                }
                            })
                            dialog?.show()
                        } else {
                            finishUi(true)
                        }
                        mPresenter.colseSuccess(bookGuid)
                    }
                }
            }
        }
    }

    /**
     * 书仓开门成功时仓门号码设置颜色
     */
    fun CommonDialog.setTextColor(end: Int) {
        // Colours characters 0 to end of the dialog message red.
        ViewUtils.setTextViewColor(this@BookChestOperationDetailsActivity, this.txtMessage, R.color.red, 0, end)
    }

    /**
     * 控制关门弹框的出现
     */
    private fun showLockDialog() {
        // Avoids showing a dialog while the activity is finishing.
        if (!isFinishing) {
            lockDialog.show()
        }
    }

    /**
     * 关闭所有弹框
     */
    private fun dissMissDialog() {
        // Called before each new prompt so that only one door dialog is visible; it closes the
        // latest CommonDialog and both lock dialogs.
        dialog?.dismiss()
        dissLockDialog()
        lockErrorDialog.dismiss()
    }

    /**
     * 主动关闭关门弹框
     */
    private fun dissLockDialog() {
        lockDialog.dismiss()
    }

    /**
     * 操作结束后的UI提示
     */
    private fun finishUi(success: Boolean) {
        // An unknown operation type gives an empty success text; a failure always asks the user to
        // try another book.
        val txt = if (success) {
            when (use_type_state) {
                "borrow" -> "借书成功，祝您阅读愉快！\n感谢使用『阅享易栈』"
                "sell" -> "购买成功，祝您阅读愉快！\n感谢使用『阅享易栈』"
                "drift" -> "取书成功，祝您阅读愉快！\n感谢使用『阅享易栈』"
                "exchange" -> "换书成功，祝您阅读愉快！\n感谢使用『阅享易栈』"
                else -> ""
            }
        } else {
            "请换一本书籍重试"
        }
        // The dialog cannot be cancelled, so its button, which finishes the activity, is the only
        // way out.
        OkDialog(mContext, txt, 0, object : CallBack {
            override fun doNext(type: Int) {
                finish()
            }
        }).apply {
            this.setCanceledOnTouchOutside(false)
            this.setCancelable(false)
        }.show()
    }

}
