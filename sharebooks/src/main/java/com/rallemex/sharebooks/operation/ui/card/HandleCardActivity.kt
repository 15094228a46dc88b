/*
 * Drives a library-card application form: it loads the library's card settings, shows only the
 * form rows the library asks for, fills name and ID number from an ID-card OCR scan, and sends the
 * data through the presenter. Presenter callbacks chain the steps. Submit validates the form,
 * compresses and uploads the head image and then the ID-card images where these are required, and
 * only then sends the form. A face-verification SDK runs once the server returns a temp_guid, and
 * a passed verification posts the supplementary call. Shared mutable fields (image paths, uploaded
 * URLs, typeId, temp_guid, cached SDK sign beans) carry state between these asynchronous
 * callbacks, so the callbacks must arrive in that order.
 */
package com.rallemex.sharebooks.operation.ui.card

import android.Manifest
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.AddCardLibInfoBean
import com.rallemex.sharebooks.bean.CardSignInfoBean
import com.rallemex.sharebooks.bean.FacecertAddInfoBean
import com.rallemex.sharebooks.bean.ImgSendBean
import com.rallemex.sharebooks.bean.SupplementaryBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBackEmpty
import com.rallemex.sharebooks.common.empty.EmptyPermissionView
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.HandleCardPresenter
import com.rallemex.sharebooks.util.FormatUtil
import com.rallemex.sharebooks.util.Glide.GlideUtils
import com.rallemex.sharebooks.util.IMEUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.WbCloudOcrUtil
import com.rallemex.sharebooks.view.popwindow.CardPopWindow
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.webank.facelight.contants.WbFaceError
import com.webank.facelight.contants.WbFaceVerifyResult
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener
import com.webank.facelight.tools.WbCloudFaceVerifySdk
import com.webank.mbank.ocr.WbCloudOcrSDK
import com.yancy.gallerypick.config.GalleryPick
import kotlinx.android.synthetic.main.activity_handle_card.*

import java.io.File

/**
 * Acts as the presenter's view: every server response comes back through one of the override
 * callbacks below, and each callback starts the next request or SDK step.
 */
class HandleCardActivity : BaseActivity<HandleCardPresenter>(),
    CommonViewInterface.HandleCardActivityView {

    /**
     * OCR与刷脸SDK实例
     */
    private var sdk: WbCloudOcrSDK? = null
    /**
     * Face SDK instance; unlike sdk it is replaced on every openFaceSDK call and is never cleared
     * back to null.
     */
    private var instance: WbCloudFaceVerifySdk? = null
    /**
     * OCR mode passed to startActivityForOcr; it stays at the normal mode unless assigned
     * elsewhere.
     */
    private var wbocrtypemode = WbCloudOcrSDK.WBOCRTYPEMODE.WBOCRSDKTypeNormal
        set(value) {
            field = value
        }

    /**
     * 页面传入参数
     */
    lateinit var telephone: String
    lateinit var libId: String
    lateinit var aliUserId: String
    /**
     * Set from the faceCertAddInfo response and sent again, or "" if null, to the supplementary
     * request once face verification passes.
     */
    private var temp_guid: String? = null
    /**
     * Written only by the card-type picker; checkData() blocks submit while it is null or empty.
     */
    private var typeId: String? = null//卡类型id
    /**
     * Local path of the chosen head image, set in getPhoto and compressed on submit when fill_data
     * contains 1.
     */
    private var headimg: String? = null//头像

    /**
     * 外部传入的用户信息
     */
    lateinit var username: String//姓名
    lateinit var idCard: String//身份证号

    /**
     * 附加字段
     */
    private var userImgUrl: String? = null//用户头像

    /**
     * 证件照片正反面
     */
    private var frontFullImageSrc: String? = null
    /**
     * Local file paths returned by the OCR SDK; once one is set, tapping its image view does not
     * start another scan.
     */
    private var backFullImageSrc: String? = null
    /**
     * Server URLs taken from the "front|back" string of the sendPic response; they stay null, and
     * go out as "", when no ID images were uploaded.
     */
    private var frontFullImageSrcUrl: String? = null
    private var backFullImageSrcUrl: String? = null

    /**
     * Assigned only in getLibInfo, so checkData(), showLibPopWin and perHeadImg must not run
     * before that response arrives, otherwise the lateinit read throws.
     */
    lateinit var addCardLibInfoBean: AddCardLibInfoBean.ContentBean//卡类型集合信息

    /**
     * OCR sign response, kept so that later scans skip the getsign "OCR" request.
     */
    private var cardSignInfoBean: CardSignInfoBean? = null
    /**
     * Face sign response, replaced on every getsignFACE callback.
     */
    private var cardSignInfoBeanFace: CardSignInfoBean? = null

    /**
     * Intent extra keys read in init.
     */
    companion object {
        const val IDCARD = "idcard"
        const val TELEPHONE = "telephone"
        const val LIBID = "libid"
        const val USENAME = "usename"
        const val ALIUSERID = "aliUserId"
    }

    /**
     * Builds the Dagger component with CommonModule bound to this activity and injects it, which
     * supplies mPresenter for every request below.
     */
    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder()
            .appComponent(appComponent)
            .commonModule(CommonModule(this@HandleCardActivity))
            .build().inject(this)
    }

    override fun setLayoutId(): Int = R.layout.activity_handle_card

    /**
     * Reads the extras before the views are set up, because initAlienView and refresh depend on
     * them. username, idCard and aliUserId fall back to "" so that their isNotEmpty checks can
     * decide between the prefilled path and the manual path.
     */
    override fun init() {
        telephone = intent.getStringExtra(TELEPHONE)
        libId = intent.getStringExtra(LIBID)
        username = intent.getStringExtra(USENAME) ?: ""
        idCard = intent.getStringExtra(IDCARD) ?: ""
        aliUserId = intent.getStringExtra(ALIUSERID) ?: ""
        initStatusBar(all_title_bar)
        txt_bar_title.text = "资料填写"
        /**
         * 支付宝账号信息自动填入
         * */
        initAlienView()
        setKongClick()
        refresh()

        /**
         * 点击事件
         */
        RxViewUtils.throttleFirstClick(
            this@HandleCardActivity,
            scan_button,
            fl_img,
            positive,
            back,
            submit, content_card_type
        )
    }

    /**
     * 支付宝账号信息自动填入
     * */
    private fun initAlienView() {
        // All three values must be present; with any one missing, the form stays editable and the
        // scan button stays visible.
        if (username.isNotEmpty() && idCard.isNotEmpty() && aliUserId.isNotEmpty()) {
            content_user_name.setText(username)
            content_user_name.isEnabled = false
            scan_button.visibility = View.GONE
            content_card_number.setText(idCard)
            content_card_number.isEnabled = false
            submit.text = "提交资料"
        }
    }

    /**
     * 获取信息
     */
    override fun getLibInfo(t: AddCardLibInfoBean) {
        // Content is stored even when card_type is empty, so the screen shows the no-cards failure
        // and the picker is never populated.
        if (checkData(t)) {
            addCardLibInfoBean = t.content!!
            if (t.content?.card_type.isNullOrEmpty()) {
                showFailText(
                    null,
                    Throwable("该图书馆没有余卡，请联系管理员"),
                    true
                )
            } else {
                /**
                 * 设置表单隐藏还是展示
                 */
                initAutoView()
            }
        } else {
            showFailText(null, Throwable(t.msg ?: Constant.UN_KNOW_ERROR), true)
        }
    }

    /**
     * 根据返回字段隐藏或者表单部分表单展示
     */
    fun initAutoView() {
        // Each fill_data code switches one optional row: 1 head image, 2 address, 3 ID-card
        // images, 4 email, 5 the type row, 6 place; a null or empty list hides all six.
        val mutableListOf = addCardLibInfoBean.fill_data
        if (mutableListOf.isNullOrEmpty()) {
            rl_head.visibility = View.GONE
            rl_user_address.visibility = View.GONE
            rl_card_img.visibility = View.GONE
            rl_email.visibility = View.GONE
            rl_user_type.visibility = View.GONE
            rl_user_place.visibility = View.GONE
        } else {
            // Example: fill_data [2,4] shows only the address and email rows; checkData() and
            // onClick read the same codes, so the visible rows and the validation match.
            rl_head.visibility = if (mutableListOf.contains(1)) View.VISIBLE else View.GONE
            rl_user_address.visibility = if (mutableListOf.contains(2)) View.VISIBLE else View.GONE
            rl_card_img.visibility = if (mutableListOf.contains(3)) View.VISIBLE else View.GONE
            rl_email.visibility = if (mutableListOf.contains(4)) View.VISIBLE else View.GONE
            rl_user_type.visibility = if (mutableListOf.contains(5)) View.VISIBLE else View.GONE
            rl_user_place.visibility = if (mutableListOf.contains(6)) View.VISIBLE else View.GONE
        }
    }

    /**
     * Called after the getsign "OCR" request made on a card-image or scan tap; caching the bean
     * lets later scans skip that request.
     */
    override fun getsignOCR(t: CardSignInfoBean) {
        if (checkData(t)) {
            cardSignInfoBean = t
            openCardScan()
        }
    }

    /**
     * OCR识别
     */
    private fun openCardScan() {
        // Guards against a second launch while a scan is in progress; sdk is set back to null
        // after every finish or login failure, so the next tap builds a fresh instance.
        if (sdk == null) {
            sdk =
                WbCloudOcrUtil.getInstance(
                    this@HandleCardActivity,
                    cardSignInfoBean,
                    object :
                        WbCloudOcrSDK.OcrLoginListener {
                        override fun onLoginSuccess() {
                            sdk?.apply {
                                // The OCR activity opens only after the SDK login succeeds; the
                                // result listener then copies the recognised fields into the form.
                                startActivityForOcr(mContext,
                                    object : WbCloudOcrSDK.IDCardScanResultListener {
                                        override fun onFinish(resultCode: String?, msg: String?) {
                                            // resultCode "0" counts as success; on success, fields
                                            // are filled only if the activity is still alive, and
                                            // empty OCR values leave the existing text unchanged.
                                            if ("0" == resultCode && !this@HandleCardActivity.isFinishing) {
                                                val resultReturn = sdk?.resultReturn

                                                val name = resultReturn?.name
                                                if (!name.isNullOrEmpty())
                                                    this@HandleCardActivity.content_user_name.setText(
                                                        name
                                                    )

                                                val cardNum = resultReturn?.cardNum
                                                if (!cardNum.isNullOrEmpty())
                                                    this@HandleCardActivity.content_card_number.setText(
                                                        cardNum
                                                    )

                                                val frontFullImageSrc_ =
                                                    resultReturn?.frontFullImageSrc
                                                if (!frontFullImageSrc_.isNullOrEmpty()) {
                                                    this@HandleCardActivity.frontFullImageSrc =
                                                        resultReturn?.frontFullImageSrc
                                                    // The image is cleared first so that the ImageView
                                                    // reloads even when the new file path equals the one
                                                    // it already shows.
                                                    this@HandleCardActivity.positive.setImageURI(
                                                        null
                                                    )
                                                    this@HandleCardActivity.positive.setImageURI(
                                                        WbCloudOcrSDK.getInstance()
                                                            .resultReturn.frontFullImageSrc.let {
                                                                Uri.fromFile(
                                                                    File(it)
                                                                )
                                                            })
                                                }

                                                val backFullImageSrc_ =
                                                    resultReturn?.backFullImageSrc
                                                if (!backFullImageSrc_.isNullOrEmpty()) {
                                                    this@HandleCardActivity.backFullImageSrc =
                                                        resultReturn?.backFullImageSrc
                                                    this@HandleCardActivity.back.setImageURI(
                                                        null
                                                    )
                                                    this@HandleCardActivity.back.setImageURI(
                                                        WbCloudOcrSDK.getInstance()
                                                            .resultReturn.backFullImageSrc.let {
                                                                Uri.fromFile(
                                                                    File(it)
                                                                )
                                                            })
                                                }
                                            } else {
                                                ToastUtils.showShort("识别失败，错误：$msg")
                                            }
                                            // Runs after success and failure alike, so the next
                                            // tap on the image or scan button goes through the sdk
                                            // == null branch again.
                                            this@HandleCardActivity.sdk = null
                                        }
                                    }, wbocrtypemode)
                            }
                        }

                        override fun onLoginFailed(errorCode: String, msg: String) {
                            // Login failure also clears sdk, so a later tap retries the login with
                            // the cached sign bean.
                            this@HandleCardActivity.sdk = null
                            ToastUtils.showShort("跳转失败，错误：$msg")
                        }
                    }
                )
        }
    }

    /**
     * 页面销毁是删除图片缓存文件
     */
    override fun onDestroy() {
        // Cache files are deleted before super.onDestroy, while the activity's state is still
        // intact.
        deletePhotoCacheFile()
        super.onDestroy()
    }

    /**
     * 刷新
     */
    override fun refresh() {
        super.refresh()
        // Requests the library's card settings; the response arrives in getLibInfo, which sets
        // addCardLibInfoBean and the row visibility.
        mPresenter.getLibInfo(libId, "1,2,3,4", 1)
    }

    /**
     * 获取头像
     */
    override fun getPhoto(photoList: List<String>?) {
        // Only the first picked path is kept, and an empty or null list leaves the previous head
        // image in place.
        super.getPhoto(photoList)
        if (!photoList.isNullOrEmpty()) {
            headimg = photoList[0]
            GlideUtils.loadImage(mContext, headimg, img_head, 0)
        }
    }

    /**
     * 验证
     */
    private fun checkData(): Boolean {

        // Checks run in on-screen order and stop at the first failure, so only one row shakes and
        // one toast appears per submit.
        val mutableListOf = addCardLibInfoBean.fill_data

        val username = content_user_name.text.toString()
        if (!checkData(username, rl_user_name, "姓名不合法")) {
            return false
        }

        val cardNumber = content_card_number.text.toString()
        if (!checkData(cardNumber, rl_user_card, "身份证不合法")) {
            return false
        }

        // The card type is always required, whatever fill_data contains.
        if (!checkData(typeId, rl_card_type, "卡类型不能为空")) {
            return false
        }

        // The optional rows are checked only when their fill_data code is present, which matches
        // their visibility in initAutoView.
        if (!mutableListOf.isNullOrEmpty()) {
            if (mutableListOf.contains(1)) {
                if (!checkData(headimg, rl_head, "头像不能为空")) {
                    return false
                }
            }
            if (mutableListOf.contains(2)) {
                val userAddress = content_user_address.text.toString()
                if (!checkData(userAddress, rl_user_address, "居住地不能为空")) {
                    return false
                }
            }
            if (mutableListOf.contains(3)) {
                // Code 3 requires both sides: the front is checked first, then the back, and both
                // use the same row and message.
                if (!checkData(frontFullImageSrc, rl_card_img, "请拍摄身份证"))
                    return false
            }
            if (mutableListOf.contains(3)) {
                if (!checkData(backFullImageSrc, rl_card_img, "请拍摄身份证"))
                    return false
            }
            if (mutableListOf.contains(4)) {
                val email = content_email.text.toString()
                if (!checkData(email, rl_email, "email不合法"))
                    return false
            }
            if (mutableListOf.contains(5)) {
                val userType = content_user_type.text.toString()
                if (!checkData(userType, rl_user_type, "民族不能为空"))
                    return false
            }
            if (mutableListOf.contains(6)) {
                val place = content_place.text.toString()
                if (!checkData(place, rl_user_place, "籍贯不能为空"))
                    return false
            }
        }
        return true
    }

    /**
     * 验证数据合法性
     */
    private fun checkData(textView: String?, view: View, txt: String): Boolean {
        // Null or empty text always fails. Only the ID-card row and the email row get a format
        // check; every other non-empty value passes.
        var return_ = false
        when {
            textView.isNullOrEmpty() -> return_ = false
            view == rl_user_card -> return_ = FormatUtil.IDCardValidate(textView)
            view == rl_email -> return_ = FormatUtil.isEmail(textView)
            else -> return_ = true
        }
        if (!return_) {
            // On failure the row shakes for 700 ms, a toast shows txt, and the row is made
            // focusable and takes focus so the user sees where the error is.
            YoYo.with(Techniques.Shake)
                .duration(700)
                .playOn(view)
            ToastUtils.showShort(txt)
            view.apply {
                isFocusable = true
                isFocusableInTouchMode = true
                requestFocus()
            }
        }
        return return_
    }

    /**
     * Built once and reused, so its option list is the card_type list as it was on the first open.
     */
    private var optionsPickerView: OptionsPickerView<String>? = null
    private fun showLibPopWin() {

        if (optionsPickerView == null) {
            var list = arrayListOf<String>()
            // Card types with a null cert_name appear as empty entries, so picker index i always
            // matches card_type[i].
            addCardLibInfoBean.card_type?.mapTo(list) { it.cert_name ?: "" }
            val optionsPickerBuilder =
                OptionsPickerBuilder(this,
                    OnOptionsSelectListener { options1, option2, options3, v ->
                        val libs = addCardLibInfoBean.card_type?.get(options1)
                        /**
                         * 赋值当前选中值
                         * */
                        typeId = libs?.id
                        // Selecting option i stores card_type[i].id as typeId and shows its name;
                        // a null name shows as "".
                        content_card_type.text = libs?.cert_name ?: ""
                    })
            val decorView = window.decorView as ViewGroup
            optionsPickerView =
                optionsPickerBuilder
                    .setSelectOptions(0)
                    .setContentTextSize(18)
                    .setDividerColor(resources.getColor(R.color.color_03))
                    .setCancelText("取消")
                    .setDecorView(decorView)
                    .build<String>()
            optionsPickerView?.setPicker(list)
        }
        optionsPickerView?.show()
    }

    /**
     * The server answer to the form submission; its temp_guid is needed for both the face sign
     * request and the final supplementary call.
     */
    override fun faceCertAddInfo(t: FacecertAddInfoBean) {
        if (checkData(t)) {
            temp_guid = t.content?.temp_guid
            mPresenter.getsign(temp_guid ?: "", "FACE")
        }
    }

    /**
     * 获取刷脸认证签名
     */
    override fun getsignFACE(t: CardSignInfoBean) {
        if (checkData(t)) {
            cardSignInfoBeanFace = t
            openFaceSDK()
        }
    }

    /**
     * 调用刷脸SDK
     */
    private fun openFaceSDK() {
        // The dialog is dismissed in both the login success and login failure callbacks.
        showDialog()
        instance = WbCloudOcrUtil.getInstance(
            this@HandleCardActivity,
            cardSignInfoBeanFace,
            object : WbCloudFaceVeirfyLoginListner {
                override fun onLoginSuccess() {
                    dissDialog()
                    instance?.apply {
                        /**
                         * 登陆成功进入刷脸页面
                         */
                        startWbFaceVeirifySdk(
                            this@HandleCardActivity,
                            object : WbCloudFaceVeirfyResultListener {
                                override fun onFinish(result: WbFaceVerifyResult) {
                                    // Only a successful verification posts supplementary, with "1"
                                    // as its second argument; a failure shows the SDK's reason and
                                    // leaves the user on the form.
                                    if (result.isSuccess) {
                                        /**
                                         * 用户刷脸成功
                                         */
                                        mPresenter.supplementary(
                                            temp_guid ?: "",
                                            1.toString()
                                        )
                                    } else {
                                        /*
                                         * 用户刷脸失败，提示失败原因
                                         */
                                        val error = result.error
                                        ToastUtils.showShort("跳转失败，错误：${error.reason}")
                                    }
                                }
                            }
                        )
                    }
                }

                override fun onLoginFailed(status: WbFaceError) {
                    dissDialog()
                    /**
                     * 登录失败，提示失败原因
                     */
                    ToastUtils.showShort("跳转失败，错误：${status.reason}")
                }
            }
        )
    }

    /**
     * 刷脸成功后的提交结果
     */
    override fun supplementary(t: SupplementaryBean) {
        // The success popup offers the operation-record screen for this telephone, and closing the
        // popup always finishes the activity.
        if (checkData(t)) {
            /**
             * 显示办卡弹窗，关闭时结束页面
             */
            val pop = CardPopWindow(
                this@HandleCardActivity,
                t, object : CallBackEmpty {
                    override fun doNext() {
                        startActivity(
                            mContext,
                            OperationRecordActivity::class.java,
                            arrayOf("telephone"),
                            arrayOf(telephone)
                        )
                    }
                }
            )
            pop.show()
            pop.setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    finish()
                }
            })
        }
    }

    /**
     * 普通提交表单
     */
    private fun sendData() {
        // When the ID-card row is visible, both previews are reloaded from the OCR SDK singleton's
        // last result before submitting.
        if (rl_card_img.visibility == View.VISIBLE) {
            positive.setImageURI(null)
            positive.setImageURI(
                WbCloudOcrSDK.getInstance().resultReturn.frontFullImageSrc.let {
                    Uri.fromFile(
                        File(it)
                    )
                }
            )
            back.setImageURI(null)
            back.setImageURI(
                WbCloudOcrSDK.getInstance().resultReturn.backFullImageSrc.let {
                    Uri.fromFile(
                        File(it)
                    )
                }
            )
        }
        // Prefilled users go through aliFaceCertAddInfo with the extras values and the aliUserId.
        // Everyone else goes through faceCertAddInfoV2 with the name and ID number typed or
        // scanned into the form, the telephone, "" and "1".
        if (username.isNotEmpty() && idCard.isNotEmpty() && aliUserId.isNotEmpty()) {
            /**
             * 支付宝账号信息自动填入
             * */
            mPresenter.aliFaceCertAddInfo(
                username,
                idCard,
                mUserHelper.userId,
                libId,
                typeId ?: "",
                content_user_address.text.toString(),
                userImgUrl ?: "",
                content_email.text.toString(),
                content_user_type.text.toString(),
                content_place.text.toString(),
                frontFullImageSrcUrl ?: "",
                backFullImageSrcUrl ?: "",
                aliUserId
            )
        } else {
            /**
             * 提交资料
             */
            mPresenter.faceCertAddInfoV2(
                content_user_name.text.toString(),
                content_card_number.text.toString(),
                telephone,
                libId,
                typeId ?: "",
                "",
                1.toString(),
                content_user_address.text.toString(),
                userImgUrl ?: "",
                frontFullImageSrcUrl ?: "",
                backFullImageSrcUrl ?: "",
                content_email.text.toString(),
                content_user_type.text.toString(),
                content_place.text.toString()
            )
        }
    }

    /**
     * 发送图片
     */
    override fun sendPic(t: ImgSendBean) {
        if (checkData(t)) {
            /**
             * 验证成功取出json
             */
            val content = t.content
            val img = content?.img
            // The server returns both ID-card URLs in one string separated by "|".
            val split = img?.split("|")
            // Only an exact two-part split continues: "a|b" sets front a and back b and sends the
            // form, while "a" or "a|b|c" stops here without sending.
            if (split?.size ?: 0 == 2) {
                frontFullImageSrcUrl = split?.get(0)
                backFullImageSrcUrl = split?.get(1)
                sendData()
            }
        }
    }

    /**
     * 上传头像返回
     */
    override fun perHeadImg(t: ImgSendBean) {
        if (checkData(t)) {
            /**
             * 验证成功取出json
             */
            val content = t.content
            // After the head image upload, the ID-card images still go up first when fill_data
            // contains 3; otherwise the form is sent right away.
            userImgUrl = content?.img
            val libBean = addCardLibInfoBean
            val mutableListOf = libBean.fill_data
            // A null fill_data ends the chain here without sending, but this callback is only
            // reached after a head upload that code 1 required.
            if (mutableListOf != null) {
                if (!mutableListOf.contains(3)) {
                    sendData()
                } else {
                    luBanMakePicture(arrayListOf<String>().apply {
                        add(frontFullImageSrc ?: "")
                        add(backFullImageSrc ?: "")
                    })
                }
            }
        }
    }

    override fun lubanGetPhoto(files: ArrayList<File>) {
        super.lubanGetPhoto(files)

        // The number of compressed files decides which upload runs: one file is the head image,
        // two files are the front and back of the ID card, and any other count uploads nothing.
        if (!files.isNullOrEmpty()) {
            if (files.size == 1) {
                /**
                 * 头像
                 */
                mPresenter.perHeadImg(files[0], "head_img")
            } else if (files.size == 2) {
                mPresenter.sendPic(files, "card_img[]")
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Submit passes only after checkData(); the fill_data codes then choose how many upload
        // steps come before sendData.
        if (v?.id ?: 0 == R.id.submit) {
            if (checkData()) {
                val fillData = addCardLibInfoBean.fill_data

                // Example: [2,4] sends at once; [1,3] compresses the head image, uploads it, then
                // in perHeadImg compresses and uploads both ID images and sends after sendPic; [3]
                // starts directly with the two ID images.
                if (fillData.isNullOrEmpty()) {
                    /**
                     * 直接提交表单
                     */
                    sendData()
                } else if (!fillData.contains(1) && !fillData.contains(3)) {
                    /**
                     * 直接提交表单
                     */
                    sendData()
                } else if (fillData.contains(1)) {
                    /**
                     * 头像
                     */
                    luBanMakePicture(arrayListOf<String>().apply {
                        add(headimg ?: "")
                    })
                } else if (fillData.contains(3)) {
                    /**
                     * 证件照片
                     */
                    luBanMakePicture(arrayListOf<String>().apply {
                        add(frontFullImageSrc ?: "")
                        add(backFullImageSrc ?: "")
                    })
                }
            }
        } else if (v?.id ?: 0 == R.id.content_card_type) {
            IMEUtils.hideSoftInput(this)
            showLibPopWin()
        } else if (v?.id ?: 0 == R.id.back) {
            // Taps on a side that is already captured are ignored, so the user cannot rescan once
            // both images exist.
            if (!backFullImageSrc.isNullOrEmpty()) return
            // Without a cached sign, the sign is requested first and getsignOCR opens the scan;
            // otherwise the scan opens directly.
            if (cardSignInfoBean == null) {
                mPresenter.getsign(mUserHelper.userId, "OCR")
            } else {
                openCardScan()
            }
        } else if (v?.id ?: 0 == R.id.positive) {
            if (!frontFullImageSrc.isNullOrEmpty()) return
            if (cardSignInfoBean == null) {
                mPresenter.getsign(mUserHelper.userId, "OCR")
            } else {
                openCardScan()
            }
        } else if (v?.id ?: 0 == R.id.scan_button) {
            if (!frontFullImageSrc.isNullOrEmpty()) return
            if (cardSignInfoBean == null) {
                mPresenter.getsign(mUserHelper.userId, "OCR")
            } else {
                openCardScan()
            }
        } else if (v?.id ?: 0 == R.id.fl_img) {
            // The gallery opens only once camera and storage permissions are granted; the picked
            // path comes back through getPhoto.
            getPermission(
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ),
                Constant.PERMISSION_PHOTO,
                object :
                    EmptyPermissionView() {
                    override fun doThing() {
                        // The config asks for a single image (count 1); getPhoto keeps the first
                        // path it receives.
                        GalleryPick.getInstance().setGalleryConfig(
                            openPhoto(
                                true,
                                true,
                                false,
                                1
                            )
                        ).open(this@HandleCardActivity)
                    }
                }
            )
        }
    }

    /**
     * Every presenter error shows the failure text, passing code == 0 as its third argument.
     */
    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, code == 0)
    }
}
