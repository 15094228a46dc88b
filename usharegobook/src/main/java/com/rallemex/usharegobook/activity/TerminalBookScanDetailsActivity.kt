/*
 * Shows one terminal book's details and opens its cabinet door through the view model, for
 * borrowing, drift pickup, exchange or sale. init reads the intent extras and calls refresh, whose
 * details arrive in detailsResult; that observer fills the views and wires the submit button,
 * which asks for the lock status. A LOCKSTAYSUCCESS reply starts the type-specific confirmation,
 * each open reply is reported through ascertainData or userDirectOpen, and a CLOSELOCK reply ends
 * the activity with RESULT_OK. The fields item, userType and isError carry state between the
 * observers, and a ten-second timer driven by timeOverResult aborts an open that takes too long.
 */
package com.rallemex.usharegobook.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityTerminalBookScanDetailsBinding
import com.rallemex.usharegobook.domain.TerminalBookDetailsContent
import com.rallemex.usharegobook.domain.TerminalOpenBeforeContent
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.model.TerminalBookScanDetailsViewModel
import com.rallemex.usharegobook.socket.SendOpenDoorOrderViewModel
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.ifNullBack
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.rallemex.usharegobook.view.OkDialog
import com.rallemex.usharegobook.view.PicturePopupWindow
import com.rallemex.usharegobook.view.RedemptioncodeDialog
import com.rallemex.usharegobook.view.SuccessOpenTerminalDialog

class TerminalBookScanDetailsActivity : BaseActivity<TerminalBookScanDetailsViewModel>(), CommonsStartActivityMethods {

    override fun getTitleSting(): String = getString(R.string.book_detail)
    override val mViewBinding: ActivityTerminalBookScanDetailsBinding by lazy { ActivityTerminalBookScanDetailsBinding.inflate(layoutInflater) }
    override fun getConstraintStatusLayout(): ConstraintStatusLayout = mViewBinding.statusView

    /**
     * id, type and caseGuid are set in init from the extras, falling back to "", before refresh
     * runs, so every observer can read them; type is matched against "borrow", "exchange", "drift"
     * and "sell", and any other value makes those when blocks do nothing.
     */
    lateinit var id: String
    lateinit var type: String
    lateinit var caseGuid: String

    /**
     * At most one timer runs at a time, because startTime always cancels the previous one before
     * creating a new one.
     */
    private var mCountDownTimerUtils: CountDownTimer? = null
    var tempId: String? = null //临时ID
    /**
     * Sent as the action type to ascertainData; it is taken from action.user of the latest
     * open-before content, and "" is sent if it is null.
     */
    var userType: String? = null //操作的类型
    /**
     * Latest details from detailsResult; every lock call reads cab_code, board_id, case_num and
     * door_id from it with a "" fallback, so a call made before details arrive gets empty strings.
     */
    var item: TerminalBookDetailsContent? = null

    /**
     * Kept in a field so dissMissDialog can close it from the timeout and from the open and close
     * replies.
     */
    var mSuccessOpenTerminalDialog: SuccessOpenTerminalDialog? = null

    /**
     * Lazy, so one dialog instance is reused; its callback sends the entered code with
     * conBorrowByborrow for borrow or takeBook for exchange, and any other type ignores the code.
     */
    val redemptioncodeDialog by lazy {
        RedemptioncodeDialog(this) { code ->
            when (type) {
                "borrow" -> {
                    viewModel.conBorrowByborrow(item?.book_info?.guid ?: "", mUserHelper.userId, code)
                }
                "exchange" -> {
                    viewModel.takeBook(item?.book_info?.guid ?: "", code)
                }
            }
        }
    }
    /**
     * Set after a 202 ascertain result and cleared in startBusinessOperation; while true, an open
     * success tells the user to put the book back and reports through userDirectOpen instead of
     * ascertainData.
     */
    var isError: Boolean = false

    companion object {
        /**
         * Puts the extras that init and detailsResult read back and launches through the caller's
         * launcher, so the caller receives the RESULT_OK set when the lock closes.
         */
        fun startActivity(
            context: Context,
            id: String,
            type: String,
            isTerminal: Boolean,
            caseGuid: String,
            data: TerminalOpenBeforeContent? = null,
            launcher: ActivityResultLauncher<Intent>,
        ) {
            val intent = Intent(context, TerminalBookScanDetailsActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("isTerminal", isTerminal)
            intent.putExtra("type", type)
            intent.putExtra("caseGuid", caseGuid)
            // "data" is added only when non-null; its presence later changes the button text to 开柜
            // and prompts to open the door right away.
            data?.let {
                intent.putExtra("data", it)
            }
            launcher.launch(intent)
        }
    }

    private fun startTime() {
        stopTime()//处理掉上一次的

        // 10,000 ms in total with 1,000 ms ticks; only onFinish acts, so the timeout fires once,
        // ten seconds after start, unless stopTime cancels it first.
        mCountDownTimerUtils = object : CountDownTimer(10 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            // On timeout the success dialog is closed, the view model's operation is cancelled and
            // a retry notice is shown.
            override fun onFinish() {
                dissMissDialog()
                viewModel.cancel()
                OkDialog(this@TerminalBookScanDetailsActivity, "开柜超时，请重试").show()
            }
        }
        mCountDownTimerUtils?.start()

    }

    private fun stopTime() {
        mCountDownTimerUtils?.cancel()
        // Clearing the field makes a second stopTime call do nothing.
        mCountDownTimerUtils = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps onFinish from showing a dialog after the activity is destroyed.
        stopTime()
    }

    override fun initMutableLiveDataObserve() {
        viewModel.apply {
        // true restarts the ten-second countdown from zero, false cancels it.
        timeOverResult.observe(this@TerminalBookScanDetailsActivity) { bol ->
            if (bol) startTime() else stopTime()
        }

        ascertainDataResult.observe(this@TerminalBookScanDetailsActivity) { code ->
            code?.let {
                // Only code 202 is handled; null or any other code does nothing. Confirming
                // reopens the same door with isError set, so the next OPENSUCCESS takes the error
                // branch.
                if (it == 202) {
                    dissMissDialog()
                    isError = true
                    CommonDialog(this@TerminalBookScanDetailsActivity, "数据读取失败，请将图书放入书仓中，是否需要重新开柜?") { bol ->
                        if (bol) {
                            isError = true
                            viewModel.openLocksWithSocket(item?.case_info?.cab_code ?: "", item?.case_info?.board_id ?: "", item?.case_info?.case_num ?: "", item?.case_info?.door_id ?: "")
                        }
                    }.show()
                }
            }

        }


        // tempId and userType are stored from every reply, even failed ones; code 200 opens the
        // door directly for borrow, exchange and drift, while sell and other types do nothing
        // here.
        mTerminalOpenBeforeResult.observe(this@TerminalBookScanDetailsActivity) { bean ->
            tempId = bean.content?.temp_data?.id
            userType = bean.content?.action?.user
            if (bean.code == 200) {
                when (type) {
                    "borrow", "exchange", "drift" -> {
                        viewModel.openLocksWithSocket(item?.case_info?.cab_code ?: "", item?.case_info?.board_id ?: "", item?.case_info?.case_num ?: "", item?.case_info?.door_id ?: "")
                    }
                }

            } else {
                // If judgingTheStatusOfDocuments returns true it has handled the reply, and its
                // callback may call checkReaderCard with the value it passes; otherwise a warning
                // toast shows msg or a generic error.
                if (null != bean.content && bean.content!!.judgingTheStatusOfDocuments(this@TerminalBookScanDetailsActivity, bean) {
                        viewModel.checkReaderCard(it, mUserHelper.userId)
                    }) {
                    return@observe
                }
                RxToast.warning(this@TerminalBookScanDetailsActivity, bean.msg ?: getString(R.string.un_know_error))
            }
        }


        // Only exchange reacts. score defaults to 0 and type "ADD" picks 增加, any other type 消耗, so
        // score 5 with "ADD" gives 增加5; confirming calls takeBook with an empty code.
        integralResult.observe(this@TerminalBookScanDetailsActivity) { bean ->
            when (type) {
                "exchange" -> {
                    val inteObj = bean?.score ?: 0
                    val str = (if (bean?.type == "ADD") "增加" else "消耗") + inteObj
                    CommonDialog(this@TerminalBookScanDetailsActivity, "确认是否${getString(R.string.take_book)}？\n此次${getString(R.string.take_book)}将${str}积分") { bol ->
                        if (bol) {
                            viewModel.takeBook(item?.book_info?.guid ?: "", "")
                        }
                    }.show()
                }
            }

        }


        //开柜返回
        openDoorResult.observe(this@TerminalBookScanDetailsActivity) { listener ->
            //成功
            when (listener.success) {
                // With success 1, LOCKSTAYSUCCESS starts the business step, OPENSUCCESS shows the
                // dialog and reports, and CLOSELOCK finishes; other types and success values are
                // ignored.
                1 -> {
                    //柜子未锁定
                    if (listener.type == SendOpenDoorOrderViewModel.LOCKSTAYSUCCESS) {
                        startBusinessOperation()
                    } else if (listener.type == SendOpenDoorOrderViewModel.OPENSUCCESS) {
                        dissMissDialog()
                        //异常时提示放回，否则提示取走
                        val needTakeBook = if (isError) "放回" else "取走"
                        // The dialog shows book_info.door_id, and its callback opens
                        // FeedBackOperateTerminalActivity with caseGuid as "id".
                        mSuccessOpenTerminalDialog = SuccessOpenTerminalDialog(this@TerminalBookScanDetailsActivity, item?.book_info?.door_id
                            ?: "", "请${needTakeBook}书籍，并随手关闭仓门，感谢您的配合！") {
                            startActivity(this@TerminalBookScanDetailsActivity, FeedBackOperateTerminalActivity::class.java, "id" to caseGuid)
                        }
                        mSuccessOpenTerminalDialog?.show()

                        //开启异常
                        if (isError) {
                            viewModel.userDirectOpen(item?.case_info?.cab_code ?: "", item?.case_info?.board_id ?: "", item?.case_info?.case_num ?: "", item?.book_info?.guid ?: "")
                            return@observe
                        }

                        // The normal path reports an empty reason with "YES"; the failure branch
                        // below sends listener.why with "NO".
                        viewModel.ascertainData(item?.case_info?.cab_code ?: "", item?.case_info?.board_id ?: "", item?.case_info?.case_num ?: "", userType
                            ?: "", mUserHelper.userId, item?.book_info?.guid ?: "", "", "YES"
                        )

                    } else if (listener.type == SendOpenDoorOrderViewModel.CLOSELOCK) {
                        dissMissDialog()
                        viewModel.colseSuccess(item?.book_info?.guid ?: "")
                        // RESULT_OK reaches the launcher that was passed to startActivity.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                -1 -> {
                    //失败
                    if (SendOpenDoorOrderViewModel.OPENSUCCESS == listener.type) {
                        dissMissDialog()

                        // Only a failed OPENSUCCESS is reported; a failed CLOSELOCK just closes
                        // the dialog.
                        viewModel.ascertainData(item?.case_info?.cab_code ?: "", item?.case_info?.board_id ?: "", item?.case_info?.case_num ?: "", userType
                            ?: "", mUserHelper.userId, item?.book_info?.guid ?: "", listener.why
                            ?: "", "NO"
                        )
                    } else if (SendOpenDoorOrderViewModel.CLOSELOCK == listener.type) {
                        dissMissDialog()
                    }

                    // Every -1 reply, whatever its type, shows the error reason from listener.why.
                    OkDialog(this@TerminalBookScanDetailsActivity, "易栈异常\n错误原因：${listener.why}").show()
                }
            }
        }

        detailsResult.observe(this@TerminalBookScanDetailsActivity) { bean ->
            item = bean
            // When book_info is null, no view is filled and the submit button stays without a
            // listener.
            bean?.book_info?.let { bookInfo ->
                GlideUtils.loadImage(this@TerminalBookScanDetailsActivity, bookInfo.thumb_img.checkImgUrl(), mViewBinding.bookCover)
                mViewBinding.bookCover.apply {
                    setOnClickListener {
                        // 500ms 内防止重复点击
                        isClickable = false
                        postDelayed({ isClickable = true }, 500L)
                        PicturePopupWindow(this@TerminalBookScanDetailsActivity, bookInfo.img).show()
                    }
                }
                mViewBinding.bookName.text = bookInfo.book_name.ifNullBack()
                mViewBinding.bookAuthor.text = bookInfo.author.ifNullBack()
                mViewBinding.bookPress.text = bookInfo.press.ifNullBack()
                mViewBinding.bookIsbn.text = getString(R.string.book_isbn_colon, bookInfo.ISBN.ifNullBack())
                mViewBinding.barCode.text = getString(R.string.bar_code_colon, bookInfo.ban_code.ifNullBack())
                mViewBinding.bookType.text = getString(R.string.type_colon, bookInfo.type_name.ifNullBack())
                mViewBinding.bookPressTime.text = getString(R.string.published_date_colon, bookInfo.pre_time.ifNullBack())
                mViewBinding.bookPrice.text = getString(R.string.price_colon, bookInfo.price.ifNullBack())
                mViewBinding.bookInfo.text = bookInfo.intro.ifNullBack()

                // door_id is assigned as is, without the ifNullBack fallback used for the other
                // fields.
                mViewBinding.doorId.text = bookInfo.door_id

                // Read from the intent each time details arrive, so with data present the
                // confirmation dialog appears again after every refresh.
                val data = intent.getSerializableExtra("data") as TerminalOpenBeforeContent?
                val str: String = if (data != null) "开柜" else bookInfo.getOutBookString(this@TerminalBookScanDetailsActivity, type)
                mViewBinding.submit.text = str

                data?.let {
                    CommonDialog(this@TerminalBookScanDetailsActivity, "检查到此书为未取走书籍，是否立即开柜取走？") { bol ->
                        if (bol) {
                            tempId = it.temp_data?.id
                            userType = it.action?.user
                            viewModel.openLocksWithSocket(
                                item?.case_info?.cab_code ?: "",
                                item?.case_info?.board_id ?: "",
                                item?.case_info?.case_num ?: "",
                                item?.case_info?.door_id ?: ""
                            )
                        }
                    }.show()
                }

                mViewBinding.submit.apply {
                    // The button becomes enabled only here, after book details arrive.
                    isEnabled = true
                    setOnClickListener {
                        // 500ms 内防止重复点击
                        isClickable = false
                        postDelayed({ isClickable = true }, 500L)
                        val beforeTemp = data

                        //开柜前有未完成书籍，直接去开柜
                        if (beforeTemp != null) {
                            tempId = beforeTemp.temp_data?.id
                            userType = beforeTemp.action?.user
                            viewModel.openLocksWithSocket(
                                item?.case_info?.cab_code ?: "",
                                item?.case_info?.board_id ?: "",
                                item?.case_info?.case_num ?: "",
                                item?.case_info?.door_id ?: ""
                            )
                            return@setOnClickListener
                        }

                        // is_make 2 stops the click with a warning toast.
                        if (bean?.other?.is_make == 2) {
                            RxToast.warning(
                                this@TerminalBookScanDetailsActivity, getString(R.string.this_book_has_already_been_reserved_by_someone_else)
                            )
                            return@setOnClickListener
                        }

                        //开柜逻辑
                        bean?.case_info?.let {
                            viewModel.checkLockStatusWithSocket(
                                it.cab_code ?: "", it.board_id ?: "", it.case_num ?: ""
                            )
                        }
                    }
                }
            }
        }
        }
    }

    /**
     * Closes only the open-success dialog and does nothing if none has been created.
     */
    private fun dissMissDialog() {
        mSuccessOpenTerminalDialog?.dismiss()
    }

    /**
     * Runs after a LOCKSTAYSUCCESS reply; clearing isError sends the next open success down the
     * normal path.
     */
    private fun startBusinessOperation() {
        isError = false
        when (type) {
            "borrow" -> {
                CommonDialog(this@TerminalBookScanDetailsActivity, "您确定要借阅该书籍吗？") { bol ->
                    if (bol) {
                        if (item?.book_info?.redeem_code == true) {
                            redemptioncodeDialog.show()
                        } else {
                            viewModel.conBorrowByborrow(item?.book_info?.guid ?: "", mUserHelper.userId, "")
                        }
                    }
                }.show()
            }
            "drift" -> {
                CommonDialog(this@TerminalBookScanDetailsActivity, "您确定要取走该书籍吗？") { bol ->
                    if (bol) {
                        viewModel.conBorrowByDrift(item?.book_info?.guid ?: "")
                    }
                }.show()
            }
            "sell" -> {
                // Sale is handed to TerminalBookSellActivity; its RESULT_OK comes back through
                // launchSellBook, which opens the door.
                TerminalBookSellActivity.startActivity(
                    this@TerminalBookScanDetailsActivity, item?.book_info?.guid ?: "", item?.book_info?.redeem_code ?: false, launchSellBook
                )
            }
            "exchange" -> {
                // Without a redemption code, spendIntegral is called and its reply is confirmed in
                // the integralResult observer.
                if (item?.book_info?.redeem_code == true) {
                    redemptioncodeDialog.show()
                } else {
                    viewModel.spendIntegral(1, mUserHelper.userId, caseGuid)
                }
            }

        }
    }

    override fun init() {
        id = intent.getStringExtra("id") ?: ""
        type = intent.getStringExtra("type") ?: ""
        caseGuid = intent.getStringExtra("caseGuid") ?: ""

        val isT = intent.getBooleanExtra("isTerminal", false)
        // isTerminal is passed to setGone together with bottomView.
        ViewUtils.setGone(isT, mViewBinding.bottomView)

        ViewUtils.setSurfaceViewCorner(mViewBinding.clBookCover)

        refresh()
    }

    /**
     * Registered in a property initializer, during construction, as the Activity Result API
     * requires before the activity is started; a RESULT_OK result takes the temp id and user from
     * its "data" extra and opens the door.
     */
    private val launchSellBook = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {

            val data = result.data?.getSerializableExtra("data") as TerminalOpenBeforeContent
            tempId = data.temp_data?.id
            userType = data.action?.user
            viewModel.openLocksWithSocket(item?.case_info?.cab_code ?: "", item?.case_info?.board_id ?: "", item?.case_info?.case_num ?: "", item?.case_info?.door_id ?: "")
        }
    }

    override fun refresh() {
        // Only requests the details; the views are filled when detailsResult delivers them.
        viewModel.getDetails(id)
    }
}
