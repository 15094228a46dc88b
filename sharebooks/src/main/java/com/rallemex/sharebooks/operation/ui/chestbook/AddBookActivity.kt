/*
 * A screen for entering a book's details and submitting it as a library addition, a share, a
 * return or a floating book, chosen by the "type" extra. init reads the launch extras and fills
 * the form, and onClick checks the form on submit. A cover that is still a local file is
 * compressed and uploaded first; perHeadImg then swaps in the server image and sends the same
 * request. For share, return and floating book, the server reply fills caseInfoBean and starts a
 * cabinet check. Later door events arrive in openLock, which works with ascertainData and
 * lockCaseNumguid through the shared flags openState, colse_lock_open and server_write_error to
 * confirm the book, reopen the door, or end with a result dialog.
 */
package com.rallemex.sharebooks.operation.ui.chestbook

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.BookInfoBean
import com.rallemex.sharebooks.bean.BookTypeBean
import com.rallemex.sharebooks.bean.CaseInfoBean
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.bean.DriftBookInfoByCodeBean
import com.rallemex.sharebooks.bean.ImgSendBean
import com.rallemex.sharebooks.bean.LockCaseNumGuiBean
import com.rallemex.sharebooks.bean.LockInfoBean
import com.rallemex.sharebooks.bean.RetrunBookInfoByCodeBean
import com.rallemex.sharebooks.bean.SpendIntegralBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.callback.CallBackT
import com.rallemex.sharebooks.common.empty.EmptyPermissionView
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.AddBookPresenter
import com.rallemex.sharebooks.operation.ui.common.BigPictureActivity
import com.rallemex.sharebooks.operation.ui.home.FeedBackActivity
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.util.websocket.OpenDoorListener
import com.rallemex.sharebooks.view.dialog.CommonDialog
import com.rallemex.sharebooks.view.dialog.LockLoadingDialog
import com.rallemex.sharebooks.view.dialog.OkDialog
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.yancy.gallerypick.config.GalleryPick
import com.zhy.autolayout.AutoLinearLayout
import com.zhy.autolayout.AutoRelativeLayout
import java.io.File

/**
 * 加入图书
 */
class AddBookActivity : BaseActivity<AddBookPresenter>(), CommonViewInterface.AddBookActivityView, OnOptionsSelectListener {

    /**
     * Set to true in ascertainData when openState is 1 and the reply code is Constant.NODATA. The
     * next 999/603 event in openLock reads it, clears it and offers to reopen the door.
     */
    var colse_lock_open: Boolean = false
    /**
     * When true, the next door-open event takes the take-the-book-back path instead of confirming
     * the book. Set true when the user agrees to reopen after a failure, and cleared only by a
     * successful lockCaseNumguid reply.
     */
    var server_write_error: Boolean = false
    /**
     * Filled by getType. Its indexes match the picker rows, so onOptionsSelect can map a chosen
     * row straight back to a type.
     */
    var types: ArrayList<BookTypeBean.ContentBean>? = null
    var optionsPickerView: OptionsPickerView<Any>? = null
    /**
     * Holds either a server image URL or a local file path. Any value containing "storage" is
     * treated as local and must be compressed and uploaded before a submit request is sent.
     */
    var imgCover = ""
    var scan: String? = null
    var typeid: String? = null
    var bean: BookInfoBean? = null
    var dialog: CommonDialog? = null
    var caseGuid: String? = null
    var libid: String? = null
    var libName: String? = null
    var codeno: String? = null
    /**
     * 1 sends share and floating-book requests to the cabinet calls; 2 sends them to the Satchel
     * variants. It is parsed from the "caseType" extra and defaults to 1 when the extra is
     * missing.
     */
    var caseType = 1
    /**
     * Assigned first thing in init. Every later branch on "library", "share", "return" or
     * "floating_book" reads it, so nothing may use it before init runs.
     */
    lateinit var type: String
    /**
     * Both lock dialogs are created in init, and dissMissDialog touches them. Neither may be
     * called before init.
     */
    lateinit var lockErrorDialog: LockLoadingDialog
    lateinit var lockDialog: LockLoadingDialog
    /**
     * Cabinet location taken from the lock-info reply. Its cab_code, board_id, case_num and
     * door_id are passed to every open and confirm call, with "" used for any missing part.
     */
    var caseInfoBean: CaseInfoBean? = null
    var userType: String? = null
    var temp_data: String? = null
    /**
     * Reply to the lockCaseNumguid request sent on door events 109/201. A content state of
     * "success" clears server_write_error, so the next open is treated as a normal deposit, and
     * then opens the same door again. Any other state only shows the server message, or a generic
     * error when there is none.
     */
    override fun lockCaseNumguid(t: LockCaseNumGuiBean) {
        if (checkData(t)) {
            val cont: LockCaseNumGuiBean.ContentBean? = t.content
            if (cont?.state == "success") {
                server_write_error=false;
                mPresenter.openLoak(caseInfoBean?.cab_code ?: "", caseInfoBean?.board_id
                        ?: "", caseInfoBean?.case_num ?: "", caseInfoBean?.door_id ?: "")
            } else {
                val msg: String? = t.msg
                ToastUtils.showShort(msg ?: Constant.UN_KNOW_ERROR)
            }
        }
    }
    /**
     * Reply to the confirm request sent after the door opened. On success it clears
     * colse_lock_open and posts an RxBus event chosen by type. A Constant.NODATA code is handled
     * by openState: with 1 (door open) it flags colse_lock_open and shows the error dialog; with 0
     * it asks the user to confirm and then reopens the door with server_write_error set.
     */
    override fun ascertainData(t: CommonData) {
        if (checkData(t)) {
            colse_lock_open = false
            when (type) {
                "floating_book" -> RxBus.getDefault().post(29)
                "return" -> RxBus.getDefault().post(24)
                "share" -> RxBus.getDefault().post(15)
            }
        } else if (t.code==Constant.NODATA){
            // openState is 1 only after a 105/602 door event. In that case the failed confirm is
            // left for the 999/603 close event to act on.
            if (openState==1){
                colse_lock_open=true;
                dissMissDialog()
                lockErrorDialog.setMessage("数据读取失败\n请取回图书")
                lockErrorDialog.show()
            }else if (openState==0){
                colse_lock_open=false;
                dissMissDialog()
                // State 0 from CommonDialog is taken as the confirm button. Only then is the door
                // reopened, with server_write_error set so the open event goes to the retrieve
                // path.
                CommonDialog(this, "网络异常，点击确认取出书籍", object : CallBack{
                    override fun doNext(state: Int) {
                        if (state==0){
                            server_write_error=true
                            mPresenter.openLoak(caseInfoBean?.cab_code ?: "", caseInfoBean?.board_id
                                    ?: "", caseInfoBean?.case_num ?: "", caseInfoBean?.door_id ?: "")
                        }
                    }
                }).show()
            }
        }
    }

    /**
     * Colours characters 0 to end of the dialog message red. openLock passes door_id's length, and
     * the message starts with the door id. For example, a door_id of "A03" colours the first 3
     * characters; a null door_id passes 0, so nothing is coloured.
     */
    fun CommonDialog.setTextColor(end: Int) {
        ViewUtils.setTextViewColor(this@AddBookActivity, txtMessage, R.color.red, 0, end)
    }

    /**
     * Set to 1 by open events 105/602 and back to 0 by 109/201 and 999/603. ascertainData reads it
     * to pick how a Constant.NODATA reply is handled.
     */
    var openState = 0
    /**
     * Checks isFinishing so the dialog is not shown while the activity is finishing.
     */
    private fun showLockDialog() {
        if (!isFinishing) {
            lockDialog.show()
        }
    }

    /**
     * Handles door events from the cabinet connection. success -1 is a failure; success 1 is split
     * by type code. Events change openState and read server_write_error and colse_lock_open, so
     * the outcome of one event depends on earlier replies.
     */
    override fun openLock(t: OpenDoorListener) {
        when (t.success) {
        //开柜失败
            -1 -> {
                // For failure type 602, the dialogs are closed and the book is reported with
                // Constant.NO and the failure reason. Every failure, whatever its type, then shows
                // the reason in an OkDialog.
                if (t.type == 602) {
                    dissMissDialog()
                    mPresenter.ascertainData(caseInfoBean?.cab_code ?: "", caseInfoBean?.board_id
                            ?: "", caseInfoBean?.case_num ?: "", userType ?: "", mUserHelper.getUserId(), caseInfoBean?.case_num_guid
                            ?: "", t.why ?: "", Constant.NO)
                } else if (t.type == 603) {
                    dissMissDialog()
                }
                OkDialog(this, "易栈异常\n错误原因：" + t.why, 0, null).show()
            }
            1 -> {
                when (t.type) {
                    // Door-open events. The normal path shows the put-the-book-in dialog and
                    // confirms with Constant.YES. After an earlier write error, it instead shows
                    // the retrieve message and calls userDirectOpen.
                    105, 602 -> {
                        openState = 1
                        if (server_write_error) {
                            dissMissDialog()
                            lockErrorDialog.setMessage("请取回图书")
                            lockErrorDialog.show()
                            mPresenter.userDirectOpen(mUserHelper.getUserId(), caseInfoBean?.cab_code
                                    ?: "", caseInfoBean?.board_id
                                    ?: "", caseInfoBean?.case_num ?: "", caseInfoBean?.case_num_guid
                                    ?: "")
                        } else {
                            // Built without cancel and dismissed only through its buttons. Either
                            // button shows the close-the-door waiting dialog. State -1 (the second
                            // button) also opens FeedBackActivity with the case_num_guid.
                            dialog = CommonDialog(mContext, "${caseInfoBean?.door_id} 仓门已打开,请将书籍放回至书柜\n,如果放书遇到问题，请点击“反馈”按钮",
                                    "确定", "反馈", object : CallBack {
                                override fun doNext(state: Int) {
                                    if (state == -1) {
                                        showLockDialog()
                                        startActivity(this@AddBookActivity, FeedBackActivity::class.java, arrayOf("case_num_guid"), arrayOf(caseInfoBean?.case_num_guid
                                                ?: ""))
                                    } else if (state == 0) {
                                        showLockDialog()
                                    }
                                }
                            }).apply {
                                setCanceledOnTouchOutside(false)
                                setCancelable(false)
                                show()
                                // Called after show() so the red colouring is applied to the
                                // message as it is displayed.
                                setTextColor(caseInfoBean?.door_id?.length
                                        ?: 0)
                            }
                            mPresenter.ascertainData(caseInfoBean?.cab_code ?: "", caseInfoBean?.board_id
                                    ?: "", caseInfoBean?.case_num ?: "", userType ?: "", mUserHelper.getUserId(), caseInfoBean?.case_num_guid
                                    ?: "", "", Constant.YES)
                        }
                    }
                    // Resets openState and asks the server about the case; lockCaseNumguid then
                    // decides whether to open the door.
                    109, 201 -> {
                        openState = 0
                        mPresenter.lockCaseNumguid(caseInfoBean?.case_num_guid
                                ?: "")
                    }
                    // Door-closed events end the flow. A pending server_write_error ends in
                    // failure. A pending colse_lock_open asks whether to reopen. Otherwise
                    // colseSuccess is reported and the success dialog is shown.
                    999, 603 -> {
                        openState = 0
                        dissMissDialog()
                        if (server_write_error) {
                            finishUi(false)
                        } else {
                            if (colse_lock_open) {
                                colse_lock_open = false
                                dialog = CommonDialog(this, "数据读取失败，请取回图书，是否需要重新开柜?",
                                        "重新开柜", "已取回，无需开柜", object : CallBack {
                                    override fun doNext(state: Int) {
                                        // Set before checking the button, so choosing "already
                                        // taken back" (not state 0) also leaves server_write_error
                                        // true. The next close event will then end in
                                        // finishUi(false).
                                        server_write_error=true
                                        if (state == 0) {
                                            mPresenter.openLoak(caseInfoBean?.cab_code ?: "", caseInfoBean?.board_id
                                                    ?: "", caseInfoBean?.case_num ?: "", caseInfoBean?.door_id ?: "")
                                        }
                                    }

                                })
                                dialog?.show()
                            } else {
                                dissMissDialog()
                                mPresenter.colseSuccess(caseInfoBean?.case_num_guid ?: "")
                                finishUi(true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the result message from type on success, or a try-another-book message on failure. For
     * "library" or any unknown type the success message is empty. The dialog cannot be cancelled,
     * and its button finishes the activity.
     */
    private fun finishUi(isSuccess: Boolean) {
        var msg = ""
        if (isSuccess) {
            msg = when (type) {
                "floating_book" -> "漂书成功，祝您阅读愉快！\n感谢使用『阅享易栈』"
                "return" -> "还书成功，祝您阅读愉快！\n感谢使用『阅享易栈』"
                "share" -> "共享阅读，悦读阅享读"
                else -> ""
            }
        } else {
            msg = "请换一本书籍重试"
        }
        OkDialog(mContext, msg, 0, object : CallBack {
            override fun doNext(state: Int) {
                this@AddBookActivity.finish()
            }
        }).apply { setCanceledOnTouchOutside(false);setCancelable(false);show() }
    }

    /**
     * Reply to the return request. On success it keeps the case info, temp id and user type, then
     * asks for a cabinet check. A missing case_info stops the flow with a toast.
     */
    override fun returnLibBook(t: LockInfoBean) {
        if (checkData(t)) {
            caseInfoBean = t.content?.case_info
            temp_data = t.content?.temp_data?.id
            userType = t.content?.action?.user
            if (caseInfoBean == null) {
                ToastUtils.showShort("开柜信息错误")
                return
            }
            mPresenter.checkChastData(caseInfoBean?.cab_code ?: "", caseInfoBean?.board_id
                    ?: "", caseInfoBean?.case_num ?: "")
        } else {
            // When operationByCode returns true, the reply is considered handled. Its callback
            // sends the entered code to checkPwd, and the generic error dialog is skipped.
            if (t.operationByCode(this, object : CallBackT<String> {
                        override fun doNext(state: Int, code: String?) {
                            mPresenter.checkPwd(mUserHelper.getUserId(), code);
                        }
                    })) {
                return
            }
            OkDialog(mContext, t.msg ?: Constant.UN_KNOW_ERROR, 0, null).show()

        }
    }

    override fun checkPwd(t: CommonData) {
        if (checkData(t)) {
            ToastUtils.showShort(t.msg);
        }
    }

    /**
     * Same handling as returnLibBook, but a failed reply only shows the message, with no code
     * handling.
     */
    override fun floatingBook(t: LockInfoBean) {
        if (checkData(t)) {
            caseInfoBean = t.content?.case_info
            temp_data = t.content?.temp_data?.id
            userType = t.content?.action?.user
            if (caseInfoBean == null) {
                ToastUtils.showShort("开柜信息错误")
                return
            }
            mPresenter.checkChastData(caseInfoBean?.cab_code ?: "", caseInfoBean?.board_id
                    ?: "", caseInfoBean?.case_num ?: "")
        } else {
            OkDialog(mContext, t.msg ?: Constant.UN_KNOW_ERROR, 0, null).show()

        }
    }

    /**
     * Cabinet-share reply. Success stores the same three values as the other lock replies and
     * starts the cabinet check.
     */
    override fun bookInfoShare(t: LockInfoBean) {
        if (checkData(t)) {
            caseInfoBean = t.content?.case_info
            temp_data = t.content?.temp_data?.id
            userType = t.content?.action?.user
            if (caseInfoBean == null) {
                ToastUtils.showShort("开柜信息错误")
                return
            }
            mPresenter.checkChastData(caseInfoBean?.cab_code ?: "", caseInfoBean?.board_id
                    ?: "", caseInfoBean?.case_num ?: "")
        } else {
            OkDialog(mContext, t.msg ?: Constant.UN_KNOW_ERROR, 0, null).show()

        }
    }

    /**
     * Builds one picker row per type in the form classify + "、" + type_name, so classify "A" with
     * type_name "Novel" gives "A、Novel". The picker is attached to the window's decor view and
     * shown at once. Later clicks reuse it through onClick.
     */
    override fun getType(t: BookTypeBean) {
        if (checkData(t)) {
            val list = t.content
            types = t.content as ArrayList<BookTypeBean.ContentBean>
            val choices = ArrayList<String>()
            if (list != null) {
                for (content in list) {
                    choices.add(content.classify + "、" + content.type_name)
                }
            }
            optionsPickerView = OptionsPickerBuilder(this, this).setSelectOptions(0).setContentTextSize(18).setDividerColor(ContextCompat.getColor(this, R.color.color_03)).setSubmitText("确定").setDecorView(window.decorView as ViewGroup).build()
            optionsPickerView?.setPicker(choices as List<Any?>?)
            optionsPickerView?.show()
        } else {
            OkDialog(mContext, t.msg ?: Constant.UN_KNOW_ERROR, 0, null).show()
        }
    }

    /**
     * Always shows the error text. Only code 2 also closes the lock-related dialogs.
     */
    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, false)
        if (code == 2) {
            dissMissDialog()
        }
    }

    /**
     * dialog is nullable and may never have been set. The two lock dialogs are assumed to exist,
     * so this must run after init.
     */
    private fun dissMissDialog() {
        dialog?.dismiss()
        lockErrorDialog.dismiss()
        lockDialog.dismiss()
    }

    /**
     * options1 indexes into types in the same order as the picker rows. An id that is empty or "0"
     * colours the label red, matching the rule checkData uses to reject the form.
     */
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        val type = types?.get(options1)
        type?.let {
            findViewById<TextView>(R.id.type_name).text = type.type_name
            typeid = type.id
            if (TextUtils.isEmpty(typeid) || typeid == "0") {
                findViewById<TextView>(R.id.type_name).setTextColor(ContextCompat.getColor(mContext!!, R.color.red))
            } else {
                findViewById<TextView>(R.id.type_name).setTextColor(ContextCompat.getColor(mContext!!, R.color.txt_0))
            }
        }
    }

    /**
     * Library-add reply. On success it posts RxBus event 11, shows a toast and closes the screen.
     */
    override fun studyInBookInfo(t: CommonData) {
        if (checkData(t)) {
            RxBus.getDefault().post(11)
            ToastUtils.showShort("加入成功")
            this@AddBookActivity.finish()
        }
    }

    /**
     * Reads every launch extra before initView uses them. Missing caseGuid, libid, libName and
     * codeno become "". caseType is parsed as an integer from its string extra.
     */
    override fun init() {
        type = intent.getStringExtra("type")
        bean = intent.getSerializableExtra("bean") as BookInfoBean?
        scan = intent.getStringExtra("scan")
        caseType = (intent.getStringExtra("caseType") ?: "1").toInt()
        caseGuid = intent.getStringExtra("caseGuid") ?: ""
        libid = intent.getStringExtra("libid") ?: ""
        libName = intent.getStringExtra("libName") ?: ""
        codeno = intent.getStringExtra("codeno") ?: ""
        // Both lock dialogs must exist before any network reply can call dissMissDialog or
        // openLock.
        lockDialog = LockLoadingDialog(this@AddBookActivity, "请放书并关门")
        lockErrorDialog = LockLoadingDialog(this@AddBookActivity, "数据读取失败\n请取回图书", false)
        initView()
        initStatusBar(findViewById<AutoRelativeLayout>(R.id.all_title_bar))

        // The loading dialog cannot be dismissed by the user while requests run.
        mLoadingDialog?.setCanceledOnTouchOutside(false)
        mLoadingDialog?.setCancelable(false)
        if (type == "library") {
            findViewById<TextView>(R.id.txt_bar_title).text = "加入书籍"
            findViewById<TextView>(R.id.submit).text = "提交"
        } else if (type == "share") {
            findViewById<TextView>(R.id.txt_bar_title).text = "分享书籍"
            findViewById<TextView>(R.id.submit).text = "分享"

        } else if (type == "return") {
            findViewById<TextView>(R.id.txt_bar_title).text = "还书"
            findViewById<TextView>(R.id.submit).text = "还书"
        } else if (type == "floating_book") {
            findViewById<TextView>(R.id.txt_bar_title).text = "漂书"
            findViewById<TextView>(R.id.submit).text = "漂书"

        }
        // Routes clicks on the type label, cover, submit button and publisher field through
        // throttled handling to onClick.
        RxViewUtils.throttleFirstClick(this, findViewById(R.id.type_name), findViewById(R.id.book_cover), findViewById(R.id.submit), findViewById(R.id.book_press))
    }

    /**
     * Called with the compressed cover. Only the first file is uploaded, and perHeadImg continues
     * the submit once the upload replies.
     */
    override fun lubanGetPhoto(files: ArrayList<File>) {
        super.lubanGetPhoto(files)
        if (files.isEmpty()) {
            ToastUtils.showShort("图片压缩失败")
        } else {
            //开始上传服务器
            mPresenter.perHeadImg(files[0], "book_img")
        }
    }

    /**
     * Request code 0 matches the BookPressActivity launch in onClick. The chosen publisher comes
     * back in the "data" extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == Activity.RESULT_OK && null != data) {
            val stringExtra = data.getStringExtra("data")
            findViewById<TextView>(R.id.book_press).text = stringExtra
        }
    }

    /**
     * Removes cached photo files before the base class tears the activity down.
     */
    override fun onDestroy() {
        deletePhotoCacheFile()
        super.onDestroy()
    }

    /**
     * Share confirmation. A score of "-1" shows the daily-limit warning. Otherwise the message
     * names the points to be added or spent; for example, type "ADD" with score 5 says the share
     * adds 5 points. Confirming uploads a local cover first, or shares straight away.
     */
    override fun spendIntegral(t: SpendIntegralBean) {
        if (checkData(t)) {
            val score = t.content?.score ?: 0
            val msg = if (score == "-1") "今日分享次数已达上限，继续分享将不再获取积分，确定要继续分享吗？"
            else "确认是否分享？\n此次分享将${if (t.content?.type == "ADD") "增加" else "消耗"}${score}积分"

            CommonDialog(mContext, msg, object : CallBack {
                override fun doNext(state: Int) {
                    if (state == 0) {
                        if (imgCover.contains("storage")) {//本地路径
                            luBanMakePicture(arrayListOf(imgCover))
                        } else {
                            bookInfoShare()
                        }
                    }
                }
            }).show()
        } else {
            OkDialog(mContext, t.msg ?: Constant.UN_KNOW_ERROR, 0, null).show()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        if (scan != null) {
            findViewById<EditText>(R.id.book_name).isEnabled = true
            findViewById<EditText>(R.id.book_author).isEnabled = true
            findViewById<TextView>(R.id.book_press).isEnabled = true
            findViewById<EditText>(R.id.tv_price).isEnabled = true
            findViewById<TextView>(R.id.type_name).isEnabled = true
            findViewById<TextView>(R.id.tv_code).text = "ISBN：" + scan
        }

        if (bean != null) {
            if (TextUtils.isEmpty(bean!!.book_name)) {
                if (type == "share") {
                    findViewById<EditText>(R.id.book_name).isEnabled = true
                } else if (type == "library") {
                    findViewById<EditText>(R.id.book_name).isEnabled = true
                }
            } else {
                findViewById<EditText>(R.id.book_name).setText(bean!!.book_name)//书名
            }
            if (TextUtils.isEmpty(bean!!.author)) {
                if (type == "share") {
                    findViewById<EditText>(R.id.book_author).isEnabled = true
                } else if (type == "library") {
                    findViewById<EditText>(R.id.book_author).isEnabled = true
                }
            } else {
                findViewById<EditText>(R.id.book_author).setText(bean!!.author)//作家
            }
            if (TextUtils.isEmpty(bean!!.press)) {
                if (type == "share") {
                    findViewById<TextView>(R.id.book_press).isEnabled = true

                } else if (type == "library") {
                    findViewById<TextView>(R.id.book_press).isEnabled = true
                }
            } else {
                findViewById<TextView>(R.id.book_press).text = bean!!.press
            }
            if (TextUtils.isEmpty(bean!!.price)) {
                if (type == "share") {
                    findViewById<EditText>(R.id.tv_price).isEnabled = true
                } else if (type == "library") {
                    findViewById<EditText>(R.id.tv_price).isEnabled = true
                }
            } else {
                findViewById<EditText>(R.id.tv_price).setText(bean!!.price)//价格
            }
            // typeid is copied from the bean even when empty or "0", so checkData will block
            // submit until a type is chosen.
            if (TextUtils.isEmpty(bean!!.type_id) || bean!!.type_id == "0") {
                findViewById<TextView>(R.id.type_name).setTextColor(ContextCompat.getColor(mContext!!, R.color.red))
                findViewById<TextView>(R.id.type_name).isEnabled = true
            } else {
                findViewById<TextView>(R.id.type_name).setTextColor(ContextCompat.getColor(mContext!!, R.color.txt_0))
            }
            typeid = bean!!.type_id
            findViewById<TextView>(R.id.type_name).text = bean!!.type_name
            if (!TextUtils.isEmpty(codeno)) {
                findViewById<TextView>(R.id.codeno_tv).text = "索书号：" + codeno
                findViewById<TextView>(R.id.codeno_tv).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.codeno_tv).visibility = View.GONE
            }
            if (!TextUtils.isEmpty(libName)) {
                findViewById<TextView>(R.id.libs_name).visibility = View.VISIBLE
                findViewById<TextView>(R.id.libs_name).text = "图书馆：" + libName
            } else {
                findViewById<TextView>(R.id.libs_name).visibility = View.GONE
            }
            findViewById<TextView>(R.id.txt_book_info).text = if (TextUtils.isEmpty(bean!!.intro)) "暂无简介" else bean!!.intro
            findViewById<TextView>(R.id.tv_code).text = "ISBN：" + bean!!.isbn
            // A null image becomes "". The cover click then opens the gallery instead of the
            // big-picture view.
            imgCover = bean!!.img ?: ""
            GlideUtils.loadImage(this@AddBookActivity, imgCover, findViewById<ImageView>(R.id.book_cover))
            if (type == "return")
            {
                OkDialog(this@AddBookActivity, "请仔细核对当前书籍和系统信息是否一致，若不一致，请勿还书，否则将影响您的后期使用！", 0, null).show()
            }
            if (type == "floating_book")
            {
                OkDialog(this@AddBookActivity, "请仔细核对当前书籍和系统信息是否一致，若不一致，请勿漂书，否则将影响您的后期使用！", 0, null).show()
            }

        }
    }

    /**
     * Injects mPresenter through the common component, with this activity as the view.
     */
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_add_book
    }

    /**
     * Submit validates with checkData, then for floating_book and return asks for confirmation.
     * Share first requests the points check, and library submits directly. Any cover path
     * containing "storage" is compressed and uploaded before the request is sent.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        v?.let<View, Unit> {
            when (v.id) {
                R.id.book_cover -> {
                    // Only a remote, non-default cover opens the big-picture view. An empty,
                    // default or local cover opens the gallery after the camera and storage
                    // permissions are granted.
                    if (!TextUtils.isEmpty(imgCover) && !imgCover.contains("default_book") && !imgCover.contains("storage")) {
                        //已有网络图片且不是默认图片 跳转至大图页
                        BigPictureActivity.startActivity(mContext, 0, arrayListOf(imgCover))
                    } else {
                        //跳转至照片列表页
                        getPermission(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), Constant.PERMISSION_PHOTO, object : EmptyPermissionView() {
                            override fun doThing() {
                                // The gallery result arrives in getPhoto.
                                GalleryPick.getInstance().setGalleryConfig(openPhoto(false, true, false, 1)).open(this@AddBookActivity)
                            }
                        })
                    }
                }
                R.id.submit -> {
                    when (type) {
                        "floating_book" -> {
                            if (checkData()) {
                                CommonDialog(mContext, "确定要漂书吗?", object : CallBack {
                                    override fun doNext(state: Int) {
                                        if (state == 0) {
                                            if (imgCover.contains("storage")) {//本地路径
                                                luBanMakePicture(arrayListOf(imgCover))
                                            } else {
                                                floatingBook()
                                            }
                                        }
                                    }
                                }).show()
                            }
                        }
                        "return" -> {
                            if (checkData()) {
                                CommonDialog(mContext, "确定要归还书籍吗?", object : CallBack {
                                    override fun doNext(state: Int) {
                                        if (state == 0) {
                                            if (imgCover.contains("storage")) {//本地路径
                                                luBanMakePicture(arrayListOf(imgCover))
                                            } else {
                                                returnBook()
                                            }
                                        }
                                    }
                                }).show()
                            }
                        }
                        "share" -> {
                            if (checkData())
                                    // The share request itself is sent only after spendIntegral
                                    // replies and the user confirms.
                                    mPresenter.spendIntegral(2,mUserHelper.userId, caseGuid ?: "")
                        }
                        "library" -> {
                            if (checkData()) {
                                if (imgCover.contains("storage")) {//本地路径
                                    luBanMakePicture(arrayListOf(imgCover))
                                } else {
                                    addLibraryBook()
                                }
                            }
                        }
                    }
                }
                R.id.book_press -> {
                    startActivity(this, BookPressActivity::class.java, 0)
                }

                R.id.type_name -> {
                    // The first click fetches the types and getType shows the picker; later clicks
                    // reshow the picker already built.
                    if (types == null) {
                        mPresenter.getType()
                    } else {
                        optionsPickerView?.show()
                    }
                }
            }
        }

    }

    /**
     * caseType picks the cabinet or the Satchel request. Any other caseType sends nothing. Text
     * fields are read from the form at call time, so edits made after initView are sent.
     */
    private fun floatingBook() {
        if (caseType == 1) {
            mPresenter.floatingBook(mUserHelper.getUserId(), caseGuid ?: "", (bean as DriftBookInfoByCodeBean.BookInfoBean).drift_log_id
                    ?: "", findViewById<EditText>(R.id.book_name).text.toString(), findViewById<EditText>(R.id.book_author).text.toString(), bean?.isbn
                    ?: "", findViewById<EditText>(R.id.tv_price).text.toString() ?: "", findViewById<TextView>(R.id.book_press).text.toString(), bean?.pre_time
                    ?: "", bean?.intro ?: "", typeid!!, imgCover, (bean as DriftBookInfoByCodeBean.BookInfoBean).ban_code
                    ?: "")
        } else if (caseType == 2) {
            mPresenter.floatingBookSatchel(mUserHelper.getUserId(), caseGuid ?: "", (bean as DriftBookInfoByCodeBean.BookInfoBean).drift_log_id
                    ?: "", findViewById<EditText>(R.id.book_name).text.toString(), findViewById<EditText>(R.id.book_author).text.toString(), bean?.isbn
                    ?: "", findViewById<EditText>(R.id.tv_price).text.toString() ?: "", findViewById<TextView>(R.id.book_press).text.toString(), bean?.pre_time
                    ?: "", bean?.intro ?: "", typeid!!, imgCover, (bean as DriftBookInfoByCodeBean.BookInfoBean).ban_code
                    ?: "")
        }
    }

    /**
     * Sends the return with the form values plus libid and codeno from the launch extras, or ""
     * when they were absent.
     */
    private fun returnBook() {
        mPresenter.returnLibBook(mUserHelper.getUserId(), caseGuid ?: "", findViewById<EditText>(R.id.book_name).text.toString(), findViewById<EditText>(R.id.book_author).text.toString(), bean?.isbn
                ?: "", findViewById<EditText>(R.id.tv_price).text.toString() ?: "", findViewById<TextView>(R.id.book_press).text.toString(), bean?.pre_time
                ?: "", bean?.intro ?: "", typeid!!, (bean as RetrunBookInfoByCodeBean.ContentBean.BookInfoBean).ban_code
                ?: "", libid ?: "", codeno ?: "")
    }

    /**
     * Satchel-share reply. On success it posts event 15 and finishes the activity once the dialog
     * is acknowledged, with no cabinet step.
     */
    override fun bookInfoShareSatchel(t: CommonData) {
        if (checkData(t)) {
            RxBus.getDefault().post(15)
            OkDialog(this, "分享成功，请将书籍放入小书包", 0, object : CallBack {
                override fun doNext(state: Int) {
                    this@AddBookActivity.finish()
                }
            }).show()
        }
    }

    /**
     * Satchel floating-book reply. It mirrors the share case, with event 29.
     */
    override fun floatingBookSatchel(t: CommonData) {
        if (checkData(t)) {
            RxBus.getDefault().post(29)
            OkDialog(this, "漂书成功，请将书籍放入小书包", 0, object : CallBack {
                override fun doNext(state: Int) {
                    this@AddBookActivity.finish()
                }
            }).show()
        }
    }

    /**
     * The ISBN comes from the scan when present, otherwise from bean. The last argument is
     * Constant.YES for a scanned book and Constant.NO otherwise.
     */
    private fun bookInfoShare() {
        if (caseType == 1) {
            mPresenter.bookInfoShare(mUserHelper.getUserId(), caseGuid
                    ?: "", findViewById<EditText>(R.id.book_name).text.toString(), findViewById<EditText>(R.id.book_author).text.toString(), if (TextUtils.isEmpty(scan)) bean!!.isbn!! else scan!!, findViewById<EditText>(R.id.tv_price).text.toString() ?: "", findViewById<TextView>(R.id.book_press).text.toString(), bean?.pre_time
                    ?: "", bean?.intro ?: "", typeid!!, imgCover, if (TextUtils.isEmpty(scan)) Constant.NO else Constant.YES)
        } else if (caseType == 2) {
            mPresenter.bookInfoShareSatchel(mUserHelper.getUserId(), caseGuid
                    ?: "", findViewById<EditText>(R.id.book_name).text.toString(), findViewById<EditText>(R.id.book_author).text.toString(), if (TextUtils.isEmpty(scan)) bean!!.isbn!! else scan!!, findViewById<EditText>(R.id.tv_price).text.toString() ?: "", findViewById<TextView>(R.id.book_press).text.toString(), bean?.pre_time
                    ?: "", bean?.intro ?: "", typeid!!, imgCover, if (TextUtils.isEmpty(scan)) Constant.NO else Constant.YES)
        }
    }


    /**
     * Upload reply. The server image replaces the local path in imgCover, so later checks see a
     * remote cover. The pending submit is then resumed for the current type.
     */
    override fun perHeadImg(t: ImgSendBean) {
        if (checkData(t)) {
            imgCover = t.content?.img ?: ""
            when (type) {
                "floating_book" -> {
                    floatingBook()
                }
                "return" -> {
                    returnBook()
                }
                "share" -> {
                    bookInfoShare()
                }
                "library" -> {
                    addLibraryBook()
                }
            }
        }
    }

    /**
     * Library add. The ISBN comes from the scan when present, otherwise from bean.
     */
    private fun addLibraryBook() {
        mPresenter.studyInBookInfo(mUserHelper.userId, findViewById<EditText>(R.id.book_name).text.toString(), findViewById<EditText>(R.id.book_author).text.toString(), if (TextUtils.isEmpty(scan)) bean!!.isbn!! else scan!!, findViewById<EditText>(R.id.tv_price).text.toString() ?: "", findViewById<TextView>(R.id.book_press).text.toString(), bean?.pre_time
                ?: "", bean?.intro ?: "", typeid!!, imgCover)
    }

    /**
     * Returns false when the book name is empty or the type id is empty or "0". It shakes the
     * matching row for 700 ms and shows a toast; the name is checked before the type.
     */
    private fun checkData(): Boolean {
        val bookNameView: EditText = findViewById(R.id.book_name)
        if (bookNameView.text.toString().isEmpty()) {
            YoYo.with(Techniques.Shake).duration(700).playOn(findViewById<AutoLinearLayout>(R.id.rl_book_name))
            ToastUtils.showShort("请输入书籍名称")
            return false
        }
        if (TextUtils.isEmpty(typeid) || typeid == "0") {
            YoYo.with(Techniques.Shake).duration(700).playOn(findViewById<AutoLinearLayout>(R.id.rl_type_name))
            ToastUtils.showShort("请选择图书类型")
            return false
        }
        return true
    }

    /**
     * Keeps only the first picked path as the cover and previews it. The path stays local until a
     * submit uploads it.
     */
    override fun getPhoto(photoList: List<String>?) {
        super.getPhoto(photoList)
        if (photoList != null && photoList.isNotEmpty()) {
            imgCover = photoList[0]
            GlideUtils.loadImage(this@AddBookActivity, imgCover, findViewById<ImageView>(R.id.book_cover))
        }
    }

    companion object {

        /**
         * Launch with a known book. The bean and caseGuid extras are added only when not null.
         */
        fun startActivity(context: Context, bookInfoBean: BookInfoBean?, type: String, caseGuid: String?, caseType: String?) {
            val intent = Intent(context, AddBookActivity::class.java)
            if (bookInfoBean != null) {
                intent.putExtra("bean", bookInfoBean)
            }
            if (caseGuid != null) {
                intent.putExtra("caseGuid", caseGuid)
            }
            intent.putExtra("type", type)
            if (caseType != null) {
                intent.putExtra("caseType", caseType)
            }
            context.startActivity(intent)
        }

        /**
         * Launch from a scan. Only the scanned ISBN is passed, so initView enables every field for
         * manual entry.
         */
        fun startActivity(context: Context, mScanResult: String?, type: String, caseGuid: String?, caseType: String?) {
            val intent = Intent(context, AddBookActivity::class.java)
            if (mScanResult != null) {
                intent.putExtra("scan", mScanResult);
            }
            if (caseGuid != null) {
                intent.putExtra("caseGuid", caseGuid)
            }
            intent.putExtra("type", type);
            if (caseType != null) {
                intent.putExtra("caseType", caseType)
            }
            context.startActivity(intent);
        }

        /**
         * Launch for a library book. codeno, caseType, type and libid are always added; bean,
         * caseGuid and libName only when not null.
         */
        fun startActivity(context: Context, bookInfoBean: BookInfoBean?, type: String, caseGuid: String?, libid: String, libName: String?, codeno: String, caseType: String) {
            val intent = Intent(context, AddBookActivity::class.java)
            if (bookInfoBean != null) {
                intent.putExtra("bean", bookInfoBean)
            }
            if (caseGuid != null) {
                intent.putExtra("caseGuid", caseGuid)
            }
            if (libName != null) {
                intent.putExtra("libName", libName)
            }
            intent.putExtra("codeno", codeno);

            intent.putExtra("caseType", caseType)
            intent.putExtra("type", type);
            intent.putExtra("libid", libid);
            context.startActivity(intent)
        }
    }

}
