/*
 * Runs the screen for moving a book into or out of a smart book terminal or a portable book bag,
 * for one of four actions: borrow, sell, drift or exchange. Button taps, list clicks and scans set
 * inBook and either item or mScanBookEntity, and then startBusinessOperation asks the view model
 * to record the action. Replies and socket events come back through the LiveData observers set in
 * initMutableLiveDataObserve. Those observers chain the next lock call, show prompts and errors,
 * and end by refreshing the list and showing a completion dialog. The shared fields
 * mTerminalOpenBeforeContent, item, inBook and isError must hold the current operation's values
 * before each reply arrives.
 */
package com.rallemex.usharegobook.fragment

import android.Manifest
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.activity.AddBookActivity
import com.rallemex.usharegobook.activity.CustomCaptureActivity
import com.rallemex.usharegobook.activity.SmallBagBusinessActivity
import com.rallemex.usharegobook.activity.TerminalBookScanDetailsActivity
import com.rallemex.usharegobook.activity.TerminalBookSellActivity
import com.rallemex.usharegobook.adapter.TerminalBookLetterAdapter
import com.rallemex.usharegobook.adapter.TerminalScanAdapter
import com.rallemex.usharegobook.base.BaseListFragment
import com.rallemex.usharegobook.common.Constant
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.FragmentTerminalBookScanBinding
import com.rallemex.usharegobook.domain.LibraryStateCardContent
import com.rallemex.usharegobook.domain.ScanBookEntity
import com.rallemex.usharegobook.domain.TerminalBookEntity
import com.rallemex.usharegobook.domain.TerminalOpenBeforeContent
import com.rallemex.usharegobook.model.TerminalScanViewModel
import com.rallemex.usharegobook.socket.SendOpenDoorOrderViewModel
import com.rallemex.usharegobook.util.IMEUtils
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkPermission
import com.rallemex.usharegobook.util.isISBN
import com.rallemex.usharegobook.util.setThrottleListener
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout
import com.rallemex.usharegobook.view.CommonDialog
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import com.rallemex.usharegobook.view.FlowPathDialog
import com.rallemex.usharegobook.view.OkDialog
import com.rallemex.usharegobook.view.RedemptioncodeDialog
import com.rallemex.usharegobook.view.ScanDialog
import com.rallemex.usharegobook.view.SuccessOpenTerminalDialog
import com.rallemex.usharegobook.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.king.zxing.CameraScan

/**
 * The rows are TerminalBookEntity items loaded by BaseListFragment using getArgs. On smart
 * terminals, a second horizontal list of door letters filters those rows.
 */
class TerminalBookScanFragment :
    BaseListFragment<TerminalScanViewModel, TerminalScanAdapter, TerminalBookEntity>(),
    CommonsStartActivityMethods {

    /**
     * Holds the latest info dialog so that dissMissDialog can close it. Each new OkDialog replaces
     * this reference, so only the most recent one can be dismissed from here.
     */
    var okDialog: OkDialog? = null
    /**
     * Prompt shown once a door opens. Closing it runs finishUis.
     */
    var mSuccessOpenTerminalDialog: SuccessOpenTerminalDialog? = null
    var typeString = ""//borrow 借阅、sell 购买、drift 漂书、exchange 交换
    var caseGuid = ""
    /**
     * Parsed from the fragment arguments. It sets the badge colour: 5 or less is red and 6 to 10
     * is yellow.
     */
    var emptyNumber = 0
    var libraryName = ""
    var driftName = ""
    var caseType = 1//case_type 标记（1=智能终端 2=便携书箱）

    //是否为放入书籍操作
    var inBook = false
    /**
     * Set from mTerminalOpenBeforeResult, or from the sell screen's result. Its case_info supplies
     * the cabinet, board, compartment and door values for the socket calls, and null parts are
     * sent as empty strings.
     */
    var mTerminalOpenBeforeContent: TerminalOpenBeforeContent? = null
    /**
     * Scanned book returned by AddBookActivity. Its fields are read by the put-in branches of
     * startBusinessOperation.
     */
    var mScanBookEntity: ScanBookEntity? = null
    /**
     * Book being taken out. It is set by a list row click or by the bag flow's result, and its
     * door_id and guid are used when the book is taken out.
     */
    var item: TerminalBookEntity? = null
    /**
     * Built lazily on first show because requireContext needs an attached fragment.
     */
    private val redemptioncodeDialog by lazy { RedemptioncodeDialog(requireContext(), RedemptionCodeCallback(this)) }

    /**
     * Starts a 10-second timeout that ticks every second, but only onFinish does anything. Calling
     * stopTime first cancels any running timer, so at most one timer is live. On expiry it closes
     * the dialogs, cancels the view model's pending work and shows a timeout message.
     */
    private fun startTime() {
        stopTime()
        mCountDownTimerUtils = object : CountDownTimer(10 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                dissMissDialog()
                viewModel.cancel()
                okDialog = OkDialog(requireContext(), "开柜超时，请重试")
                okDialog?.show()
            }
        }
        mCountDownTimerUtils?.start()

    }

    /**
     * Cancelling here stops a pending onFinish, which calls requireContext, from running after the
     * view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        stopTime()
    }

    private fun stopTime() {
        mCountDownTimerUtils?.cancel()
        mCountDownTimerUtils = null
    }

    /**
     * Declared below the methods that use it, which Kotlin allows for class members.
     */
    private var mCountDownTimerUtils: CountDownTimer? = null

    /**
     * The observers below form a chain. LOCKSTAYSUCCESS leads either to lockCaseNumguid (putting
     * in) or to startBusinessOperation (taking out). lockCaseNumResult reopens the door.
     * OPENSUCCESS confirms the data. CLOSELOCK reports the close and finishes the operation.
     */
    override fun initMutableLiveDataObserve() {
        super.initMutableLiveDataObserve()
        // true arms the open-door timeout and false cancels it.
        viewModel.timeOverResult.observe(this) {
            if (it) {
                startTime()
            } else {
                stopTime()
            }
        }
        // A true result for the bag flow refreshes the list and shows the completion message. A
        // false result is ignored.
        viewModel.smallBagResult.observe(this) {
            if (it) {
                finishUis()
            }
        }
        // A 202 result means the data could not be read. The prompt asks the user to undo the
        // move: if they were putting a book in, take it out, and otherwise put it back. Accepting
        // sets isError, so the next OPENSUCCESS and CLOSELOCK events take their error branches.
        viewModel.ascertainDataResult.observe(this) {
            if (it == 202) {
                dissMissDialog()
                val s = if (inBook) "从书仓取走" else "放入书仓中"
                CommonDialog(
                    requireActivity(),
                    "数据读取失败，请将图书${s}，是否需要重新开柜?"
                ) {
                    if (it) {
                        isError = true
                        dissMissDialog()
                        // This reopen uses the compartment door from case_info, not item's door,
                        // even when the user was taking a book out.
                        viewModel.openLocksWithSocket(
                            mTerminalOpenBeforeContent?.case_info?.cab_code ?: "",
                            mTerminalOpenBeforeContent?.case_info?.board_id ?: "",
                            mTerminalOpenBeforeContent?.case_info?.case_num ?: "",
                            mTerminalOpenBeforeContent?.case_info?.door_id ?: ""
                        )
                    }
                }.show()
            }
        }
        viewModel.mTerminalOpenBeforeResult.observe(this) {
            // The content is stored before the code is checked, so a failed reply still replaces
            // the previous case info.
            mTerminalOpenBeforeContent = it.content
            if (it.code == 200) {
                // On 200, only borrow, drift and exchange act here. The sell flow opens its door
                // from launchSellBook instead.
                when (typeString) {
                    "borrow", "drift", "exchange" -> {
                        //查询书仓状态 / 柜子开门操作
                        if (inBook) {
                            // When putting in, the lock state is checked first. The
                            // LOCKSTAYSUCCESS event then reserves the compartment through
                            // lockCaseNumguid.
                            viewModel.checkLockStatusWithSocket(
                                mTerminalOpenBeforeContent?.case_info?.cab_code ?: "",
                                mTerminalOpenBeforeContent?.case_info?.board_id ?: "",
                                mTerminalOpenBeforeContent?.case_info?.case_num ?: ""
                            )
                        } else {
                            // When taking out, the lock opens straight away, using the door of the
                            // book chosen in item.
                            viewModel.openLocksWithSocket(
                                mTerminalOpenBeforeContent?.case_info?.cab_code ?: "",
                                mTerminalOpenBeforeContent?.case_info?.board_id ?: "",
                                mTerminalOpenBeforeContent?.case_info?.case_num ?: "",
                                item?.door_id ?: ""
                            )
                        }
                    }
                }
            } else {
                // A non-200 result toasts only when judgingTheStatusOfDocuments returns false.
                // Content must be a LibraryStateCardContent or the cast throws. Null content goes
                // straight to the toast, and confirming a card switch checks the chosen card.
                var status: Boolean = false
                it.content?.let { content ->
                    status = (content as LibraryStateCardContent).judgingTheStatusOfDocuments(
                        requireActivity(),
                        it,
                        switchReaderCard = ReaderCardCallback(this)
                    )
                }
                if (!status) {
                    RxToast.warning(
                        requireContext(),
                        it.msg ?: getString(R.string.un_know_error)
                    )
                }
            }
        }

        // The emitted value is not inspected; any emission reopens the compartment door from
        // case_info.
        viewModel.lockCaseNumResult.observe(this) {
            //柜子再次开门操作
            viewModel.openLocksWithSocket(
                mTerminalOpenBeforeContent?.case_info?.cab_code ?: "",
                mTerminalOpenBeforeContent?.case_info?.board_id ?: "",
                mTerminalOpenBeforeContent?.case_info?.case_num ?: "",
                mTerminalOpenBeforeContent?.case_info?.door_id ?: ""
            )
        }
        // success is 1 when a step completes and -1 when it fails, and other values are ignored.
        // type selects which step the event belongs to.
        viewModel.openDoorResult.observe(this) { openDoorListener ->
            //监听柜子开门结果
            if (openDoorListener.success == 1) {
                if (openDoorListener.type == SendOpenDoorOrderViewModel.LOCKSTAYSUCCESS) {
                    //柜子加锁成功
                    if (inBook) {
                        // Putting in reserves the compartment by its guid, and the reply arrives
                        // as lockCaseNumResult.
                        viewModel.lockCaseNumguid(mTerminalOpenBeforeContent?.case_info?.case_num_guid ?: "")
                    } else {
                        // Taking out goes on to the confirmation for the current typeString.
                        startBusinessOperation()
                    }
                } else if (openDoorListener.type == SendOpenDoorOrderViewModel.OPENSUCCESS) {
                    //开柜成功
                    dissMissDialog()
                    // In the normal flow the prompt names the planned move, and in the error flow
                    // it names the reverse move. For example, inBook true with isError false asks
                    // the user to put the book in, while inBook true with isError true asks them
                    // to take it out.
                    val s = if (isError) {
                        if (inBook) {
                            "取走"
                        } else {
                            "放入"
                        }
                    } else {
                        if (inBook) {
                            "放入"
                        } else {
                            "取走"
                        }
                    }
                    // The door label is the compartment door from case_info when putting in, and
                    // item's door when taking out.
                    mSuccessOpenTerminalDialog =
                        SuccessOpenTerminalDialog(
                            requireContext(),
                            if (inBook) {
                                mTerminalOpenBeforeContent?.case_info?.door_id ?: ""
                            } else {
                                item?.door_id ?: ""
                            },
                            "请${s}书籍，并随手关闭仓门，感谢您的配合！"
                        ) {
                            finishUis()
                        }
                    mSuccessOpenTerminalDialog?.show()
                    // In the error flow, userDirectOpen is called with the compartment guid or the
                    // item guid in place of the data confirmation.
                    if (isError) {
                        //如果是异常，需要调用开柜子
                        viewModel.userDirectOpen(
                            mTerminalOpenBeforeContent?.case_info?.cab_code ?: "",
                            mTerminalOpenBeforeContent?.case_info?.board_id ?: "",
                            mTerminalOpenBeforeContent?.case_info?.case_num ?: "",
                            if (inBook) {
                                mTerminalOpenBeforeContent?.case_info?.case_num_guid ?: ""
                            } else {
                                item?.guid ?: ""
                            }
                        )
                    } else {
                        // In the normal flow, the data is confirmed with an empty reason and
                        // "YES". A 202 reply then leads to the retry prompt above.
                        viewModel.ascertainData(
                            mTerminalOpenBeforeContent?.case_info?.cab_code ?: "",
                            mTerminalOpenBeforeContent?.case_info?.board_id ?: "",
                            mTerminalOpenBeforeContent?.case_info?.case_num ?: "",
                            mTerminalOpenBeforeContent?.action?.user ?: "",
                            mUserHelper.getUserId(),
                            if (inBook) {
                                mTerminalOpenBeforeContent?.case_info?.case_num_guid ?: ""
                            } else {
                                item?.guid ?: ""
                            },
                            "",
                            "YES"
                        )
                    }

                } else if (openDoorListener.type == SendOpenDoorOrderViewModel.CLOSELOCK) {
                    //关柜子
                    dissMissDialog()
                    // Closing after an error shows the generic success text without refreshing the
                    // list. A normal close reports the guid through colseSuccess, then refreshes
                    // and shows the action-specific message.
                    if (isError) {
                        finishUi(false)
                    } else {
                        viewModel.colseSuccess(
                            if (inBook) {
                                mTerminalOpenBeforeContent?.case_info?.case_num_guid ?: ""
                            } else {
                                item?.guid ?: ""
                            }
                        )
                        finishUis()
                    }

                }
            } else if (openDoorListener.success == -1) {
                // A failed open is still reported through ascertainData, with the failure reason
                // in why and "NO".
                if (SendOpenDoorOrderViewModel.OPENSUCCESS == openDoorListener.type) {
                    dissMissDialog()
                    viewModel.ascertainData(
                        mTerminalOpenBeforeContent?.case_info?.cab_code ?: "",
                        mTerminalOpenBeforeContent?.case_info?.board_id ?: "",
                        mTerminalOpenBeforeContent?.case_info?.case_num ?: "",
                        mTerminalOpenBeforeContent?.action?.user ?: "",
                        mUserHelper.getUserId(),
                        if (inBook) {
                            mTerminalOpenBeforeContent?.case_info?.case_num_guid ?: ""
                        } else {
                            item?.guid ?: ""
                        },
                        openDoorListener.why ?: "",
                        "NO"
                    )
                } else if (SendOpenDoorOrderViewModel.CLOSELOCK == openDoorListener.type) {

                    dissMissDialog()
                }
                // Every -1 event, whatever its type, ends with an error dialog that shows why.
                okDialog = OkDialog(
                    requireContext(),
                    "易栈异常\n错误原因：${openDoorListener.why}"
                )
                okDialog?.show()
            }
        }

        viewModel.integralResult.observe(this) {
            // Only the exchange flow reacts. A missing result or score is treated as "0", and a
            // score of "-1" switches to the daily-limit warning.
            if (typeString == "exchange") {
                val s = it?.score ?: "0"
                var textString = ""
                if (s == "-1") {
                    textString =
                        "今日${getString(R.string.share_book)}已达到上限\n继续积分将不会增加积分，是否继续？"
                } else {
                    val score = s
                    // Example: score "5" with type "ADD" while inBook is true asks the user to
                    // confirm sharing, which adds 5 points. Any type other than "ADD" is worded as
                    // points being consumed.
                    val type = if (it?.type == "ADD") {
                        "增加"
                    } else {
                        "消耗"
                    }
                    val type01 = if (inBook) {
                        getString(R.string.share_book)
                    } else {
                        getString(R.string.take_book)
                    }
                    textString = "确认是否${type01}？\n此次${type01}将$type${score}积分"
                }
                // Confirming shares the scanned book (put in) or takes the chosen one (take out).
                CommonDialog(
                    requireActivity(),
                    textString,
                    listener = BookActionCallback(this)
                ).show()
            }
        }

    }


    /**
     * Dismisses only the dialogs currently referenced. Dialogs whose references were replaced stay
     * open.
     */
    private fun dissMissDialog() {
        mSuccessOpenTerminalDialog?.dismiss()
        okDialog?.dismiss()
    }

    /**
     * Reloads the list first, then shows the completion message for the current action.
     */
    private fun finishUis() {
        getSwipeRefreshLayout().autoRefresh()
        finishUi(true)
    }

    /**
     * When status is true, the message is built from terminal_end_txt, with an action name chosen
     * by inBook and typeString. Sell has only a take-out text, and an unmatched type gives an
     * empty message. When status is false, the generic success text used after the error flow is
     * shown.
     */
    private fun finishUi(status: Boolean) {
        val s = if (status) {
            if (inBook) {
                when (typeString) {
                    "borrow" -> {
                        getString(R.string.terminal_end_txt, getString(R.string.remand_book))
                    }
                    "drift" -> {
                        getString(R.string.terminal_end_txt, getString(R.string.drifting_in))
                    }
                    "exchange" -> {
                        getString(R.string.terminal_end_txt, getString(R.string.share_book))
                    }
                    else -> ""
                }
            } else {
                when (typeString) {
                    "borrow" -> {
                        getString(R.string.terminal_end_txt, getString(R.string.borrow_book))
                    }
                    "sell" -> {
                        getString(R.string.terminal_end_txt, getString(R.string.buy_book))
                    }
                    "drift" -> {
                        getString(R.string.terminal_end_txt, getString(R.string.drifting_out))
                    }
                    "exchange" -> {
                        getString(R.string.terminal_end_txt, getString(R.string.take_book))
                    }
                    else -> ""
                }
            }
        } else {
            "操作成功"
        }
        okDialog = OkDialog(requireContext(), s, true)

        okDialog!!.show()

    }

    /**
     * Resetting isError makes each new operation start in the normal flow. Borrow and drift ask
     * for confirmation here. Sell hands over to the sell screen. Exchange requests points, and the
     * confirmation follows in integralResult. Any other typeString does nothing.
     */
    private fun startBusinessOperation() {
        isError = false
        when (typeString) {
            "borrow" -> {
                if (inBook) {
                    CommonDialog(
                        requireContext(),
                        "您确定要${getString(R.string.remand_book)}书籍吗？"
                    ) {
                        if (it) {
                            // The return sends every field of the scanned book, and null fields
                            // are sent as empty strings.
                            viewModel.returnLibBook(
                                mUserHelper.getUserId(),
                                caseGuid,
                                mScanBookEntity?.book_name ?: "",
                                mScanBookEntity?.author ?: "",
                                mScanBookEntity?.ISBN ?: "",
                                mScanBookEntity?.price ?: "",
                                mScanBookEntity?.press ?: "",
                                mScanBookEntity?.pre_time ?: "",
                                mScanBookEntity?.intro ?: "",
                                mScanBookEntity?.type_id ?: "",
                                mScanBookEntity?.ban_code ?: "",
                                mScanBookEntity?.lib_id ?: "",
                                mScanBookEntity?.callno ?: ""
                            )
                        }
                    }.show()
                } else {
                    CommonDialog(
                        requireContext(),
                        "您确定要${getString(R.string.borrow_book)}该书籍吗？"
                    ) {
                        if (it) {
                            // A book flagged with redeem_code opens the redemption-code dialog
                            // instead of borrowing directly.
                            if (item?.redeem_code == true) {
                                //兑换码
                                redemptioncodeDialog.show()
                            } else {
                                viewModel.conBorrowByborrow(
                                    item?.guid ?: "",
                                    mUserHelper.getUserId(),
                                    ""
                                )
                            }
                        }

                    }.show()
                }
            }
            "sell" -> {
                // The sell screen's result comes back through launchSellBook, which opens the
                // door.
                TerminalBookSellActivity.startActivity(
                    requireContext(),
                    item?.guid ?: "",
                    item?.redeem_code ?: false,
                    launchSellBook
                )
            }
            "drift" -> {
                if (inBook) {
                    CommonDialog(
                        requireActivity(),
                        "您确定要放回该书籍吗？"
                    ) {
                        if (it) {
                            // caseType 1 uses the terminal call and 2 uses the bag call. Any other
                            // value sends nothing.
                            if (caseType == 1) {
                                //漂书
                                viewModel.floatingBook(
                                    mUserHelper.getUserId(),
                                    caseGuid,
                                    mScanBookEntity?.drift_log_id ?: "",
                                    mScanBookEntity?.book_name ?: "",
                                    mScanBookEntity?.author ?: "",
                                    mScanBookEntity?.ISBN ?: "",
                                    mScanBookEntity?.price ?: "",
                                    mScanBookEntity?.press ?: "",
                                    mScanBookEntity?.pre_time ?: "",
                                    mScanBookEntity?.intro ?: "",
                                    mScanBookEntity?.type_id ?: "",
                                    mScanBookEntity?.img ?: "",
                                    mScanBookEntity?.ban_code ?: ""
                                )
                            } else if (caseType == 2) {
                                //漂书
                                viewModel.floatingBookByBag(
                                    mUserHelper.getUserId(),
                                    caseGuid,
                                    mScanBookEntity?.drift_log_id ?: "",
                                    mScanBookEntity?.book_name ?: "",
                                    mScanBookEntity?.author ?: "",
                                    mScanBookEntity?.ISBN ?: "",
                                    mScanBookEntity?.price ?: "",
                                    mScanBookEntity?.press ?: "",
                                    mScanBookEntity?.pre_time ?: "",
                                    mScanBookEntity?.intro ?: "",
                                    mScanBookEntity?.type_id ?: "",
                                    mScanBookEntity?.img ?: "",
                                    mScanBookEntity?.ban_code ?: ""
                                )
                            }

                        }
                    }.show()
                } else {
                    CommonDialog(
                        requireActivity(),
                        "您确定要取走该书籍吗？"
                    ) {
                        if (it) {
                            // The same caseType split applies to taking a drifted book out.
                            if (caseType == 1) {
                                viewModel.conBorrowByDrift(
                                    item?.guid ?: ""
                                )
                            } else if (caseType == 2) {
                                viewModel.conBorrowByDriftByBag(
                                    item?.guid ?: ""
                                )
                            }
                        }
                    }.show()
                }
            }
            "exchange" -> {
                //分享/取走
                if (inBook) {
                    // Sharing passes 2 and taking passes 1 as the first argument. The reply
                    // arrives as integralResult, which shows the points confirmation.
                    viewModel.spendIntegral(2, mUserHelper.getUserId(), caseGuid)
                } else {
                    if (item?.redeem_code == true) {
                        //兑换码
                        redemptioncodeDialog.show()
                    } else {
                        viewModel.spendIntegral(1, mUserHelper.getUserId(), caseGuid)
                    }
                }
            }

        }
    }

    /**
     * Expects the sell screen to return a serialized TerminalOpenBeforeContent under "data". The
     * cast is to a non-null type, so a result without that extra throws. After that, item's door
     * is opened.
     */
    private val launchSellBook = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            mTerminalOpenBeforeContent =
                it.data?.getSerializableExtra("data") as TerminalOpenBeforeContent
            viewModel.openLocksWithSocket(
                mTerminalOpenBeforeContent?.case_info?.cab_code ?: "",
                mTerminalOpenBeforeContent?.case_info?.board_id ?: "",
                mTerminalOpenBeforeContent?.case_info?.case_num ?: "",
                item?.door_id ?: ""
            )
        }
    }

    var searchContent = ""
    /**
     * The search text is read before super.refresh so that getArgs sends the current query.
     */
    override fun refresh() {
        searchContent = mViewBinding.editText.text.toString()
        super.refresh()
    }

    /**
     * Keeps the loaded list for the letter filter. On terminals it builds a letter list of "全部"
     * followed by each distinct first character of door_id, in the order seen. Example: doors
     * "A01", "A02" and "B03" give ["全部", "A", "B"]. An empty list gives no entries.
     */
    override fun setPageData(onePage: Boolean, list: List<*>?) {
        super.setPageData(onePage, list)
        // The cast requires the base class to pass an ArrayList of TerminalBookEntity.
        mTerminalBookEntitys = list as ArrayList<TerminalBookEntity>
        if (caseType == 1) {
            val data = arrayListOf<String>()
            if (list.isNotEmpty()) {
                data.add(ALL_TXT)
                mTerminalBookEntitys?.forEach {
                    if (!it.door_id.isNullOrEmpty()) {
                        it.door_id?.subSequence(0, 1)?.toString()?.let { s: String ->
                            if (!data.contains(s)) {
                                data.add(s)
                            }
                        }
                    }

                }
            }
            // The letter bar's visibility depends on whether any letter exists besides "全部".
            ViewUtils.setGone(data.size > 1, mViewBinding.recyclerView1)
            // The adapter and its click wiring are created once and reused for later loads.
            if (mTerminalBookLetterAdapter == null) {
                mTerminalBookLetterAdapter = TerminalBookLetterAdapter()
                initRecyclerViewHorizontal(
                    activity,
                    mViewBinding.recyclerView1,
                    mTerminalBookLetterAdapter
                )
                mTerminalBookLetterAdapter.setChildClickViewIds(this, R.id.text_view)

            }
            // Every load resets the selection to the first entry, "全部", to match the unfiltered
            // rows.
            mTerminalBookLetterAdapter?.position = 0
            mTerminalBookLetterAdapter?.let { it.adapterUpData(data) }
        }

    }

    /**
     * AddBookActivity returns the scanned book as a Parcelable under "data". If it is missing, the
     * result is dropped and no operation starts.
     */
    private var putBookLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            mScanBookEntity = it.data?.getParcelableExtra("data") ?: return@registerForActivityResult
            startBusinessOperation()
        }
    }

    /**
     * Stays true from accepting a retry after a 202 result until the next startBusinessOperation
     * call.
     */
    var isError = false

    override fun setAdapter() {
        // The adapter needs the action type and case type before the list is bound.
        mAdapter?.type = typeString
        mAdapter?.caseType = caseType
        initRecyclerView(activity, getRecyclerView(), mAdapter, 4)
        (mViewBinding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Every position spans HORIZONTAL_NUMBER columns. When the grid has that many
                    // spans, each row holds a single item.
                    return HORIZONTAL_NUMBER
                }

            }
        // In each row, all_view opens the details screen and submit starts taking that book.
        mAdapter.setChildClickViewIds(this, R.id.all_view, R.id.submit)
    }

    var HORIZONTAL_NUMBER = 4
    var ALL_TXT = "全部"

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // The letter bar and the book rows share this handler and are told apart by adapter type.
        if (adapter is TerminalBookLetterAdapter) {
            val data = adapter.getItem(position) as String
            // Both the old and the new positions are redrawn so the highlight moves.
            val temp = mTerminalBookLetterAdapter?.position ?: 0
            mTerminalBookLetterAdapter?.position = position
            mTerminalBookLetterAdapter?.notifyItemChanged(temp)
            mTerminalBookLetterAdapter?.notifyItemChanged(position)
            // "全部" restores the full list. Any other letter keeps the items whose door_id contains
            // that letter anywhere; for example, "A" keeps "A01".
            if (data == ALL_TXT) {
                mAdapter.adapterUpData(mTerminalBookEntitys)
            } else {
                val data2 = arrayListOf<TerminalBookEntity>()
                mTerminalBookEntitys?.forEach {
                    if (!it.door_id.isNullOrEmpty() && it.door_id!!.contains(data)) {
                        data2.add(it)
                    }
                }
                mAdapter.adapterUpData(data2)
            }

        } else if (adapter is TerminalScanAdapter) {
            // A row click always means taking a book out, so inBook is cleared.
            item = adapter.getItem(position) as TerminalBookEntity
            inBook = false
            when (view.id) {
                R.id.all_view -> {
                    // RESULT_OK from the details screen finishes through launcherStart.
                    TerminalBookScanDetailsActivity.startActivity(
                        requireActivity(),
                        item?.guid ?: "",
                        typeString,
                        caseType == 1,
                        caseGuid,
                        null,
                        launcherStart
                    )
                }
                R.id.submit -> {
                    // A book with is_make 2 is reserved by someone else and cannot be taken.
                    if (item?.is_make == 2) {
                        RxToast.warning(
                            requireContext(),
                            getString(R.string.this_book_has_already_been_reserved_by_someone_else)
                        )
                        return
                    }
                    //查询书仓状态
                    item?.let {
                        // Nothing happens if the item has no case_info. Otherwise the lock status
                        // check starts the chain in the observers.
                        it.case_info?.let {
                            viewModel.checkLockStatusWithSocket(
                                it.cab_code ?: "",
                                it.board_id ?: "",
                                it.case_num ?: "",
                            )
                        }
                    }
                }
            }
        }
    }

    private val launcherStart = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            finishUis()
        }
    }
    var mTerminalBookEntitys: ArrayList<TerminalBookEntity>? = null
    var mTerminalBookLetterAdapter: TerminalBookLetterAdapter? = null
    /**
     * With the guide enabled, a per-type guide is shown. Both of its callbacks request the camera
     * permission, and the second also turns the guide off. Without the guide, a ScanDialog asks
     * for a barcode for borrow and drift, or an ISBN otherwise, and its callback requests the
     * permission.
     */
    fun openScan() {
        if (mUserHelper.isFlowPath()) {
            val type = when (typeString) {
                "borrow" -> {
                    FlowPathDialog(
                        requireContext(),
                        R.mipmap.guihuan,
                        4.04,
                        { checkPermission(activity, mPermission, Manifest.permission.CAMERA) },
                        {
                            checkPermission(activity, mPermission, Manifest.permission.CAMERA)
                            RxToast.info(requireContext(), "可以在“个人中心-设置”重新打开提示")
                            mUserHelper.setFlowPath(false)
                        }
                    )
                }
                "drift" -> {
                    FlowPathDialog(
                        requireContext(),
                        R.mipmap.piaoshu,
                        3.34,
                        { checkPermission(activity, mPermission, Manifest.permission.CAMERA) },
                        {
                            checkPermission(activity, mPermission, Manifest.permission.CAMERA)
                            RxToast.info(requireContext(), "可以在“个人中心-设置”重新打开提示")
                            mUserHelper.setFlowPath(false)
                        }
                    )
                }
                "exchange" -> {
                    FlowPathDialog(
                        requireContext(),
                        R.mipmap.fenxiang,
                        4.01,
                        { checkPermission(activity, mPermission, Manifest.permission.CAMERA) },
                        {
                            checkPermission(activity, mPermission, Manifest.permission.CAMERA)
                            RxToast.info(requireContext(), "可以在“个人中心-设置”重新打开提示")
                            mUserHelper.setFlowPath(false)
                        }
                    )
                }
                else -> {
                    // Sell and unrecognised types get a guide with no image and 0 as the numeric
                    // value.
                    FlowPathDialog(
                        requireContext(),
                        0,
                        0.toDouble(),
                        { checkPermission(activity, mPermission, Manifest.permission.CAMERA) },
                        {
                            checkPermission(activity, mPermission, Manifest.permission.CAMERA)
                            RxToast.info(requireContext(), "可以在“个人中心-设置”重新打开提示")
                            mUserHelper.setFlowPath(false)
                        }
                    )
                }

            }
            type.show()
        } else {
            //弹出一个对话框
            val type = if (typeString == "drift" || typeString == "borrow") {
                Pair(R.mipmap.scan_bar, requireContext().getString(R.string.please_scan_the_book_bar_code))
            } else {
                Pair(R.mipmap.scan_isbn, requireContext().getString(R.string.please_scan_the_book_isbn))
            }
            ScanDialog(requireContext(),
                type.first,
                type.second,{
                checkPermission(activity, mPermission, Manifest.permission.CAMERA)
            }).show()
        }
    }

    /**
     * The bag flow returns the chosen TerminalBookEntity under "data". The non-null cast throws if
     * it is missing.
     */
    private var getBookLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            item = it.data?.getSerializableExtra("data") as TerminalBookEntity
            startBusinessOperation()
        }
    }

    /**
     * Validates the scanned code and routes it. A cancelled scan or a null result does nothing.
     */
    private val scanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = CameraScan.parseScanResult(it.data)
            data?.let { content ->
                if (typeString == "exchange" && !content.isISBN()) {
                    RxToast.warning(
                        requireContext(),
                        getString(R.string.please_scan_the_book_isbn)
                    )
                    return@registerForActivityResult
                }
                if ((typeString == "borrow" || typeString == "drift") && content.isISBN()) {
                    RxToast.warning(
                        requireContext(),
                        getString(R.string.please_scan_the_book_bar_code)
                    )
                    return@registerForActivityResult
                }

                // Terminals always add the book through AddBookActivity, but bags do so only when
                // putting in. The mode code is 1 for exchange, 2 for borrow, 3 for drift and 0
                // otherwise.
                if (caseType == 1 || inBook) {
                    AddBookActivity.startActivity(
                        requireContext(),
                        content,
                        when (typeString) {
                            "exchange" -> {
                                1
                            }
                            "borrow" -> {
                                2
                            }
                            "drift" -> {
                                3
                            }
                            else -> {
                                0
                            }
                        },
                        putBookLauncher,
                        caseGuid
                    )
                } else {
                    // Taking from a bag goes through SmallBagBusinessActivity, and its result
                    // arrives through getBookLauncher.
                    if (caseType == 2) {//便携书箱流程
                        SmallBagBusinessActivity.startActivity(
                            requireActivity(),
                            content,
                            caseGuid,
                            typeString,
                            getBookLauncher
                        )
                    }
                }
            }
        }
    }

    private var mPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            // Granted opens the camera capture screen, whose result goes to scanLauncher.
            if (it == true) {
                CustomCaptureActivity.startActivity(
                    requireContext(),
                    scanLauncher
                )
            } else {
                // Only when Constant.isTencent is true is the permission-check flag cleared on
                // denial.
                if (Constant.isTencent()) {
                    mUserHelper.setCheckSelfPermission(false)
                }
                RxToast.warning(requireContext(), getString(R.string.permission_application_failed))

            }
        }

    /**
     * The argument must split into six fields, and the third and sixth must be integers, otherwise
     * indexing or toInt throws. Example: "borrow#%#g1#%#8#%#Lib#%#D#%#1" gives borrow, guid g1, 8
     * empty slots (yellow badge) and caseType 1. The fields are assigned before super.init runs.
     */
    override fun init() {
        val s = arguments?.getString(ViewPagerAdapter.KYE) ?: ""
        //参数格式：typeString#%#caseGuid#%#emptyNumber#%#libraryName#%#driftName#%#caseType
        val split = s.split("#%#")
        typeString = split[0]
        caseGuid = split[1]
        emptyNumber = split[2].toInt()
        libraryName = split[3]
        driftName = split[4]
        caseType = split[5].toInt()
        super.init()
        ViewUtils.setSurfaceViewCorner(mViewBinding.statusView)
        // The badge is toggled by whether emptyNumber is 10 or less. Above 10, its background is
        // left unchanged.
        ViewUtils.setGone(emptyNumber <= 10, mViewBinding.view)
        if (emptyNumber <= 5) {
            mViewBinding.view.setBackgroundResource(R.drawable.shape_oval_solid_red)
        } else if (emptyNumber in 6..10) {
            mViewBinding.view.setBackgroundResource(R.drawable.shape_oval_solid_yellow)
        }
        mViewBinding.emptyNumber.text = emptyNumber.toString()
        mViewBinding.toggleView.setThrottleListener { openScan() }
        // Terminals show the put-in label and a per-type icon. Bags toggle submit, take and
        // clValue together, toggle the letter bar the other way, and label take with the take-out
        // text.
        when (caseType) {
            1 -> {
                ViewUtils.setGone(
                    typeString != "sell",
                    mViewBinding.submit
                )
                mViewBinding.textView.text =
                    TerminalBookEntity().getInBookString(requireContext(), typeString)
                mViewBinding.icon.visibility = View.VISIBLE
                when (typeString) {
                    "borrow" -> {
                        mViewBinding.icon.setImageResource(R.mipmap.icon_return)
                    }
                    "drift" -> {
                        mViewBinding.icon.setImageResource(R.mipmap.piaoliu_icon)
                    }
                    "exchange" -> {
                        mViewBinding.icon.setImageResource(R.mipmap.gongxiang_icon)
                    }
                }
            }
            2 -> {
                ViewUtils.setGone(
                    true,
                    mViewBinding.submit,
                    mViewBinding.take,
                    mViewBinding.clValue
                )
                ViewUtils.setGone(
                    false,
                    mViewBinding.recyclerView1
                )
                mViewBinding.textView.text =
                    TerminalBookEntity().getInBookString(requireContext(), typeString)
                mViewBinding.take.text =
                    TerminalBookEntity().getOutBookString(requireContext(), typeString)
            }
        }
        // inBook must be set before openScan, because scanLauncher and startBusinessOperation
        // branch on it.
        mViewBinding.take.setThrottleListener {
            inBook = false
            openScan()
        }
        mViewBinding.submit.setThrottleListener {
            inBook = true
            openScan()
        }
        when (typeString) {
            "borrow" ->
                mViewBinding.info.text = libraryName
            "sell" ->
                mViewBinding.rlBottom.visibility = View.GONE
            "drift" ->
                mViewBinding.info.text = driftName
            "exchange" ->
                mViewBinding.info.text = "积分兑换"
        }
        // The search key hides the keyboard, requests a refresh and then clears the box. Other
        // editor actions are not consumed.
        mViewBinding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                IMEUtils.hideSoftInput(mViewBinding.editText)
                getSwipeRefreshLayout().autoRefresh()
                mViewBinding.editText.setText("")
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // While the guide is enabled, a per-type guide is shown on entry. Dismissing it turns the
        // guide off and tells the user where to turn it back on.
        if (mUserHelper.isFlowPath()) {
            when (typeString) {
                "borrow" -> {
                    FlowPathDialog(requireContext(), R.mipmap.jieyue, 2.44) {
                        RxToast.info(requireContext(), "可以在“个人中心-设置”重新打开提示")
                        mUserHelper.setFlowPath(false)
                    }.show()
                }
                "sell" -> {
                    FlowPathDialog(requireContext(), R.mipmap.goumai, 3.48) {
                        RxToast.info(requireContext(), "可以在“个人中心-设置”重新打开提示")
                        mUserHelper.setFlowPath(false)
                    }.show()
                }
                "drift" -> {
                    FlowPathDialog(requireContext(), R.mipmap.piaoliu, 2.44) {
                        RxToast.info(requireContext(), "可以在“个人中心-设置”重新打开提示")
                        mUserHelper.setFlowPath(false)
                    }.show()
                }
                "exchange" -> {
                    FlowPathDialog(requireContext(), R.mipmap.qushu, 2.45) {
                        RxToast.info(requireContext(), "可以在“个人中心-设置”重新打开提示")
                        mUserHelper.setFlowPath(false)
                    }.show()
                }
            }
        }
    }

    /**
     * Inflated lazily with the container provided by the base class.
     */
    override val mViewBinding: FragmentTerminalBookScanBinding by lazy {
        FragmentTerminalBookScanBinding.inflate(layoutInflater, container, false)
    }

    override fun getRecyclerView(): RecyclerView =
        mViewBinding.recyclerView

    override fun getConstraintStatusLayout(): ConstraintStatusLayout =
        mViewBinding.statusView

    override fun getSwipeRefreshLayout(): AutoSwipeRefreshLayout =
        mViewBinding.refreshLayout

    /**
     * Sends the action type, case guid and search text, in that order, to the base list loader.
     */
    override fun getArgs(): Array<String> =
        arrayOf(typeString, caseGuid, searchContent)

}
