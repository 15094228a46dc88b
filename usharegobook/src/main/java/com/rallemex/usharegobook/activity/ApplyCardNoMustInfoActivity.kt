/*
 * Runs the second step of a reading card application, where the user fills in optional details and
 * then submits. The caller starts it through `start`, passing two serializable entities: one
 * describing which fields to ask for, and one holding the answers collected so far. `init` reads
 * both back, shows or hides each field by the codes in `fill_data`, and wires pickers whose
 * choices land in `onOptionsSelect`. On submit, `checkData` validates the input, the field values
 * are copied into the collected entity, and `viewModel.registration` is called. The
 * `applyCardResult` observer then opens the success screen and finishes with `RESULT_OK` for the
 * caller's launcher.
 */
package com.rallemex.usharegobook.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.commonsmethods.CommonsOptionsPickerMethods
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityApplyCardNoMustInfoBinding
import com.rallemex.usharegobook.databinding.ApplyCardTopViewBinding
import com.rallemex.usharegobook.domain.ApplyCardInfoAlreadyEntity
import com.rallemex.usharegobook.domain.ApplyCardInfoNeedEntity
import com.rallemex.usharegobook.model.ApplyCardNoMustInfoViewModel
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.isEmail

/**
 * 申请阅读证-无必填信息-页面
 */
class ApplyCardNoMustInfoActivity : BaseActivity<ApplyCardNoMustInfoViewModel>(),
    OnOptionsSelectListener, CommonsOptionsPickerMethods, CommonsStartActivityMethods {

    /**
     * The two entities travel as intent extras, and the caller receives the outcome through the
     * launcher's callback rather than through a return value.
     */
    companion object {
        /**
         * 跳转 与 回调
         */
        fun start(
            context: Context,
            mApplyCardInfoNeedEntity: ApplyCardInfoNeedEntity,
            mApplyCardInfoAlreadyEntity: ApplyCardInfoAlreadyEntity,
            mActivityResultLauncher: ActivityResultLauncher<Intent>
        ) {
            // The keys "data" and "info" must match the ones `init` uses with
            // `getSerializableExtra`, or the casts there fail.
            val intent = Intent(context, ApplyCardNoMustInfoActivity::class.java)
            intent.apply {
                putExtra("data", mApplyCardInfoNeedEntity)
                putExtra("info", mApplyCardInfoAlreadyEntity)
            }
            //跳转 与 回调结果
            mActivityResultLauncher.launch(intent)
        }
    }

    /**
     * 顶部
     */
    private val mApplyCardTopViewBinding by lazy {
        // Binds to the root of the already inflated main layout, so it finds the step indicator
        // views inside that layout instead of inflating new ones.
        ApplyCardTopViewBinding.bind(mViewBinding.root)
    }

    /**
     * ViewBinding
     */
    override val mViewBinding: ActivityApplyCardNoMustInfoBinding by lazy {
        // Inflated on first access; `init` and the top-view binding both go through this one
        // instance.
        ActivityApplyCardNoMustInfoBinding.inflate(layoutInflater)
    }

    /**
     * 填写项目
     */
    lateinit var mApplyCardInfoNeedEntity: ApplyCardInfoNeedEntity

    /**
     * 已填信息
     */
    lateinit var mApplyCardInfoAlreadyEntity: ApplyCardInfoAlreadyEntity

    /**
     * 职业id
     */
    var jobOccupationId: String? = null

    /**
     * 教育程度id
     */
    var educationalLevelId: String? = null

    /**
     * 选择-教育程度-ITEM视图
     */
    var educationalLevelOptionsPickerView: OptionsPickerView<String>? = null

    /**
     * 选择-工作岗位-ITEM视图
     */
    var readerOccupationOptionsPickerView: OptionsPickerView<String>? = null

    /**
     * Only a null or blank `order_id` counts as success; any non-blank `order_id` does nothing
     * here. For example, a result whose `content` is null still passes, and the success screen
     * gets an empty reader id and an empty message.
     */
    override fun initMutableLiveDataObserve() {
        //申请阅读证-成功
        viewModel.applyCardResult.observe(this@ApplyCardNoMustInfoActivity) {
            //order_id为空时视为申请成功
            if (it?.content?.order_id.isNullOrBlank()) {
                //成功
                applyCardSuccess(it?.content?.reader_id ?: "", it?.msg ?: "")
            }
        }
    }

    /**
     * 申请成功处理
     */
    private fun applyCardSuccess(readerNumber: String, msg: String) {
        // Forwards the reader number, message, library id and library name, and an "isPic" flag to
        // the success screen, with null values turned into empty strings.
        startActivity(
            this@ApplyCardNoMustInfoActivity,
            ApplyCardSuccess::class.java,
            Pair("data", readerNumber),
            Pair("msg", msg),
            Pair("id", mApplyCardInfoAlreadyEntity.lib_id ?: ""),
            Pair("libName", mApplyCardInfoAlreadyEntity.libName ?: ""),
            Pair(
                "isPic",
                when (mApplyCardInfoNeedEntity.fill_data?.contains(3)) {
                    // `contains` on a nullable `fill_data` yields null when the list is null, and
                    // that falls to "NO" just as false does.
                    true -> "YES"
                    else -> "NO"
                }
            )
        )

        // The result is set before `finish`, so the launcher callback sees `RESULT_OK` with no
        // data, and this replaces anything the checkbox listener set earlier.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Must run before any listener fires, because the listeners and `applyCardSuccess` read the
     * two lateinit entities assigned here.
     */
    override fun init() {
        //返回
        mViewBinding.imgBtnBack.setOnClickListener(object : View.OnClickListener {
            // Every click handler in this activity uses the same guard: it turns off clicking on
            // its view and turns it back on 500 ms later through `postDelayed`, so a quick double
            // tap acts only once.
            override fun onClick(v: View) {
                mViewBinding.imgBtnBack.apply {
                    isClickable = false
                    postDelayed(object : Runnable {
                        override fun run() {
                            isClickable = true
                        }
                    }, 500L)
                }
                // Leaves without calling `setResult` itself, so the caller gets whatever result
                // the checkbox listener last set, if any.
                finish()
            }
        })

        //标题栏主体
        mViewBinding.allTitleBar.setViewMarginTopBarHeight(this@ApplyCardNoMustInfoActivity)

        //填写项目
        mApplyCardInfoNeedEntity = intent.getSerializableExtra("data") as ApplyCardInfoNeedEntity

        //已填写项目
        mApplyCardInfoAlreadyEntity =
            intent.getSerializableExtra("info") as ApplyCardInfoAlreadyEntity

        //协议文字着色
        ViewUtils.setTextViewColor(
            this@ApplyCardNoMustInfoActivity,
            mViewBinding.agreement,
            R.color.colorAccent,
            4,
            mViewBinding.agreement.text.length - 1
        )
        /**
         * 协议
         */
        mViewBinding.agreement.setOnClickListener(object : View.OnClickListener {
            // The agreement text passed on is `information` from the fields entity, with an empty
            // string when it is null.
            override fun onClick(v: View) {
                mViewBinding.agreement.apply {
                    isClickable = false
                    postDelayed(object : Runnable {
                        override fun run() {
                            isClickable = true
                        }
                    }, 500L)
                }
                AgreementCardActivity.startActivity(
                    this@ApplyCardNoMustInfoActivity,
                    mApplyCardInfoNeedEntity.information ?: ""
                )
            }
        })

        //同意
        mViewBinding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            setResult(RESULT_OK, Intent().apply {
                // Each toggle replaces the activity result with the current agreement state, so a
                // later back or previous press hands the caller the last choice.
                putExtra("data", isChecked)
            })
            //提交-Enabled
            mViewBinding.submit.isEnabled = isChecked
        }
        // The listener is attached first, so if restoring the saved agreement flag changes the
        // box's state, the submit button and the result are updated as well.
        mViewBinding.checkbox.apply {
            isChecked = mApplyCardInfoAlreadyEntity.agreement
        }

        //顶部
        mApplyCardTopViewBinding.topView1.apply {
            // The background is set even when the step header below is cut down to two steps.
            setBackgroundResource(R.drawable.shape_oval_solid_white)
        }
        // `!= true` treats a null `fill_data` the same as one without code 3: the first step views
        // are passed to `setGone` with false, and the remaining steps are renumbered 1 and 2. The
        // field blocks that follow work the same way, with codes 4 to 10 each deciding one field
        // group.
        if (mApplyCardInfoNeedEntity.fill_data?.contains(3) != true) {
            ViewUtils.setGone(
                false, mApplyCardTopViewBinding.topView0,
                mApplyCardTopViewBinding.topText,
                mApplyCardTopViewBinding.topCenterView
            )
            mApplyCardTopViewBinding.topView1.text = "1"
            mApplyCardTopViewBinding.topView2.text = "2"
        }

        //电子邮箱
        ViewUtils.setGone(
            mApplyCardInfoNeedEntity.fill_data?.contains(4) ?: false,
            mViewBinding.eMailValue, mViewBinding.txtEMail, mViewBinding.view1
        )
        //邮政编码
        ViewUtils.setGone(
            mApplyCardInfoNeedEntity.fill_data?.contains(5) ?: false,
            mViewBinding.zipCodeVlaue, mViewBinding.txtZipCode, mViewBinding.view2
        )
        //固定电话
        ViewUtils.setGone(
            mApplyCardInfoNeedEntity.fill_data?.contains(6) ?: false,
            mViewBinding.landlineNumberValue, mViewBinding.txtLandlineNumber, mViewBinding.view3
        )
        //职业
        ViewUtils.setGone(
            mApplyCardInfoNeedEntity.fill_data?.contains(7) ?: false,
            mViewBinding.readerOccupationValue, mViewBinding.txtReaderOccupation, mViewBinding.view4
        )
        //教育程度
        ViewUtils.setGone(
            mApplyCardInfoNeedEntity.fill_data?.contains(8) ?: false,
            mViewBinding.educationalLevelValue, mViewBinding.txtEducationalLevel, mViewBinding.view5
        )
        //工作单位
        ViewUtils.setGone(
            mApplyCardInfoNeedEntity.fill_data?.contains(9) ?: false,
            mViewBinding.employerValue, mViewBinding.txtEmployer
        )
        //备注
        ViewUtils.setGone(
            mApplyCardInfoNeedEntity.fill_data?.contains(10) ?: false,
            mViewBinding.remark
        )

        //选择-工作岗位
        mViewBinding.readerOccupationValue.setOnClickListener(object : View.OnClickListener {
            // The picker is built once, on the first tap, and reused after that, so later changes
            // to `position` are not picked up.
            override fun onClick(v: View) {
                mViewBinding.readerOccupationValue.apply {
                    isClickable = false
                    postDelayed(object : Runnable {
                        override fun run() {
                            isClickable = true
                        }
                    }, 500L)
                }

                //工作岗位ITEM视图
                if (readerOccupationOptionsPickerView == null) {
                    // A null name becomes an empty string rather than being skipped, so each
                    // picker index still points to the same entry in `position` when
                    // `onOptionsSelect` looks it up.
                    val items = arrayListOf<String>()
                    mApplyCardInfoNeedEntity.position?.forEach {
                        items.add(it.name ?: "")
                    }
                    // This activity is passed both as context and as the select listener, so a
                    // choice comes back through `onOptionsSelect`.
                    readerOccupationOptionsPickerView = getOptionsPicker(
                        this@ApplyCardNoMustInfoActivity,
                        this@ApplyCardNoMustInfoActivity,
                        items
                    )
                }
                // The field is passed as the view argument, and `onOptionsSelect` uses it to tell
                // which picker made the choice.
                readerOccupationOptionsPickerView?.show(mViewBinding.readerOccupationValue)
            }
        })

        //选择-教育程度
        mViewBinding.educationalLevelValue.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mViewBinding.educationalLevelValue.apply {
                    isClickable = false
                    postDelayed(object : Runnable {
                        override fun run() {
                            isClickable = true
                        }
                    }, 500L)
                }

                //教育-学历ITEM视图
                if (educationalLevelOptionsPickerView == null) {
                    // Built the same way as the occupation list, from `culture`, so its indices
                    // line up with that list.
                    val items = arrayListOf<String>()
                    mApplyCardInfoNeedEntity.culture?.forEach {
                        items.add(it.name ?: "")
                    }
                    educationalLevelOptionsPickerView = getOptionsPicker(
                        this@ApplyCardNoMustInfoActivity,
                        this@ApplyCardNoMustInfoActivity,
                        items
                    )
                }
                educationalLevelOptionsPickerView?.show(mViewBinding.educationalLevelValue)
            }
        })

        //提交
        mViewBinding.submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mViewBinding.submit.apply {
                    isClickable = false
                    postDelayed(object : Runnable {
                        override fun run() {
                            isClickable = true
                        }
                    }, 500L)
                }
                // Nothing is copied or sent unless both checks in `checkData` pass.
                if (checkData()) {
                    //认证
                    mApplyCardInfoAlreadyEntity.email = mViewBinding.eMailValue.text.toString()
                    mApplyCardInfoAlreadyEntity.zip = mViewBinding.zipCodeVlaue.text.toString()
                    // The ids stay null when the user never made a choice in that picker.
                    mApplyCardInfoAlreadyEntity.position_id = jobOccupationId
                    mApplyCardInfoAlreadyEntity.culture_id = educationalLevelId
                    mApplyCardInfoAlreadyEntity.phone =
                        mViewBinding.landlineNumberValue.text.toString()
                    mApplyCardInfoAlreadyEntity.workunit = mViewBinding.employerValue.text.toString()
                    mApplyCardInfoAlreadyEntity.remark = mViewBinding.remark.text.toString()
                    // The reply comes back through the `applyCardResult` observer set up in
                    // `initMutableLiveDataObserve`.
                    viewModel.registration(mApplyCardInfoAlreadyEntity)
                }
            }
        })

        //上一步
        mViewBinding.previous.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mViewBinding.previous.apply {
                    isClickable = false
                    postDelayed(object : Runnable {
                        override fun run() {
                            isClickable = true
                        }
                    }, 500L)
                }
                // Closes like the back button, with any result the checkbox listener set.
                finish()
            }
        })
    }


    /**
     * 检查数据:是否正确
     */
    fun checkData(): Boolean {
        // A blank email is accepted; only non-blank text must pass `isEmail`. For example, "abc"
        // shakes the email views, shows a warning, and stops the submit.
        if (mViewBinding.eMailValue.text.toString().isNotBlank() &&
            !(isEmail(mViewBinding.eMailValue.text.toString()))
        ) {
            ViewUtils.setViewShake(mViewBinding.txtEMail, mViewBinding.eMailValue)
            RxToast.warning(this@ApplyCardNoMustInfoActivity, getString(R.string.please_fill_e_mail))
            return false
        }

        // A non-blank zip code must be exactly 6 characters long, whatever they are: "12345"
        // fails, while "12345a" passes this check.
        if (mViewBinding.zipCodeVlaue.text.toString().isNotBlank() &&
            !(mViewBinding.zipCodeVlaue.text.toString().length == 6)
        ) {
            ViewUtils.setViewShake(mViewBinding.zipCodeVlaue, mViewBinding.txtZipCode)
            RxToast.warning(
                this@ApplyCardNoMustInfoActivity, getString(R.string.please_fill_zip_code)
            )
            return false
        }
        // Reached only when each filled-in email and zip code passed its check.
        return true
    }

    /**
     * `options1` is the index chosen in the picker, and it indexes the list the picker was built
     * from; `options2` and `options3` are not used.
     */
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        when (v) {
            mViewBinding.readerOccupationValue -> {
                // Both the name shown in the field and the id kept for submission come from the
                // same list entry.
                val type = mApplyCardInfoNeedEntity.position?.get(options1)
                mViewBinding.readerOccupationValue.text = type?.name
                jobOccupationId = type?.id
            }
            mViewBinding.educationalLevelValue -> {
                val type = mApplyCardInfoNeedEntity.culture?.get(options1)
                mViewBinding.educationalLevelValue.text = type?.name
                educationalLevelId = type?.id
            }
        }
    }

    /**
     * Returns null, so the base activity gets no title from this screen.
     */
    override fun getTitleSting(): String? = null
}
