/*
 * Loads a book terminal's types and builds one pager tab and one fragment per type, and opens a
 * cabinet door over a socket so the user can take a tourist handbook. `init` calls `refresh`,
 * which asks the view model for types. The `terminalTypeResult` observer then stores `data`, fills
 * the tab views, calls `initFragment`, and for `case_type` 1 fetches a JWT and a server address
 * that set up `WebSocketOpenDoorV2`. A handbook click sends a command. `travelOpenInfoResult`
 * stores `travelInfo` and checks the lock. `openDoorResult` then confirms, opens the door and
 * saves a record, while `timeOverResult` runs a 10-second timeout timer.
 */
package com.rallemex.usharegobook.activity

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewpager.widget.ViewPager
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseViewPagerActivity
import com.rallemex.usharegobook.databinding.ActivityTerminalBookScanBinding
import com.rallemex.usharegobook.domain.CaseInfo
import com.rallemex.usharegobook.domain.TerminalOpenBeforeContent
import com.rallemex.usharegobook.domain.TerminalTypeContent
import com.rallemex.usharegobook.domain.TouristHandbook
import com.rallemex.usharegobook.fragment.TerminalBookScanFragment
import com.rallemex.usharegobook.model.TerminalBookScanViewModel
import com.rallemex.usharegobook.socket.SendOpenDoorOrderViewModel
import com.rallemex.usharegobook.socket.WebSocketOpenDoorV2
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.rallemex.usharegobook.view.HealthCodeDialog
import com.rallemex.usharegobook.view.OkDialog
import com.rallemex.usharegobook.view.TravelDialog
import com.rallemex.usharegobook.view.ViewPagerSlidingBarView
import com.rallemex.usharegobook.viewpager.FragmentInfo

class TerminalBookScanActivity : BaseViewPagerActivity<TerminalBookScanViewModel>() {

    /**
     * Holds the current status dialog. The open-door observer dismisses the previous one before
     * replacing it, so these messages do not pile up.
     */
    var mOkDialog: OkDialog? = null

    override val mViewBinding: ActivityTerminalBookScanBinding by lazy { ActivityTerminalBookScanBinding.inflate(layoutInflater) }

    /**
     * Filled by the `terminalTypeResult` observer and handed to the base pager through
     * `getPageScrolledClick`, so it must be filled before `initFragment` runs.
     */
    val views: ArrayList<View> = ArrayList()
    val textViews: ArrayList<TextView> = ArrayList()
    /**
     * Last terminal type result, null until the first one arrives; `refresh` and `getFragments`
     * both read it.
     */
    var data: TerminalTypeContent? = null
    /**
     * Set by `travelOpenInfoResult` and read later, when the user confirms opening, for the
     * cabinet, board, case and door ids.
     */
    var travelInfo: CaseInfo? = null
    /**
     * The handbook last chosen; its `is_select` is cleared once `saveGetRecordResult` reports
     * true.
     */
    var mTouristHandbook: TouristHandbook? = null
    var mTouristHandbooks: List<TouristHandbook>? = null

    private var mCountDownTimerUtils: CountDownTimer? = null

    /**
     * Passed to the details screen opened from `payNotTakeResult`; only `RESULT_OK` shows the end
     * dialog built with the `buy_book` text.
     */
    private val launcherStart: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result!!.resultCode == Activity.RESULT_OK) {
                OkDialog(
                    this, getString(
                        R.string.terminal_end_txt,
                        getString(R.string.buy_book)
                    ), true
                ).show()
            }
        }


    /**
     * 停止 开箱超时定时器
     * */
    private fun stopTime() {
        // Cancelling stops any further `onFinish`, and nulling lets `startTime` tell that no timer
        // is pending.
        mCountDownTimerUtils?.cancel()
        mCountDownTimerUtils = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so its `onFinish` cannot show a dialog after this screen is destroyed.
        stopTime()
    }

    private fun startTime() {
        // Cancels any running timer first, so repeated true values from `timeOverResult` restart
        // one countdown instead of stacking several.
        stopTime()
        // 1000 * 10 = 10000 ms in total, with a 1000 ms tick that does nothing; only expiry
        // matters.
        mCountDownTimerUtils = object : CountDownTimer(1000 * (10).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // On expiry the pending view model operation is cancelled before the timeout
                // dialog is shown.
                viewModel.cancel()
                OkDialog(this@TerminalBookScanActivity, "开柜超时，请重试").show()
            }
        }
        mCountDownTimerUtils!!.start()
    }

    override fun initMutableLiveDataObserve() {
        viewModel.saveGetRecordResult.observe(this) {
            if (it) mTouristHandbook?.is_select = false
        }
        viewModel.openDoorResult.observe(this) {
            // Only `success` values 1 and -1 are handled; any other value is ignored.
            if (it.success == 1) {
                // The lock check passed: ask for confirmation, then open the door with the stored
                // `travelInfo` fields, using "" for any that are null.
                if (it.type == SendOpenDoorOrderViewModel.LOCKSTAYSUCCESS) {
                    CommonDialog(
                        this,
                        "每个账号每天限领取一份旅游手册，是否立即开柜领取？",
                        listener = {
                            if (it) {
                                viewModel.openLocksWithSocket(
                                    travelInfo?.cab_code ?: "",
                                    travelInfo?.board_id ?: "",
                                    travelInfo?.case_num ?: "",
                                    travelInfo?.door_id ?: ""
                                )
                            }
                        }).show()
                } else if (it.type == SendOpenDoorOrderViewModel.OPENSUCCESS) {
                    // Door open: show the pickup message, then save a record with the case guid,
                    // the compartment guid and the user id. That call later drives
                    // `saveGetRecordResult`.
                    mOkDialog?.dismiss()
                    mOkDialog = OkDialog(
                        this,
                        "仓门已打开，请取走旅游手册"
                    )
                    mOkDialog!!.show()

                    viewModel.saveGetRecord(
                        data?.book_case?.case_info?.guid ?: "",
                        travelInfo?.case_num_guid ?: "",
                        mUserHelper.userId
                    )
                } else if (it.type == SendOpenDoorOrderViewModel.CLOSELOCK) {
                    // Lock closed again: show the end message built from `terminal_end_txt`.
                    mOkDialog?.dismiss()
                    mOkDialog = OkDialog(
                        this, getString(
                            R.string.terminal_end_txt,
                            "操作"
                        ), true
                    )
                    mOkDialog?.show()
                }
            } else if (it.success == -1) {
                // The error text is a fixed prefix, a newline, a label and then `it.why`.
                val msg = StringBuilder("易栈异常").append("\n错误原因：").append(it.why).toString()
                mOkDialog?.dismiss()
                mOkDialog = OkDialog(this, msg)
                mOkDialog!!.show()
            }
        }
        viewModel.timeOverResult.observe(this) {
            // True starts the 10-second open-door timeout; false stops it.
            if (it) {
                // 启动计时器
                startTime()
            } else {
                // 停止计时器
                stopTime()
            }
        }
        viewModel.travelOpenInfoResult.observe(this) {
            // Stored before the lock check, because the confirmation dialog in `openDoorResult`
            // reads these ids later.
            travelInfo = it.case_info
            viewModel.checkLockStatusWithSocket(
                it.case_info?.cab_code ?: "",
                it.case_info?.board_id ?: "",
                it.case_info?.case_num ?: ""
            )
        }

        viewModel.isShowHealthCodeResult.observe(this) {
            // Closing the health code dialog with OK finishes the screen.
            HealthCodeDialog(this, it, okClickListener = { finish() }).show()
        }
        viewModel.terminalTypeResult.observe(this) { it ->
            data = it
            it.book_case?.let { bookCase ->
                mViewBinding.txtBarTitle.text =
                    bookCase.case_info?.name + (if (bookCase.case_info?.case_type == 2) getString(R.string.small_bag) else "")
                // Asks for any paid but uncollected order; a result opens the details screen
                // through `payNotTakeResult`.
                viewModel.getPayNotTake(bookCase.case_info?.guid ?: "")
                ViewUtils.setGone((bookCase.case_info?.is_show_tourist_handbook == true), mViewBinding.travel)

                // The click handler is attached only when the case allows handbooks.
                if (bookCase.case_info?.is_show_tourist_handbook == true){
                    mTouristHandbooks = bookCase.case_info?.tourist_handbook
                    mViewBinding.travel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Disables the button for 500 ms to absorb double taps.
                            mViewBinding.travel.isClickable = false
                            // 延迟500毫秒再次设置为可点击
                            mViewBinding.travel.postDelayed({
                                // 设置为可点击
                                mViewBinding.travel.isClickable = true
                            }, 500)
                            // Exactly one handbook sends the command directly. A null, empty or
                            // longer list goes to `TravelDialog`.
                            if (mTouristHandbooks?.size == 1) {
                                mTouristHandbook = mTouristHandbooks?.get(0)
                                viewModel.getTouristHandbookCommand(
                                    it.book_case?.case_info?.guid ?: "",
                                    mUserHelper.userId,
                                    mTouristHandbook?.case_num_guid ?: ""
                                )
                            } else {
                                TravelDialog(
                                    this@TerminalBookScanActivity,
                                    mTouristHandbooks,
                                    back = { touristHandbook ->
                                        mTouristHandbook = touristHandbook
                                        if (touristHandbook.is_select == true) {
                                            viewModel.getTouristHandbookCommand(
                                                it.book_case?.case_info?.guid ?: "",
                                                mUserHelper.userId,
                                                mTouristHandbook?.case_num_guid ?: ""
                                            )
                                        } else {
                                            RxToast.warning(
                                                this@TerminalBookScanActivity,
                                                bookCase.case_info?.tourist_handbook_error_msg
                                                    ?: ""
                                            )
                                        }
                                    }).show()
                            }
                        }
                    })
                }
            }
            it.book_type?.let { list ->
                if (list.isEmpty()) {
                    // An empty type list shows an error with a retry button. A null `book_type`
                    // skips this whole block.
                    getConstraintStatusLayout().showErrorView(
                        "当前栈点未分配类型，请联系管理员",
                        null,
                        getString(R.string.try_again)
                    )
                } else {
                    // There are only four tab containers, so at most four tabs are shown; for
                    // example, 6 types show 4 tabs.
                    val arrayOfViews = listOf(
                        mViewBinding.flZero,
                        mViewBinding.flOne,
                        mViewBinding.flTwo,
                        mViewBinding.flThrees
                    )
                    // Cleared first so a repeated result does not add duplicate tabs.
                    views.clear()
                    textViews.clear()
                    for (i in 0 until minOf(it.book_type?.size ?: 0, arrayOfViews.size)) {
                        arrayOfViews[i].visibility = View.VISIBLE
                        views.add(arrayOfViews[i])
                    }
                    val arrayOfTextViews = listOf(
                        mViewBinding.tvZero,
                        mViewBinding.tvOne,
                        mViewBinding.tvTwo,
                        mViewBinding.tvThrees
                    )
                    for ((index, value) in list.withIndex()) {
                        // The index guard keeps the lookup inside the four fixed text views.
                        if (index < 4) {
                            ViewUtils.setTextViewDawable(
                                this,
                                arrayOfTextViews[index],
                                value.getTypePicture(),
                                1
                            )
                            arrayOfTextViews[index].text = value.getTypeString(this)
                            textViews.add(arrayOfTextViews[index])
                        }
                    }
                    // Runs after `views` and `textViews` are filled. The fragments come from
                    // `getFragments`, which iterates the full `book_type` list.
                    initFragment()
                    // Only `case_type` 1 needs the socket, which is configured from the JWT and
                    // server address fetched next.
                    if (it.book_case?.case_info?.case_type == 1) {
                        viewModel.getJWTToken(it.book_case?.case_info?.guid ?: "")
                        viewModel.getServerIp(it.book_case?.case_info?.screen_version ?: "")
                    }
                }
            }
        }
        viewModel.jwtTokenResult.observe(this) {
            // The token and the address arrive as separate results, so each call passes only its
            // own part to `initSocket`.
            WebSocketOpenDoorV2.initSocket(jwtToken = it)
        }
        viewModel.serverIpResult.observe(this) {
            WebSocketOpenDoorV2.initSocket(
                hostName = it.addr_ip,
                port = it.port
            )
        }
        viewModel.payNotTakeResult.observe(this) {
            // Opens the details screen in "sell" mode for the uncollected compartment; its result
            // comes back through `launcherStart`.
            TerminalBookScanDetailsActivity.startActivity(
                this, it.content?.case_num_guid ?: "", "sell",
                true,
                data?.book_case?.case_info?.guid ?: ""
                , it?.content as TerminalOpenBeforeContent?, launcherStart
            )
        }
    }

    override fun getConstraintStatusLayout(): ConstraintStatusLayout =
        mViewBinding.statusView
    override fun getSildeView(): ViewPagerSlidingBarView =
        mViewBinding.slideView
    override fun getViewPager(): ViewPager =
        mViewBinding.viewPager
    override fun getPageScrolledClick(): List<View> =
        views
    /**
     * The width of the first tab's text view sizes the sliding bar.
     */
    override fun getSildeViewWidthView(): TextView =
        mViewBinding.tvZero
    override fun getPageScrolledTextView(): List<TextView> =
        textViews

    override fun init() {
        // The status layout's button exits the screen, and the error view is shown at start with
        // an exit label.
        getConstraintStatusLayout().setRefresh { finish() }
        getConstraintStatusLayout().showErrorView(null, null, "退出页面")
        mViewBinding.allTitleBar.setViewMarginTopBarHeight(this)
        mViewBinding.imgBtnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mViewBinding.imgBtnBack.isClickable = false
                // 延迟500毫秒再次设置为可点击
                mViewBinding.imgBtnBack.postDelayed({
                    // 设置为可点击
                    mViewBinding.imgBtnBack.isClickable = true
                }, 500)
                // The back button is debounced the same way as the handbook button before
                // finishing.
                finish()
            }
        })
        ViewUtils.setSurfaceViewCorner(mViewBinding.clTable)
        refresh()
    }

    override fun refresh() {
        // First call: `data` is null, so `isNullOrEmpty` is true and types are loaded with the
        // intent's "token" extra, or "" if it is absent. `case_type` 2 always reloads the types.
        // `case_type` 1 with types already loaded only refreshes the JWT and server address.
        if (data?.book_type.isNullOrEmpty() || data?.book_case?.case_info?.case_type == 2)
            viewModel.getType(intent.getStringExtra("token") ?: "")
        else if (data?.book_case?.case_info?.case_type == 1) {
            viewModel.getJWTToken(data?.book_case?.case_info?.guid ?: "")
            viewModel.getServerIp(data?.book_case?.case_info?.screen_version ?: "")
        }
    }

    override fun getTitleSting(): String? = null

    /**
     * The pager always starts on the first tab.
     */
    override fun getCurrentItem(): Int = 0

    /**
     * Builds one `FragmentInfo` per book type. Its argument holds six fields joined by "#%#" in a
     * fixed order: `use_type_state`, case guid, `empty_number`, `lib_name`, `drift_name` and
     * `case_type`, for example "1#%#g1#%#3#%#L#%#D#%#1". Null values from `case_info` become "",
     * and the fragment must split the string in this same order.
     */
    override fun getFragments(): MutableList<FragmentInfo> {
        val fragments: MutableList<FragmentInfo> = ArrayList()
        data?.book_type?.forEach {
            fragments.add(
                FragmentInfo(
                    TerminalBookScanFragment::class.java,
                    StringBuilder("${it.use_type_state}")
                        .append("#%#")
                        .append(data?.book_case?.case_info?.guid ?: "")
                        .append("#%#")
                        .append(it.empty_number)
                        .append("#%#")
                        .append(data?.book_case?.case_info?.lib_name ?: "")
                        .append("#%#")
                        .append(data?.book_case?.case_info?.drift_name ?: "")
                        .append("#%#")
                        .append(data?.book_case?.case_info?.case_type ?: "")
                        .toString()
                )
            )
        }
        // Returns an empty list while `data` or its `book_type` is null.
        return fragments
    }
}
