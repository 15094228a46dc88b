/*
 * Runs the required-information step of a library card application: it fills the form from two
 * entities passed in the launching Intent, shows or hides field groups by the numbers in
 * fill_data, and submits through ApplyCardInfoViewModel. Clicks go to
 * ThrottleClickListener.doClick, which opens pickers, requests an SMS code, starts location or
 * submits. Results come back through LiveData observers set up in initMutableLiveDataObserve.
 * Picker choices come back through onOptionsSelect, which stores ids and region names in fields
 * that checkdata and the submit call read later. A successful application opens ApplyCardSuccess,
 * returns RESULT_OK to the caller and finishes.
 */
package com.rallemex.usharegobook.activity

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.view.OptionsPickerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.common.Constant
import com.rallemex.usharegobook.commonsmethods.CommonsOptionsPickerMethods
import com.rallemex.usharegobook.commonsmethods.CommonsStartActivityMethods
import com.rallemex.usharegobook.databinding.ActivityApplyMustCardInfoBinding
import com.rallemex.usharegobook.databinding.ApplyCardTopViewBinding
import com.rallemex.usharegobook.domain.ApplyCardInfoAlreadyEntity
import com.rallemex.usharegobook.domain.ApplyCardInfoNeedEntity
import com.rallemex.usharegobook.lifecycleobserver.CountDownTimerLifecycleObserver
import com.rallemex.usharegobook.model.ApplyCardInfoViewModel
import com.rallemex.usharegobook.util.IDCardValidate
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ScreenUtils
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkPermissions
import com.rallemex.usharegobook.util.checkPermissionsLeastOnePassed
import com.rallemex.usharegobook.util.isEmail
import com.rallemex.usharegobook.util.isPhone

class ApplyCardMustInfoActivity : BaseActivity<ApplyCardInfoViewModel>(),
    CommonsOptionsPickerMethods, CommonsStartActivityMethods{

    companion object {
        /**
         * Puts the two entities under the keys "data" and "info", which init reads back. It
         * launches through the caller's ActivityResultLauncher so that the caller gets the
         * RESULT_OK set in applyCardSuccess.
         */
        fun start(
            context: Context,
            mApplyCardInfoNeedEntity: ApplyCardInfoNeedEntity,
            mApplyCardInfoAlreadyEntity: ApplyCardInfoAlreadyEntity,
            launcherStart: ActivityResultLauncher<Intent>
        ) {
            val intent = Intent(context, ApplyCardMustInfoActivity::class.java)
            intent.putExtra("data", mApplyCardInfoNeedEntity)
            intent.putExtra("info", mApplyCardInfoAlreadyEntity)
            launcherStart.launch(intent)
        }
    }

    /**
     * Binds the top step indicator from the same root view as mViewBinding, so both bindings share
     * one inflated layout.
     */
    private val mApplyCardTopViewBinding by lazy {
        ApplyCardTopViewBinding.bind(
            mViewBinding.root
        )
    }

    override fun getTitleSting(): String? {
        return null
    }

    override val mViewBinding: ActivityApplyMustCardInfoBinding by lazy {
        ActivityApplyMustCardInfoBinding.inflate(layoutInflater)
    }


    /**
     * Assigned in init from the Intent extras; reading either before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mApplyCardInfoNeedEntity: ApplyCardInfoNeedEntity
    lateinit var mApplyCardInfoAlreadyEntity: ApplyCardInfoAlreadyEntity

    /**
     * typeId and money hold the chosen card type. init presets them from the first card_type
     * entry, and onOptionsSelect replaces them. checkdata rejects a blank typeId.
     */
    var typeId: String? = null
    var money: Double = 0.0

    /**
     * The chosen region, set either by the city picker or by a location result; checkdata needs
     * all three when fill_data contains 2.
     */
    var province: String? = null
    var city: String? = null
    var district: String? = null

    private var mCountDownTimerUtils: CountDownTimer? = null

    private var cityOptionsPickerView: OptionsPickerView<String>? = null
    /**
     * Three parallel lists indexed by province, then city, then district, filled from
     * cityAllResult and handed to the three-level city picker.
     */
    private val provinceAll = ArrayList<String>()
    internal val cityAll = ArrayList<ArrayList<String>>()
    private val districtAll = ArrayList<ArrayList<ArrayList<String>>>()


    internal var typeCardOptionsPickerView: OptionsPickerView<String>? = null


    internal var readerOccupationOptionsPickerView: OptionsPickerView<String>? = null
    internal var jobOccupationId: String? = null


    internal var educationalLevelId: String? = null
    internal var educationalLevelOptionsPickerView: OptionsPickerView<String>? = null


    /**
     * Wires each ViewModel result to the UI. Observers are bound to this activity's lifecycle, so
     * no updates arrive after it is destroyed.
     */
    override fun initMutableLiveDataObserve() {
        viewModel.applyCardResult.observe(this) {
            // The success screen opens only when order_id is null or blank. A response with a
            // non-blank order_id leaves the form on screen.
            if (it?.content?.order_id.isNullOrBlank()) {
                //注册成功
                applyCardSuccess(
                    it.content?.reader_id ?: "", it.msg ?: "", it.content?.password ?: ""
                )
            }
        }
        viewModel.cityAllResult.observe(this) {

            // Flattens the region tree into the parallel lists; null names become "". For example,
            // province A with city B holding districts x and y gives provinceAll [A], cityAll
            // [[B]] and districtAll [[[x, y]]].
            it?.forEach {
                val tem = ArrayList<String>()
                val ttem = ArrayList<ArrayList<String>>()
                it?.child?.forEach {
                    tem.add(it?.name ?: "")
                    ttem.add(ArrayList<String>().apply { it?.child?.forEach { add(it?.name ?: "") } })
                }
                districtAll.add(ttem)
                provinceAll.add(it?.name ?: "")
                cityAll.add(tem)
            }
            // Called here because a click on the region field only requests the data when
            // provinceAll is empty; the picker opens once the data arrives.
            showCityOptionsPickerView()
        }
        viewModel.sendResult.observe(this) {
            when (it) {
                // true means the code was sent: the button is locked and a 60000 ms countdown
                // starts. The lifecycle observer is handed the timer so that the timer is tied to
                // this activity's lifecycle.
                true -> {
                    mViewBinding.sendMessage.isEnabled = false
                    mCountDownTimerUtils =
                        SendCodeCountDownTimer(this, 60000).apply { start() }
                    lifecycle.addObserver(CountDownTimerLifecycleObserver(mCountDownTimerUtils))
                }
                // false re-enables the button at once so the user can retry; a null value changes
                // nothing.
                false -> mViewBinding.sendMessage.isEnabled = true
                else -> {}
            }
        }
        viewModel.locationResult.observe(this) {
            // Closes the loading dialog opened by the permission callback before it calls
            // startLocation.
            commonLoadingDialog.dismiss()
            if (it == null) {
                RxToast.warning(this, getString(R.string.location_fail))
            } else {
                mViewBinding.provinceCityDistrictValue
                    .text = it.province + it.city + it.district
                province = it.province
                city = it.city
                district = it.district
                // Removes the region names from the full address so that only the street part is
                // left. For example, address "PCDRoad 5" with province "P", city "C" and district
                // "D" becomes "Road 5".
                mViewBinding.detailedAddressValue.setText(
                    it.address.replace(it.province, "").replace(it.city, "")
                        .replace(it.district, "")
                )
            }
        }
    }

    /**
     * Passes the reader number, message, library id and name, and password to ApplyCardSuccess.
     * isPic is "YES" only when fill_data contains 3. RESULT_OK is set before finish so the
     * launcher in the starting screen sees success.
     */
    private fun applyCardSuccess(readerNumber: String, msg: String, password: String) {
        startActivity(
            this,
            ApplyCardSuccess::class.java,
            "data" to readerNumber,
            "msg" to msg,
            "id" to (mApplyCardInfoAlreadyEntity.lib_id ?: ""),
            "libName" to (mApplyCardInfoAlreadyEntity.libName ?: ""),
            "isPic" to if (mApplyCardInfoNeedEntity.fill_data?.contains(3) == true) "YES" else "NO",
            "password" to password
        )
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The picker is built once from the lists as they are at that moment, so it must not be
     * created before cityAll has been filled; later calls reuse it.
     */
    internal fun showCityOptionsPickerView() {
        if (cityOptionsPickerView == null)
            cityOptionsPickerView =
                getOptionsPicker(this, this, provinceAll, cityAll, districtAll)
        cityOptionsPickerView?.show(mViewBinding.provinceCityDistrictValue)
    }

    override fun init() {
        // The casts throw if the extras are missing or of another type, so this activity must be
        // opened through start.
        mApplyCardInfoNeedEntity =
            intent.getSerializableExtra("data") as ApplyCardInfoNeedEntity
        mApplyCardInfoAlreadyEntity = intent.getSerializableExtra("info")
                as ApplyCardInfoAlreadyEntity

        mViewBinding.run {
            // Every clickable view gets its own ThrottleClickListener with a 500 ms interval;
            // doClick tells them apart by comparing the view.
            allTitleBar.setViewMarginTopBarHeight(this@ApplyCardMustInfoActivity)
            imgBtnBack.setOnClickListener(ThrottleClickListener(imgBtnBack, 500L, this@ApplyCardMustInfoActivity))
            // Starts with the SMS code row set to false; the telephone watcher below turns it on
            // when a new number is typed.
            verificationCode(false)
            txtLibraryValue.text = mApplyCardInfoAlreadyEntity.libName
            telephoneValue.setText(mApplyCardInfoAlreadyEntity.tel ?: "")

            // Colours the agreement text with colorAccent from character index 7 to the end of the
            // text.
            ViewUtils.setTextViewColor(
                this@ApplyCardMustInfoActivity,
                agreement,
                R.color.colorAccent,
                7,
                agreement.text.length
            )

            agreement.setOnClickListener(ThrottleClickListener(agreement, 500L, this@ApplyCardMustInfoActivity))

            //样式
            mApplyCardTopViewBinding.run {
                topView1.setBackgroundResource(R.drawable.shape_oval_solid_white)
                // Without 3 in fill_data, the first indicator views are passed false and the
                // remaining steps are renumbered 1 and 2.
                if (mApplyCardInfoNeedEntity.fill_data?.contains(3) != true) {
                    ViewUtils.setGone(
                        false,
                        topView0,
                        topText,
                        topCenterView
                    )
                    topView1.text = "1"
                    topView2.text = "2"
                }
            }


            // The real-name choice rows depend on the user being real-name verified while the
            // entity lacks a username or ID card number.
            ViewUtils.setGone(
                mUserHelper.isRealName()
                        && (mApplyCardInfoAlreadyEntity.username.isNullOrBlank()
                        || mApplyCardInfoAlreadyEntity.id_card.isNullOrBlank()),
                mustTagRealName,
                txtSelect,
                radioDialogYes,
                radioDialogNo,
                radioGroup,
                view11
            )
            // true locks the name and ID fields to the logged-in user's profile; false unlocks
            // them and restores the entity's values.
            val useUserInfo: (Boolean) -> Unit = {
                if (it) {
                    cardNameValue.isEnabled = false
                    cardNameValue.setText(mUserHelper.userName)
                    idCardNumber.isEnabled = false
                    idCardNumber.setText(mUserHelper.userIdCard)
                } else {
                    cardNameValue.isEnabled = true
                    cardNameValue.setText(mApplyCardInfoAlreadyEntity.username ?: "")
                    idCardNumber.isEnabled = true
                    idCardNumber.setText(mApplyCardInfoAlreadyEntity.id_card ?: "")
                }
            }

            when {
                // Values already stored in the entity take priority: "No" is checked and they are
                // shown. The Yes/No listener is only installed in the real-name branch, so only
                // that case can switch sources later.
                !mApplyCardInfoAlreadyEntity.username.isNullOrBlank()
                        && !mApplyCardInfoAlreadyEntity.id_card.isNullOrBlank() -> {
                    radioDialogNo.isChecked = true
                    cardNameValue.setText(mApplyCardInfoAlreadyEntity.username)
                    idCardNumber.setText(mApplyCardInfoAlreadyEntity.id_card)
                }
                mUserHelper.isRealName() -> {
                    radioDialogYes.isChecked = true
                    useUserInfo(true)
                    radioGroup.setOnCheckedChangeListener { group, checkedId ->
                        if (checkedId == R.id.radio_dialog_yes)
                            useUserInfo(true)
                        else
                            useUserInfo(false)
                    }
                }
                else -> {
                    radioDialogNo.isChecked = true
                }
            }
            previous.setOnClickListener(ThrottleClickListener(previous, 500L, this@ApplyCardMustInfoActivity))


            //根据要求显示什么
            ViewUtils.setGone(
                mApplyCardInfoNeedEntity.fill_data?.contains(2) == true,
                view7,
                txtProvinceCityDistrictColon,
                provinceCityDistrictValue,
                view8,
                view9,
                goLocation,
                detailedAddressValue,
                mustTagProvinceCityDistrict,
                mustTagDetailedAddress,
                txtDetailedAddress
            )
            // The card type and deposit rows depend on card_type having at least one entry.
            ViewUtils.setGone(
                !mApplyCardInfoNeedEntity.card_type.isNullOrEmpty(),
                typeOfCertificateValue,
                view1,
                view2,
                txtTypeOfCertificate,
                txtMoney,
                moneyValue,
                mustTagCardType,
                mustTagMoney
            )
            // Preselects the first card type, so typeId is set unless that entry is null or has no
            // id. A cash of exactly 0.0 shows the no-deposit text instead of a number.
            if (!mApplyCardInfoNeedEntity.card_type.isNullOrEmpty()) {
                val tt = mApplyCardInfoNeedEntity.card_type?.get(0)
                mViewBinding.typeOfCertificateValue.setText(tt?.cert_name ?: "")
                mViewBinding.moneyValue.setText(
                    if (tt?.cash == 0.0)
                        getString(R.string.no_deposit_required)
                    else tt?.cash?.toString() ?: ""
                )
                typeId = tt?.id
                money = tt?.cash ?: 0.0
            }
            // Each optional group (e-mail, zip code, landline, occupation, education, employer,
            // remark) is toggled by its own number in fill_data: 4, 5, 6, 7, 8, 9 and 10.
            ViewUtils.setGone(
                mApplyCardInfoNeedEntity.fill_data?.contains(4) == true,
                eMailValue,
                txtEMail,
                view18
            )
            ViewUtils.setGone(
                mApplyCardInfoNeedEntity.fill_data?.contains(5) == true,
                zipCodeVlaue,
                txtZipCode,
                view13
            )
            ViewUtils.setGone(
                mApplyCardInfoNeedEntity.fill_data?.contains(6) == true,
                landlineNumberValue,
                txtLandlineNumber,
                view14
            )

            ViewUtils.setGone(
                mApplyCardInfoNeedEntity.fill_data?.contains(7) == true,
                readerOccupationValue,
                txtReaderOccupation,
                view15
            )
            ViewUtils.setGone(
                mApplyCardInfoNeedEntity.fill_data?.contains(8) == true,
                educationalLevelValue,
                txtEducationalLevel,
                view16
            )
            ViewUtils.setGone(
                mApplyCardInfoNeedEntity.fill_data?.contains(9) == true,
                employerValue,
                txtEmployer,
                view17
            )
            ViewUtils.setGone(
                mApplyCardInfoNeedEntity.fill_data?.contains(10) == true,
                remark
            )

            typeOfCertificateValue.setOnClickListener(ThrottleClickListener(typeOfCertificateValue, 500L, this@ApplyCardMustInfoActivity))

            //输入是否正确
            telephoneValue.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The SMS code row is enabled only for a valid phone number that differs from the
                // logged-in account. verificationCode clears the code field each time, so any edit
                // of the number discards a code already typed.
                override fun afterTextChanged(s: Editable?) {
                    val p = telephoneValue.text.toString()
                    if (p.isPhone()) {

                        if (mUserHelper.useAccount == p)
                            verificationCode(false)
                        else
                            verificationCode(true)
                    } else
                        verificationCode(false)
                }
            })
            sendMessage.setOnClickListener(ThrottleClickListener(sendMessage, 500L, this@ApplyCardMustInfoActivity))
            goLocation.setOnClickListener(ThrottleClickListener(goLocation, 500L, this@ApplyCardMustInfoActivity))
            provinceCityDistrictValue.setOnClickListener(ThrottleClickListener(provinceCityDistrictValue, 500L, this@ApplyCardMustInfoActivity))
            readerOccupationValue.setOnClickListener(ThrottleClickListener(readerOccupationValue, 500L, this@ApplyCardMustInfoActivity))
            educationalLevelValue.setOnClickListener(ThrottleClickListener(educationalLevelValue, 500L, this@ApplyCardMustInfoActivity))
            submit.setOnClickListener(ThrottleClickListener(submit, 500L, this@ApplyCardMustInfoActivity))


            // Asks for location permission on entry; the mPermissions callback then starts
            // automatic location when at least one permission is granted.
            checkbox.isChecked = mApplyCardInfoAlreadyEntity.agreement
            checkPermissions(
                this@ApplyCardMustInfoActivity,
                mPermissions,
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION"
            )
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure. Each failure scrolls toward
     * the field, shakes it, shows a toast and returns false; submit calls the ViewModel only on
     * true.
     */
    internal fun checkdata(): Boolean {
        mViewBinding.run {
            if (!checkbox.isChecked) {
                ViewUtils.setViewShake(checkbox, agreement)
                RxToast.warning(this@ApplyCardMustInfoActivity, getString(R.string.please_read_agreement))
                return false
            }

            if (typeId.isNullOrBlank()) {
                scrollView.smoothScrollTo(0, 0)
                ViewUtils.setViewShake(
                    txtTypeOfCertificate,
                    mustTagCardType,
                    typeOfCertificateValue
                )
                RxToast.warning(this@ApplyCardMustInfoActivity, getString(R.string.please_fill_card_type))
                return false
            }

            // Name and ID are required only when "No" is checked. With "Yes", the fields hold the
            // profile values and are locked.
            if (cardNameValue.text.toString().isBlank() && radioDialogNo.isChecked) {
                scrollView.smoothScrollTo(0, ScreenUtils.dpToPxInt(250f))
                ViewUtils.setViewShake(
                    cardNameValue,
                    txtCardName,
                    mustTagUserName
                )
                RxToast.warning(this@ApplyCardMustInfoActivity, getString(R.string.please_fill_name))
                return false
            }

            // IDCardValidate decides the ID number format. The check is skipped under the same
            // Yes/No rule as the name.
            if (!IDCardValidate(idCardNumber.text.toString()) && radioDialogNo.isChecked) {
                scrollView.smoothScrollTo(0, ScreenUtils.dpToPxInt(300f))
                ViewUtils.setViewShake(
                    idCardNumber,
                    txtCardNumber,
                    mustTagCardNumber
                )
                RxToast.warning(this@ApplyCardMustInfoActivity, getString(R.string.please_fill_id_card))
                return false
            }

            if (!telephoneValue.text.toString().isPhone()) {
                scrollView.smoothScrollTo(0, ScreenUtils.dpToPxInt(350f))
                ViewUtils.setViewShake(
                    telephoneValue,
                    txtTelephone,
                    mustTagTelephone
                )
                RxToast.warning(this@ApplyCardMustInfoActivity, getString(R.string.please_fill_telephone))
                return false
            }

            /**
             * 如果是手机并且不等于登录手机并且填入的长度不等于6
             */
            if (telephoneValue.text.toString().isPhone()
                && telephoneValue.text.toString() != mUserHelper.useAccount
                && messageValue.text.toString().length != 6
            ) {
                scrollView.smoothScrollTo(0, ScreenUtils.dpToPxInt(400f))
                RxToast.warning(this@ApplyCardMustInfoActivity, getString(R.string.please_fill_message))
                ViewUtils.setViewShake(
                    sendMessage, txtMessage, messageValue, mustTagMessage
                )
                return false
            }

            // Region and street address are required only when fill_data contains 2, the same
            // number that shows those rows in init.
            if (mApplyCardInfoNeedEntity.fill_data?.contains(2) == true) {
                if (city.isNullOrBlank() || province.isNullOrBlank() || district.isNullOrBlank()) {
                    scrollView.smoothScrollTo(0, ScreenUtils.dpToPxInt(400f))
                    ViewUtils.setViewShake(
                        provinceCityDistrictValue,
                        txtProvinceCityDistrictColon,
                        mustTagProvinceCityDistrict
                    )
                    RxToast.warning(
                        this@ApplyCardMustInfoActivity,
                        getString(R.string.please_fill_province_city_district)
                    )
                    return false
                }

                if (detailedAddressValue.text.toString().isBlank()) {
                    scrollView.smoothScrollTo(0, ScreenUtils.dpToPxInt(450f))
                    ViewUtils.setViewShake(
                        detailedAddressValue,
                        txtDetailedAddress,
                        mustTagDetailedAddress
                    )
                    RxToast.warning(this@ApplyCardMustInfoActivity, getString(R.string.please_fill_detailed_address))
                    return false
                }
            }

            // E-mail is optional, but a non-blank value must pass isEmail.
            if (!eMailValue.text.toString().isBlank() && !eMailValue.text.toString().isEmail()) {
                scrollView.smoothScrollTo(0, ScreenUtils.dpToPxInt(400f))
                ViewUtils.setViewShake(txtEMail, eMailValue)
                RxToast.warning(
                    this@ApplyCardMustInfoActivity,
                    getString(R.string.please_fill_correct_e_mail)
                )
                return false
            }
            // Zip code is optional; a non-blank value is checked only for a length of 6, not for
            // digits.
            if (!zipCodeVlaue.text.toString().isBlank()
                && zipCodeVlaue.text.toString().length != 6
            ) {
                scrollView.smoothScrollTo(0, ScreenUtils.dpToPxInt(450f))
                ViewUtils.setViewShake(zipCodeVlaue, txtZipCode)
                RxToast.warning(
                    this@ApplyCardMustInfoActivity,
                    getString(R.string.please_fill_correct_zip_code)
                )
                return false
            }
        }
        return true
    }

    /**
     * 验证码是否显示
     */
    private fun verificationCode(boolean: Boolean) {
        // The flag is passed straight to ViewUtils.setGone for the whole code row. The text is
        // reset as well, so a hidden row never keeps a stale code that submit would send as
        // verify.
        ViewUtils.setGone(
            boolean,
            mViewBinding.view6,
            mViewBinding.txtMessage,
            mViewBinding.messageValue,
            mViewBinding.sendMessage,
            mViewBinding.mustTagMessage
        )
        mViewBinding.messageValue.setText(getString(R.string.empty))
    }

    /**
     * Called by every picker; v is the anchor view passed to show(), which tells which picker
     * fired. The option indexes match the list order the picker was built from.
     */
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        when (v) {
            mViewBinding.typeOfCertificateValue -> {
                // Same display rule as in init: a cash of 0.0 shows the no-deposit text, and
                // typeId and money follow the selection.
                val t = mApplyCardInfoNeedEntity.card_type?.get(options1)
                mViewBinding.typeOfCertificateValue.text = t?.cert_name ?: ""
                mViewBinding.moneyValue.text = if (t?.cash == 0.0)
                    getString(R.string.no_deposit_required)
                else t?.cash?.toString() ?: ""
                typeId = t?.id
                money = t?.cash ?: 0.0

            }
            mViewBinding.provinceCityDistrictValue -> {
                // options1 to options3 index the parallel lists built from cityAllResult, so their
                // order must match the order the picker was built in.
                province = provinceAll[options1]
                city = cityAll[options1][options2]
                district = districtAll[options1][options2][options3]
                mViewBinding.provinceCityDistrictValue.text =
                    "$province$city$district"
            }
            mViewBinding.readerOccupationValue -> {
                val t = mApplyCardInfoNeedEntity.position?.get(options1)
                mViewBinding.readerOccupationValue.text = t?.name
                jobOccupationId = t?.id

            }
            mViewBinding.educationalLevelValue -> {
                val t = mApplyCardInfoNeedEntity.culture?.get(options1)
                mViewBinding.educationalLevelValue.text = t?.name
                educationalLevelId = t?.id
            }
        }
    }


    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires. It is used both by the
     * startup check and by the goLocation click.
     */
    internal val mPermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        // Granting either location permission is enough to start locating; the loading dialog is
        // closed by the locationResult observer.
        if (checkPermissionsLeastOnePassed(it)) {
            commonLoadingDialog.show()
            viewModel.startLocation()
        } else {
            // On denial, checkSelfPermission is cleared only when Constant.isTencent() is true; a
            // warning toast is shown in every denial case.
            if (Constant.isTencent()) {
                mUserHelper.checkSelfPermission = false
            }
            RxToast.warning(this, getString(R.string.have_no_location_permission))
        }
    }


    /**
     * Sends each throttled click into the activity through the inherited context. A nested class
     * has no outer reference, so every field is reached through the context cast.
     */
    class ThrottleClickListener (view: View, interval: Long, activity: ApplyCardMustInfoActivity) : CommonThrottleClickListener(view, interval, activity) {
        override fun doClick(v: View?) {
            if (context is ApplyCardMustInfoActivity) {
                context.mViewBinding.apply {
                    when(v) {
                        typeOfCertificateValue -> {
                            context.run {
                                // Built on first click only from the card_type names, and reused
                                // afterwards; a null entry gives an empty label.
                                if (typeCardOptionsPickerView == null)
                                    typeCardOptionsPickerView = getOptionsPicker(
                                        this,
                                        this,
                                        ArrayList<String>().apply {
                                            mApplyCardInfoNeedEntity.card_type?.forEach {
                                                add(
                                                    it?.cert_name ?: ""
                                                )
                                            }
                                        },
                                        null,
                                        null
                                    )
                                typeCardOptionsPickerView?.show(mViewBinding.typeOfCertificateValue)
                            }
                        }
                        sendMessage -> {
                            context.run {

                                // Checks the number here as well, because the button stays
                                // clickable if the row is shown. The outcome returns through
                                // sendResult, which starts the countdown.
                                if (!mViewBinding.telephoneValue.text.toString().isPhone()) {
                                    scrollView.smoothScrollTo(0, ScreenUtils.dpToPxInt(300f))
                                    RxToast.warning(
                                        this,
                                        getString(R.string.please_fill_telephone)
                                    )
                                    ViewUtils.setViewShake(
                                        telephoneValue,
                                        txtTelephone,
                                        mustTagTelephone
                                    )
                                    return@run
                                }
                                viewModel.sendMessage(mViewBinding.telephoneValue.text.toString())
                            }
                        }
                        goLocation -> {
                            checkPermissions(
                                context,
                                context.mPermissions,
                                "android.permission.ACCESS_FINE_LOCATION",
                                "android.permission.ACCESS_COARSE_LOCATION"
                            )
                        }
                        provinceCityDistrictValue -> {
                            context.run {
                                // First click loads the region tree; the cityAllResult observer
                                // then fills the lists and opens the picker. Later clicks open the
                                // cached picker.
                                if (provinceAll.isEmpty())
                                    viewModel.loadCityAll()
                                else
                                    showCityOptionsPickerView()
                            }
                        }
                        readerOccupationValue -> {
                            context.run {
                                if (readerOccupationOptionsPickerView == null)
                                    readerOccupationOptionsPickerView = getOptionsPicker(
                                        this,
                                        this,
                                        ArrayList<String>().apply {
                                            mApplyCardInfoNeedEntity.position?.forEach {
                                                add(
                                                    it.name ?: ""
                                                )
                                            }
                                        },
                                        null,
                                        null
                                    )
                                readerOccupationOptionsPickerView?.show(mViewBinding.readerOccupationValue)
                            }
                        }
                        educationalLevelValue -> {
                            context.run {
                                if (educationalLevelOptionsPickerView == null)
                                    educationalLevelOptionsPickerView = getOptionsPicker(
                                        this,
                                        this,
                                        ArrayList<String>().apply {
                                            mApplyCardInfoNeedEntity.culture?.forEach {
                                                add(
                                                    it.name ?: ""
                                                )
                                            }
                                        },
                                        null,
                                        null
                                    )
                                educationalLevelOptionsPickerView?.show(mViewBinding.educationalLevelValue)
                            }
                        }
                        submit -> {
                            // Sends nothing unless checkdata passes. Values come from three
                            // sources: form fields, the entity's library id and card images, and
                            // the logged-in user's profile. now_all_code joins the region names
                            // with null parts as "", and money is sent as its Double string, for
                            // example 0.0 becomes "0.0".
                            if (context.checkdata()) {
                                with(context.mApplyCardInfoAlreadyEntity) {
                                    context.run {
                                        viewModel.applyCard(
                                            lib_id = lib_id,
                                            typeId = typeId,
                                            money = money.toString(),
                                            link_name = mUserHelper.userName,
                                            link_phone = landlineNumberValue.text.toString(),
                                            link_mail = eMailValue.text.toString(),
                                            username = cardNameValue.text.toString(),
                                            ID_card = idCardNumber.text.toString(),
                                            tel = telephoneValue.text.toString(),
                                            now_all_code = (province ?: "") + (city ?: "") + (district ?: ""),
                                            province = province,
                                            city = city,
                                            district = district,
                                            card_front = card_front,
                                            card_reverse = card_reverse,
                                            workunit = employerValue.text.toString(),
                                            remark = mViewBinding.remark.text.toString(),
                                            verify = messageValue.text.toString(),
                                            detailed_address = detailedAddressValue.text.toString(),
                                            post_address = "",
                                            zip_code = zipCodeVlaue.text.toString(),
                                            duty = readerOccupationValue.text.toString(),
                                            duty_id = jobOccupationId,
                                            cultura_id = educationalLevelId,
                                            account = mUserHelper.useAccount,
                                            identityNumber = mUserHelper.identityNumber,
                                            name = mUserHelper.userName,
                                            nation = mUserHelper.ethnic,
                                            address = mUserHelper.userIdCard,
                                            birthday = mUserHelper.dateOfBirth,
                                            sex = mUserHelper.gander
                                        )
                                    }
                                }
                            }
                        }
                        agreement -> {
                            // Opens the agreement screen with the entity's information text, or ""
                            // when it is null.
                            AgreementCardActivity.startActivity(context, context.mApplyCardInfoNeedEntity.information ?: "")
                        }
                        else -> {
                            // Any view not matched above reaches this branch; that covers
                            // imgBtnBack and previous, which both close the screen.
                            context.finish()
                        }
                    }
                }
            }

        }
    }

    /**
     * Drives the SMS button during the wait. The activity is reached through the inherited time
     * field; the tick interval is set by CommonSendCodeCountDownTimer.
     */
    class SendCodeCountDownTimer(time: ApplyCardMustInfoActivity, sendThis: Long) : CommonSendCodeCountDownTimer(time, sendThis) {
        /**
         * Restores the normal look and re-enables the button that the sendResult observer
         * disabled.
         */
        override fun onFinish() {
            if (time is ApplyCardMustInfoActivity) {
                time.mViewBinding.run {
                    sendMessage.text = time.getString(R.string.get_message)
                    sendMessage.setTextColor(ContextCompat.getColor(time, R.color.color_33))
                    sendMessage.setBackgroundResource(R.drawable.shape_radius_5_line_accent)
                    sendMessage.isEnabled = true
                }
            }
        }

        /**
         * Shows the remaining whole seconds using integer division; for example, 59500 ms shows
         * 59.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (time is ApplyCardMustInfoActivity) {
                time.mViewBinding.run {
                    sendMessage.setBackgroundResource(R.drawable.shape_radius_5_solid_cc)
                    sendMessage.setTextColor(ContextCompat.getColor(time, R.color.color_99))
                    sendMessage.text =
                        "${(millisUntilFinished / 1000)}秒后重发"
                }
            }
        }
    }
}
