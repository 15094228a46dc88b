/*
 * Lists the books in one cabinet for a single use type (borrow, sell, drift or exchange) and walks
 * the user from picking a book to opening, reporting and closing its door. The fragment arguments
 * fix caseGuid, use_type_state and caseType. Refresh and load-more fetch the list through the
 * presenter, and the reply fills the book grid and a first-letter filter. A click or an RxBus
 * message selects contentBean, and startAcOperaiton confirms and sends a request whose reply calls
 * openLoak. Door events then arrive in openLock, which works with ascertainData through the shared
 * flags openState, server_write_error and colse_lock_open to choose dialogs, reports and the final
 * message.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseFragment
import com.rallemex.sharebooks.bean.BookChestListBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.LockInfoBean
import com.rallemex.sharebooks.bean.PayNotTakeBean
import com.rallemex.sharebooks.bean.SpendIntegralBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.callback.CallBackOfMessage
import com.rallemex.sharebooks.common.callback.CallBackT
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.adapter.BookChestAdapter
import com.rallemex.sharebooks.operation.adapter.LetterAdapter
import com.rallemex.sharebooks.operation.presenter.BookChestOperationPresenter
import com.rallemex.sharebooks.operation.ui.home.FeedBackActivity
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.util.websocket.OpenDoorListener
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.dialog.LockLoadingDialog
import com.rallemex.sharebooks.view.dialog.OkDialog
import com.rallemex.sharebooks.view.dialog.RedemptioncodeDialog
import com.rallemex.sharebooks.view.viewpager.ViewPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zhy.autolayout.AutoFrameLayout

/**借书柜相关书籍界面
 */
class BookChestOperationFragment : BaseFragment<BookChestOperationPresenter>(), CommonViewInterface.BookChestOperationFragmentView {

    //标记书柜门是否打开，0没有打开，1打开
    var openState = 0


    /**
     * Set to true only by ascertainData, when the door-open report fails with NODATA while
     * openState is 1. On the next close event (999 or 603), openLock reads it, offers to reopen
     * the door and sets it back to false.
     */
    var colse_lock_open = false

    override fun setLayoutId(): Int = R.layout.fragment_book_chest

    /**
     * initData must run before initRecyclerView. It parses use_type_state and caseType from the
     * arguments, and the BookChestAdapter constructor reads both. It also creates the lock dialogs
     * that later dismiss calls need.
     */
    override fun init() {
        initData()
        initRecyclerView()

        // The loading dialog cannot be dismissed by touching outside it or pressing back, so a
        // pending door operation cannot be hidden mid-way.
        mLoadingDialog?.setCanceledOnTouchOutside(false)
        mLoadingDialog?.setCancelable(false)
        // Only caseType 2 shows the submit_search layout; caseType 1 keeps whatever visibility the
        // layout declares.
        if (caseType == 2) {
            view!!.findViewById<AutoFrameLayout>(R.id.submit_search).visibility = View.VISIBLE
        }


        // Pressing the keyboard's search action starts a refresh of the list. refresh() then
        // copies the typed text into info, which is sent as the query.
        view!!.findViewById<EditText>(R.id.edit_text).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                //在这里里面执行事件
                //actionId返回的是ime值
                var flag = false

                // Only IME_ACTION_SEARCH is consumed. Every other action returns false, so the
                // framework's default handling still runs.
                when (actionId) {
                     EditorInfo.IME_ACTION_SEARCH-> {
                        val mAutoSwipeRefreshLayout = view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout)
                        mAutoSwipeRefreshLayout.autoRefresh()
                        flag=true
                    }

                }
                return flag
            }
        })
    }

    /**
     * mAdapter holds the books shown in the grid; mAdapter2 holds the first-letter chips used to
     * filter them.
     */
    lateinit var mAdapter: BookChestAdapter
    lateinit var mAdapter2: LetterAdapter

    private fun initRecyclerView() {

        //书籍展示
        mAdapter = BookChestAdapter(Constant.NO, use_type_state, caseType)
        // The span lookup gives every book item HORIZONTAL_NUMBER spans. Message 12 changes that
        // field and notifies the adapter, which switches the layout; onItemChildClick treats the
        // values 3 and 1 as two different item layouts.
        initRecyclerView(view!!.findViewById<RecyclerView>(R.id.rec_content), mAdapter, view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout), caseType == 2, 3)
            .setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                // The lookup reads the field on every layout pass, so a new value takes effect
                // without rebuilding the layout manager.
                override fun getSpanSize(position: Int): Int {
                    return HORIZONTAL_NUMBER
                }

            })


        //首字母列表展示
        mAdapter2 = LetterAdapter()
        initRecyclerView(
            view!!.findViewById<RecyclerView>(R.id.all_title_bar),
            mAdapter2, 8
        )
    }


    /**取书请求回复*/
    override fun conBorrowByDrift(t: LockInfoBean) {
        // On success the reply's temp_data id and action.user are stored, and the selected book's
        // door is opened. Any missing case_info field or door_id is sent as an empty string. A
        // failed reply shows nothing here.
        if (checkData(t)) {
            t.content?.temp_data?.also { temp_data = it.id }
            t.content?.action?.also { userType = it.user }
            // Clearing the flag makes the next door-open event take the normal pick-up path in
            // openLock rather than the reopen-after-error path.
            server_write_error = false
            mPresenter.openLoak(
                contentBean?.case_info?.cab_code?:"",
                contentBean?.case_info?.board_id?:"",
                contentBean?.case_info?.case_num?:"",
                contentBean?.door_id?:""
            )
        }
    }

    /**卡片式借书请求回复*/
    override fun conBorrowByborrow(t: LockInfoBean) {
        // This is the same success path as conBorrowByDrift. On failure, operationByCode is tried
        // first, and its callback sends the entered string with the user id to checkPwd. Only when
        // it returns false does the server message appear in an OkDialog.
        if (checkData(t)) {
            t.content?.temp_data?.also { temp_data = it.id }
            t.content?.action?.also { userType = it.user }
            server_write_error = false
            mPresenter.openLoak(
                contentBean?.case_info?.cab_code?:"",
                contentBean?.case_info?.board_id?:"",
                contentBean?.case_info?.case_num?:"",
                contentBean?.door_id?:""
            )
        } else if (!t.operationByCode(activity, CallBackT<String> { _, dataT ->
                mPresenter.checkPwd(mUserHelper.getUserId(), dataT)
            })
        ) activity?.also {
            // When the server sends no message, Constant.UN_KNOW_ERROR is shown instead.
            OkDialog(it, t.msg ?: Constant.UN_KNOW_ERROR, 0, null).show()
        }
    }


    /**校验密码回复*/
    override fun checkPwd(t: CommonData) {
        // A failed password check shows no toast here.
        if (checkData(t))
            ToastUtils.showShort(t.msg)
    }

    /**请求借书回复*/
    override fun conBorrow(t: LockInfoBean) {
        // This is the reply for an exchange in caseType 1, sent from spendIntegral's confirm or
        // from the redemption-code callback. Success opens the door as the other borrow replies
        // do; failure shows the server message.
        if (checkData(t)) {
            t.content?.temp_data?.also { temp_data = it.id }
            t.content?.action?.also { userType = it.user }
            server_write_error = false
            mPresenter.openLoak(
                contentBean?.case_info?.cab_code?:"",
                contentBean?.case_info?.board_id?:"",
                contentBean?.case_info?.case_num?:"",
                contentBean?.door_id?:""
            )
        } else
            activity?.also {
                OkDialog(it, t.msg ?: Constant.UN_KNOW_ERROR, 0, null).show()
            }
    }

    /**
     * This is the reply to the door-open report sent from openLock. Success clears
     * colse_lock_open. Codes other than NODATA are ignored. With NODATA the outcome depends on
     * openState: 1 sets colse_lock_open and shows a prompt to put the book back, so the close
     * event can offer a reopen. 0 asks at once whether to reopen the door.
     */
    override fun ascertainData(t: CommonData) {

        if (checkData(t))
            colse_lock_open = false
        else
            when (t.code) {
                Constant.NODATA -> {
                    when (openState) {
                        1 ->
                            //仓门开着，数据失败，需要强行提示关闭仓门
                        {
                            colse_lock_open = true
                            dissMissDialog()
                            lockErrorDialog.setMessage("数据读取失败\n请将图书放回书仓中")
                            lockErrorDialog.show()
                        }
                        0 -> {
                            //仓门是关着的
                            colse_lock_open = false
                            dissMissDialog()
                            CommonDialog(
                                activity!!,
                                "数据读取失败，请将图书放回书仓中，是否需要重新开柜?",
                                object : CallBack {
                                    override fun doNext(requestType: Int) {
                                        when (requestType) {
                                            0 -> {
                                                // Setting the flag before reopening makes openLock
                                                // show the put-back prompt and call userDirectOpen
                                                // when the door opens, and finish with the "try
                                                // another book" message when it closes.
                                                server_write_error = true
                                                mPresenter.openLoak(
                                                    contentBean?.case_info?.cab_code?:"",
                                                    contentBean?.case_info?.board_id?:"",
                                                    contentBean?.case_info?.case_num?:"",
                                                    contentBean?.door_id?:""
                                                )
                                            }
                                            else -> {}
                                        }
                                    }
                                }
                            ).show()
                        }
                    }


                }

            }

    }

    /**
     * Taken from the temp_data id of each successful borrow reply.
     */
    var temp_data: String? = null
    /**
     * Sent as the user argument of every ascertainData report. It is set from the borrow replies'
     * action.user, from the payload of message 30, or from the PayNotTakeBean of message 27.
     */
    var userType: String? = null

    /**将弹窗信息前end个字符标红*/
    fun CommonDialog.setTextColor(end: Int) {
        ViewUtils.setTextViewColor(activity, this.txtMessage, R.color.red, 0, end)
    }

    /**
     * Handles door events by success value and type; success values other than 1 and -1 do
     * nothing. On success, 105 and 602 set openState to 1, 109 and 201 set it to 0 and restart the
     * flow, and 999 and 603 set it to 0 and end the operation. On -1, every type ends with an
     * error dialog showing t.why.
     */
    override fun openLock(t: OpenDoorListener) {
        when (t.success) {
            1 ->
                when (t.type) {
                    105, 602 -> {
                        openState = 1
                        // On the reopen-after-error path the user is only told to put the book
                        // back. userDirectOpen is called with the book's guid, and no
                        // ascertainData report is sent.
                        if (server_write_error) {
                            dissMissDialog()
                            lockErrorDialog.setMessage("请将图书放回书仓中")
                            lockErrorDialog.show()

                            //强行开门接口
                            mPresenter.userDirectOpen(
                                mUserHelper.getUserId(),
                                contentBean?.case_info?.cab_code?:"",
                                contentBean?.case_info?.board_id?:"",
                                contentBean?.case_info?.case_num?:"",
                                contentBean?.guid?:""
                            )
                        } else {
                            // Both buttons then show lockDialog ("请取书并关门"). The feedback button
                            // also opens FeedBackActivity with the book guid and refreshes the
                            // list. The dialog is kept in `dialog` so dissMissDialog can close it
                            // on the next event.
                            CommonDialog(
                                mContext, "${contentBean?.door_id} 仓门已打开\n请取出图书后仔细核对和系统信息是否一致，若不一致，请点击“反馈”按钮",
                                "确定", "反馈", object : CallBack {
                                    override fun doNext(requestType: Int) {
                                        when (requestType) {
                                            0 -> {
                                                showLockDialog()
                                            }

                                            -1 -> {
                                                showLockDialog()
                                                //反馈
                                                startActivity(
                                                    activity, FeedBackActivity::class.java,
                                                    arrayOf("case_num_guid"), arrayOf(contentBean?.guid ?: "")
                                                )

                                                //刷新页面
                                                view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout)
                                                    .autoRefresh()
                                            }
                                        }
                                    }
                                }
                            ).also {
                                dialog = it
                                dialog?.setCanceledOnTouchOutside(false)
                                it.setCancelable(false)
                                it.show()
                                // The message starts with the door id, so its length colours
                                // exactly that id. For example, door_id "A12" colours the first 3
                                // characters red; a null door_id gives 0.
                                dialog?.setTextColor(contentBean?.door_id?.length ?: 0)
                            }

                            //上报开门状况
                            mPresenter.ascertainData(
                                contentBean?.case_info?.cab_code?:"",
                                contentBean?.case_info?.board_id?:"",
                                contentBean?.case_info?.case_num?:"",
                                userType ?: "",
                                mUserHelper.getUserId(),
                                contentBean?.guid?:"",
                                "",
                                Constant.YES
                            )
                        }

                    }

                    109, 201 -> {
                        openState = 0
                        // Runs startAcOperaiton again, so the user is asked again for the same
                        // contentBean.
                        startAcOperaiton()
                    }

                    // Three outcomes, checked in this order. If server_write_error is set, the
                    // reopen has ended and the user is told to try another book. Otherwise, if the
                    // report had failed while the door was open, a reopen is offered. Otherwise
                    // the pick-up counts as done: the list refreshes, colseSuccess is reported and
                    // the success message appears.
                    999, 603 -> {
                        openState = 0
                        dissMissDialog()


                        if (server_write_error) {
                            finishUi(false)
                        } else
                            if (colse_lock_open) {
                                //仓门开着，数据失败，需要强行提示关闭仓门
                                colse_lock_open = false
                                dialog = CommonDialog(
                                    activity!!,
                                    "数据读取失败，请将图书放回书仓中，是否需要重新开柜?",
                                    "重新开柜", "未取书，无需开柜",
                                    object : CallBack {
                                        override fun doNext(requestType: Int) {
                                            //开柜
                                            server_write_error = true
                                            when (requestType) {
                                                0 -> {
                                                    mPresenter.openLoak(
                                                        contentBean?.case_info?.cab_code?:"",
                                                        contentBean?.case_info?.board_id?:"",
                                                        contentBean?.case_info?.case_num?:"",
                                                        contentBean?.door_id?:""
                                                    )
                                                }
                                                else -> {}
                                            }
                                        }
                                    })
                                dialog?.show()
                            } else {
                                //仓门已关上
                                view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
                                //数据上报
                                mPresenter.colseSuccess(contentBean?.guid?:"")

                                finishUi(true)
                            }
                    }


                }
            -1 -> {
                //开门失败
                when (t.type) {
                    // For 603 the dialogs are only closed. For 602 and 105 the failure is also
                    // reported with t.why as the reason and Constant.NO. Other types close
                    // nothing, but all types reach the error dialog below.
                    603 -> dissMissDialog()
                    602, 105
                    ->
                        //上报开门状况
                    {
                        dissMissDialog()
                        mPresenter.ascertainData(
                            contentBean?.case_info?.cab_code?:"",
                            contentBean?.case_info?.board_id?:"",
                            contentBean?.case_info?.case_num?:"",
                            userType ?: "",
                            mUserHelper.getUserId(),
                            contentBean?.guid?:"",
                            t.why ?: "",
                            Constant.NO
                        )
                    }

                }
                activity?.also {
                    OkDialog(it, "易栈异常\n错误原因：${t.why}", 0, null).show()
                }
            }
        }
    }

    private fun showLockDialog() {
        lockDialog.show()
    }

    /*关门可以取书时弹出框*/
    lateinit var lockDialog: LockLoadingDialog
    /**
     * Created with an empty message; each caller sets the message before show().
     */
    lateinit var lockErrorDialog: LockLoadingDialog
    /**
     * The latest CommonDialog from openLock, so dissMissDialog can close it when the next door
     * event arrives.
     */
    var dialog: CommonDialog? = null
    /**
     * The `else` belongs to `if (isTrue)`. Success picks its text by use_type_state, and an
     * unknown type leaves the text empty. Failure always asks the user to try another book.
     */
    private fun finishUi(isTrue: Boolean) {
        var str = ""
        if (isTrue)
            when (use_type_state) {
                "borrow" -> str = "借书成功，祝您阅读愉快！\n感谢使用『阅享易栈』"
                "sell" -> str = "购买成功，祝您阅读愉快！\n感谢使用『阅享易栈』"
                "drift" -> str = "取书成功，祝您阅读愉快！\n感谢使用『阅享易栈』"
                "exchange" -> str = "换书成功，祝您阅读愉快！\n感谢使用『阅享易栈』"
            } else
            str = "请换一本书籍重试"
        // mContext!! throws if the fragment is no longer attached.
        OkDialog(mContext!!, str, 0, null).show()
    }

    /**关闭弹窗*/
    private fun dissMissDialog() {
        // Closes the current CommonDialog, if any, and both lock dialogs. The lock dialogs are
        // lateinit, so this must not run before initData.
        dialog?.also {
            it.dismiss()
        }
        lockDialog.dismiss()
        lockErrorDialog.dismiss()
    }

    /**
     * This is the reply to the points check that startAcOperaiton sends for exchange. Only the
     * exchange type acts on success. It shows whether the exchange adds ("ADD") or spends points;
     * for example type "ADD" with score 5 reads 增加5积分, and a null score reads 0. Confirming sends
     * the exchange with an empty code, to conBorrow for caseType 1 or to conBorrowSatchel for
     * caseType 2.
     */
    override fun spendIntegral(t: SpendIntegralBean) {
        if (checkData(t)) {
            if (use_type_state == "exchange") {
                CommonDialog(
                    mContext,
                    "确认是否换书？\n此次换书将${if (t.content?.type == "ADD") "增加" else "消耗"}${t.content?.score ?: 0}积分",
                    object : CallBack {
                        override fun doNext(requestType: Int) {
                            when (requestType) {
                                0 -> {
                                    when (caseType) {
                                        1 ->
                                            mPresenter.conBorrow(
                                                contentBean?.guid ?: "",
                                                mUserHelper.getUserId(),
                                                ""
                                            )
                                        2 ->
                                            mPresenter.conBorrowSatchel(
                                                contentBean?.guid ?: "",
                                                mUserHelper.getUserId(),
                                                ""
                                            )
                                        else -> {}
                                    }
                                }
                                else -> {

                                }
                            }
                        }
                    }
                ).show()
            }


        } else {
            activity?.also {
                OkDialog(it, t.msg ?: Constant.UN_KNOW_ERROR, 0, null).show()
            }
        }
    }

    /**上报图书信息*/
    override fun conBorrowSatchel(t: CommonData) {
        // caseType 2 opens no door here. Posting 15 on RxBus reaches rxBusBack, which refreshes
        // the list only where use_type_state is "exchange".
        if (checkData(t)) {
            RxBus.getDefault().post(15)
            OkDialog(activity!!, "取书成功，请尽快拿走该书籍", 0, null).show()
        }
    }

    /**
     *
     * 换书柜借书
     * 卡片借书回复
     *
     */
    override fun conBorrowSatchelByDrift(t: CommonData) {
        // This is the drift reply for caseType 2. It refreshes this list directly instead of
        // posting a message.
        if (checkData(t)) {
            view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
            OkDialog(activity!!, "取书成功，请尽快拿走该书籍", 0, null).show()
        }
    }


    /**
     * The third argument of showFailText is true only for requestType 0. Request type 2 also
     * closes every door dialog.
     */
    override fun fail(requestType: Int, t: Throwable) {

        showFailText(
            view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout),
            t,
            if (requestType == 0) true else false
        )
        when (requestType) {
            2 -> {
                dissMissDialog()
            }
        }
    }

    /**
     * The book currently being acted on. It is set by a grid click or by messages 31, 32 and 27,
     * and every door and report call reads its case_info, door_id and guid, using an empty string
     * when a value is null.
     */
    var contentBean: BookChestListBean.ContentBean? = null

    /**图书*/
    private fun initData() {
        // The dialogs are created first, so they exist even when the arguments are missing or
        // invalid.
        lockDialog = LockLoadingDialog(activity, "请取书并关门")
        lockErrorDialog = LockLoadingDialog(activity, "", false)
        // callBackOfMessage is a property initialised at construction, so it is already set when
        // init() reaches this line.
        redemptioncodeDialog = RedemptioncodeDialog(activity!!, callBackOfMessage)


        // The argument must hold exactly three parts joined by "&#": caseGuid, use type and case
        // type, for example "g1&#drift&#2". Any other count keeps the defaults ("" and 1). toInt
        // throws NumberFormatException if the third part is not numeric.
        arguments?.getString(ViewPagerAdapter.KYE)?.split("&#")?.also {
            if (it.size == 3) {
                caseGuid = it[0]
                use_type_state = it[1]
                caseType = it[2].toInt()
            }
        }

        // Without a use type no list request matches any branch, so a "无type值" failure is shown
        // instead.
        if (TextUtils.isEmpty(use_type_state)) {
            showFailText(
                view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout),
                Throwable("无type值"), true
            )
        }

    }

    /**
     * A redeem-code or free order made on the pay screen (request 0) comes back with RESULT_OK
     * and action.user in "data": the book's door opens as after a payment (type 30).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            // Appending "&#0" makes the payload match the two-part form expected by message 30. A
            // missing "data" extra gives "&#0", which still opens the door, with userType set to
            // "".
            rxBusBack(RxMessageObject(30, "${data?.getStringExtra("data") ?: ""}&#0"))
        }
    }

    /**
     * 换书柜功能跳转至支付界面
     */
    override fun rxBusBack(data: RxMessageObject) {
        // Most cases check use_type_state, so a message acts only in the fragment whose use type
        // matches. Types 2, 3 and 12 act whatever the use type is.
        when (data.type) {
            2, 3 -> {
                //刷新页面
                view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
            }
            30 -> {
                if (use_type_state == "sell") {
                    (data.any as String?)?.takeIf { !TextUtils.isEmpty(it) }
                        ?.also {
                            // The payload must be two parts joined by "&#" with "0" as the second.
                            // For example "u1&#0" sets userType to "u1" and opens the door. Any
                            // other payload does nothing.
                            it.split("&#").also { list ->
                                if (list.size == 2 && list[1] == 0.toString()) {
                                    // The door opens as a normal pick-up, so server_write_error is
                                    // cleared first.
                                    userType = list[0]
                                    server_write_error = false
                                    mPresenter.openLoak(
                                        contentBean?.case_info?.cab_code?:"",
                                        contentBean?.case_info?.board_id?:"",
                                        contentBean?.case_info?.case_num?:"",
                                        contentBean?.door_id?:""
                                    )
                                }

                            }
                        }
                }
            }
            // The book comes in the message. The cast throws ClassCastException if the payload is
            // not a ContentBean. A reserved book (is_make 2) is refused; otherwise the exchange
            // flow starts.
            31 -> {
                if (use_type_state == "exchange") {
                    contentBean = (data.any as BookChestListBean.ContentBean)

                    if (contentBean?.is_make == 2) {
                        OkDialog(activity!!, "该书籍已被人预约，请换一本书籍尝试", 0, null).show()
                    } else {
                        startAcOperaiton()
                    }


                }
            }


            // The same as 31, for the drift type.
            32 -> {
                if (use_type_state == "drift") {
                    contentBean = (data.any as BookChestListBean.ContentBean)


                    if (contentBean?.is_make == 2) {
                        OkDialog(activity!!, "该书籍已被人预约，请换一本书籍尝试", 0, null).show()
                    } else {
                        startAcOperaiton()
                    }


                }
            }


            24 -> {
                if (use_type_state == "borrow") {
                    view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
                }
            }


            29 -> {
                if (use_type_state == "drift") {
                    //借书界面刷新
                    view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
                }
            }
            15 -> {
                if (use_type_state == "exchange") {
                    //借书界面刷新
                    view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
                }
            }


            20 -> {
                if (use_type_state == "sell") {
                    //借书界面刷新
                    view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout).autoRefresh()
                }
            }
            // Starts from a payment that was made but whose book was not taken. contentBean is
            // rebuilt from the payment record, with case_num_guid as guid and the door_id taken
            // from case_info. The door then opens with no confirmation dialog.
            27 -> {
                if (use_type_state == "sell" && data.any is PayNotTakeBean) {
                    contentBean = BookChestListBean.ContentBean()
                    val content = (data.any as PayNotTakeBean).content
                    contentBean?.case_info = content?.case_info
                    contentBean?.guid = content?.case_num_guid
                    contentBean?.door_id = content?.case_info?.door_id
                    userType = content?.action?.user
                    server_write_error = false
                    mPresenter.openLoak(
                        contentBean?.case_info?.cab_code?:"",
                        contentBean?.case_info?.board_id?:"",
                        contentBean?.case_info?.case_num?:"",
                        contentBean?.door_id?:""
                    )

                }
            }

            // Non-Int payloads are ignored. notifyDataSetChanged makes the span lookup read the
            // new value.
            12 -> if (data.any is Int) {
                HORIZONTAL_NUMBER = data.any as Int
                mAdapter.notifyDataSetChanged()
            }


        }

    }

    /**
     * The span count of each book item and the switch between the two item layouts in
     * onItemChildClick. Clicks on books do nothing unless the value is 3 or 1.
     */
    var HORIZONTAL_NUMBER = 1

    /**点击事件，查看图书详情*/
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (adapter is BookChestAdapter) {

            //点击图片，走一个借不同状态的逻辑
            contentBean = mAdapter.getData()[position]

            // In layout 3, look_details opens the details screen, state starts taking the book,
            // and itme_conent marks the position in the adapter. For caseType 1, taking the book
            // first calls checkChastData, and does nothing if case_info is null; other case types
            // go straight to startAcOperaiton.
            if (HORIZONTAL_NUMBER == 3) {
                when(view.id){
                    R.id.look_details -> startActivity(
                        activity,
                        BookChestOperationDetailsActivity::class.java,
                        arrayOf("book_guid", "use_type", "caseGuid"),
                        arrayOf(contentBean?.guid ?: "", use_type_state, caseGuid)
                    )
                    R.id.state -> {
                        if (contentBean?.is_make == 2) {
                            OkDialog(activity!!, "该书籍已被人预约，请换一本书籍尝试", 0, null).show()
                        } else {

                            if (caseType == 1) {
                                contentBean?.case_info?.also {
                                    mPresenter.checkChastData(
                                        it.cab_code ?: "",
                                        it.board_id ?: "",
                                        it.case_num ?: ""
                                    )
                                }
                            } else {
                                startAcOperaiton()
                            }
                        }
                    }
                    R.id.itme_conent -> mAdapter.setPositions(position)
                }
            } else if (HORIZONTAL_NUMBER == 1) {

                // In layout 1 the whole item opens the details screen, and vertical_submit follows
                // the same reserved check and caseType split as state.
                when(view.id){
                    R.id.itme_conent -> startActivity(
                        activity,
                        BookChestOperationDetailsActivity::class.java,
                        arrayOf("book_guid", "use_type", "caseGuid"),
                        arrayOf(contentBean?.guid ?: "", use_type_state, caseGuid)
                    )
                    R.id.vertical_submit ->{
                        if (contentBean?.is_make == 2) {
                            OkDialog(activity!!, "该书籍已被人预约，请换一本书籍尝试", 0, null).show()
                        } else {

                            if (caseType == 1) {
                                contentBean?.case_info?.also {
                                    mPresenter.checkChastData(
                                        it.cab_code ?: "",
                                        it.board_id ?: "",
                                        it.case_num ?: ""
                                    )
                                }
                            } else {
                                startAcOperaiton()
                            }
                        }
                    }
                }
            }


        } else if (adapter is LetterAdapter) {
            //点击首字母
            mAdapter2.point = position
            // "全部" restores the full list. Any other letter keeps the books in `data` whose
            // door_id starts with it and drops those with no door_id. For example, door ids "A3",
            // "B1" and null with letter "A" leave only "A3". The filter works on `data`, the last
            // full caseType 1 load, so earlier filters do not narrow it further.
            when (val str = mAdapter2.getData()[position] as String?) {
                "全部" -> {
                    mAdapter.getData().clear()
                    mAdapter.getData().addAll(data)
                    mAdapter.notifyDataSetChanged()
                }
                else -> {
                    val dataTemp = ArrayList<BookChestListBean.ContentBean>()
                    loop@ for (he in data) {
                        when {
                            he.door_id.isNullOrEmpty() -> {
                                continue@loop
                            }
                            else -> if (he.door_id!!.subSequence(0,1) == str)
                                dataTemp.add(he)
                        }
                    }
                    mAdapter.getData().clear()
                    mAdapter.getData().addAll(dataTemp)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }


    /**进入支付or借书流程*/
    private fun startAcOperaiton() {
        // borrow confirms, then sends conBorrowByborrow with an empty code, or shows the code
        // dialog when the book has a redeem code. sell opens the pay screen with request code 0,
        // whose result returns through onActivityResult. drift confirms and picks the request by
        // caseType. exchange checks points through spendIntegral, or shows the code dialog. An
        // unknown use type does nothing.
        when (use_type_state) {
            "borrow" -> CommonDialog(
                mContext, "您确定要借阅该书籍吗？",
                object : CallBack {
                    override fun doNext(requestType: Int) {
                        when (requestType) {
                            0 -> {
                                // A null redeem_code counts as no code, because the test is `!=
                                // true`.
                                if (contentBean?.redeem_code != true)
                                    mPresenter.conBorrowByborrow(contentBean?.guid ?: "", mUserHelper.getUserId(), "")
                                else
                                    redemptioncodeDialog.show()
                            }
                            else -> {
                            }
                        }
                    }
                }).show()
            "sell" -> startActivity(
                this@BookChestOperationFragment,
                BookPayDetailsActivity::class.java,
                arrayOf("bookid", "redeem_code", "source"),
                arrayOf(contentBean?.guid?:"", contentBean?.redeem_code.toString(), 0.toString()), 0
            )
            "drift" -> CommonDialog(
                mContext, "您确定要取走该书籍吗？",
                object : CallBack {
                    override fun doNext(requestType: Int) {
                        when (requestType) {
                            0 -> {
                                when (caseType) {
                                    1 ->
                                        mPresenter.conBorrowByDrift(
                                                contentBean?.guid ?: "", mUserHelper.getUserId()
                                        )
                                    2 ->
                                    mPresenter.conBorrowSatchelByDrift(
                                            contentBean?.guid ?: "", mUserHelper.getUserId()
                                    )
                                    else -> {}
                                }
                            }
                            else -> {
                            }
                        }
                    }
                }).show()
            "exchange" -> {
                if (contentBean?.redeem_code != true)
                    // The first argument is 1 and the cabinet is passed as caseGuid, not the book
                    // guid. The confirm dialog comes later, from spendIntegral.
                    mPresenter.spendIntegral(1, mUserHelper.getUserId(), caseGuid)
                else
                    redemptioncodeDialog.show()
            }
            else -> {
            }

        }
    }

    /**
     * True only while the door is reopened after a failed data report. Each normal open request
     * clears it; the reopen confirmations in ascertainData and openLock set it.
     */
    var server_write_error = false


    //扫码兑换
    private val callBackOfMessage = object : CallBackOfMessage {
        override fun doNext(requestType: Int, dataT: Any?) {
            when (use_type_state) {
                //借书
                "borrow" -> mPresenter.conBorrowByborrow(
                    contentBean?.guid ?: "", mUserHelper.getUserId(), dataT?.toString()
                        ?: ""
                )
                //换书积分
                "exchange" -> when (caseType) {
                    1 -> mPresenter.conBorrow(
                        contentBean?.guid ?: "", mUserHelper.getUserId(), dataT?.toString()
                            ?: ""
                    )
                    2 -> mPresenter.conBorrowSatchel(
                        contentBean?.guid ?: "", mUserHelper.getUserId(), dataT?.toString()
                            ?: ""
                    )
                }
                else -> {}
            }
        }
    }

    //兑换码界面
    lateinit var redemptioncodeDialog: RedemptioncodeDialog

    var caseGuid = ""
    /**
     * 1 or 2, from the arguments. caseType 1 loads the whole list in one request with a letter
     * filter and checks the cabinet before taking a book. caseType 2 pages by 15, shows the search
     * button and uses the satchel requests.
     */
    var caseType = 1

    // type：borrow,sell,drift,exchange
    var use_type_state = ""

    /**
     * The search text of the last refresh. Load-more sends this value instead of whatever is typed
     * now.
     */
    var info = ""
    /**
     * Starts again from page 1 with the current text of the search field.
     */
    override fun refresh() {
        super.refresh()
        page = 1
        info=view!!.findViewById<EditText>(R.id.edit_text).text.toString()
        getData_2()
    }

    /**
     * Keeps the current page. That page advances only when getBookListByType's caseType 2 branch
     * gets true from getListReturn.
     */
    override fun onLoadMoreRequested() {
        super.onLoadMoreRequested()
        getData_2()
    }

    /**
     * Writing info back into the field makes it show the query the loaded pages came from.
     * caseType 1 asks for 9999 items at once and caseType 2 for 15 per page; any other caseType
     * sends no request.
     */
    private fun getData_2() {
        view!!.findViewById<EditText>(R.id.edit_text).setText(info)
        when (caseType) {
            1 -> {
                mPresenter.getBookListByType(
                    mUserHelper.getUserId(),
                    caseGuid,
                    use_type_state,
                    "scan",
                    page.toString(),
                    9999,
                        info
                )
            }
            2 -> {
                mPresenter.getBookListByType(
                    mUserHelper.getUserId(),
                    caseGuid,
                    use_type_state,
                    "scan",
                    page.toString(),
                    15,
                        info
                )
            }
        }
    }

    /**
     * The full list of the last successful caseType 1 load, kept apart from the adapter's list so
     * that letter filters can always start from it.
     */
    var data: ArrayList<BookChestListBean.ContentBean> = ArrayList()
    /**
     * caseType 1 replaces the whole list and rebuilds the letter bar. caseType 2 hands the page to
     * getListReturn and advances page when it returns true.
     */
    override fun getBookListByType(bookChestListBean: BookChestListBean) {
        when (caseType) {
            1 -> {
                closeRefreshLayout(
                    view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout)
                )
                showRecContent()
                if (checkData(bookChestListBean)) {
                    // A null content gives an empty list, so a later "全部" filter shows nothing
                    // instead of failing.
                    data = (bookChestListBean.content as ArrayList<BookChestListBean.ContentBean>?) ?: ArrayList()


                    //首字母列表处理
                    letters.clear()

                    // The letters start with "全部", followed by the distinct first characters of
                    // the door ids in the order they appear. For example, door ids "A1", "B2" and
                    // "A3" give "全部", "A", "B".
                    letters.add("全部")


                    bookChestListBean.content?.also {
                        for (ele in it) {
                            when {
                                ele.door_id.isNullOrEmpty() -> {

                                }
                                else -> {
                                    "${ele.door_id?.subSequence(0, 1)}".also { str ->
                                        if (!letters.contains(str)) {
                                            letters.add(str)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // The bar shows only when at least one letter exists beyond "全部".
                    ViewUtils.setGone(
                        letters.size > 1,
                        view!!.findViewById<RecyclerView>(R.id.all_title_bar)
                    )
                    if (letters.size > 1) {
                        mAdapter2.getData().clear()
                        mAdapter2.getData().addAll(letters)
                        mAdapter2.notifyDataSetChanged()
                        // Resetting point to 0 selects "全部", which matches the full list just
                        // loaded.
                        mAdapter2.point = 0
                    }


                } else {
                    view!!.findViewById<RecyclerView>(R.id.all_title_bar).apply {
                        visibility = View.GONE
                    }
                    showEmpty(
                        R.mipmap.icon_kong,
                        Constant.NODATA_EXCEPTION
                    )
                }
                // The adapter is refilled from the reply even when checkData fails, and stays
                // empty when content is null.
                mAdapter.getData().clear()
                bookChestListBean.content?.also {
                    mAdapter.getData().addAll(it)
                }
                mAdapter.notifyDataSetChanged()
            }

            2 -> {
                getListReturn(
                    mAdapter,
                    view!!.findViewById<AutoSwipeRefreshLayout>(R.id.refresh_layout),
                    bookChestListBean, bookChestListBean.content, page
                ).also {
                    if (it)
                        page++
                }
            }
        }


    }

    var page = 1

    var letters: ArrayList<String> = arrayListOf()

    /**
     * Builds DaggerCommonComponent from the app component and a CommonModule that receives this
     * fragment, then injects this fragment's dependencies.
     */
    override fun setActivityComponent(mAppComponent: AppComponent) {
        DaggerCommonComponent
            .builder()
            .appComponent(mAppComponent)
            .commonModule(CommonModule(this))
            .build()
            .inject(this)
    }
}
