/*
 * Lets the user pick photos of the front and back of an ID card, compresses both, sends them for
 * recognition, and passes the recognized data on to the next application step. Tapping either card
 * area stores which side was tapped in tag and then asks for camera and storage permissions. The
 * single permission callback reads tag to decide whether the picked image goes into idPortrait or
 * idNationalEmblem. Submit compresses the front, then the back, and hands both files to
 * viewModel.setOcr. The observed ocrInfo result fills mApplyCardInfoAlreadyEntity and opens
 * ApplyCardMustInfoActivity.
 */
package com.rallemex.usharegobook.activity

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.common.Constant
import com.rallemex.usharegobook.commonsmethods.CommonsGalleryMethods
import com.rallemex.usharegobook.commonsmethods.CommonsLubanMethods
import com.rallemex.usharegobook.databinding.ActivityApplyPictureCardBinding
import com.rallemex.usharegobook.domain.ApplyCardInfoAlreadyEntity
import com.rallemex.usharegobook.domain.ApplyCardInfoNeedEntity
import com.rallemex.usharegobook.domain.OcrInfoEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.model.ApplyPictureCardViewModel
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkPermissions
import top.zibin.luban.OnCompressListener
import java.io.File

/**
 * 上传身份证正反面照片页面
 **/

class ApplyPictureCardActivity : BaseActivity<ApplyPictureCardViewModel>(), CommonsGalleryMethods, CommonsLubanMethods {

    /**
     * Registered in init, so init must run before any card-area click calls checkPermissions with
     * it.
     */
    lateinit var launcher: ActivityResultLauncher<Array<String>>
    var idPortrait: String? = null//正面照
    var idNationalEmblem: String? = null//反面照
    var idPortraitFile: File? = null//正面照
    var idNationalEmblemFile: File? = null//反面照
    /**
     * Read in init from the "data" extra that start puts on the intent; touching it earlier throws
     * because it is lateinit.
     */
    lateinit var mApplyCardInfoNeedEntity: ApplyCardInfoNeedEntity

    override val mViewBinding: ActivityApplyPictureCardBinding by lazy { ActivityApplyPictureCardBinding.inflate(layoutInflater) }

    override fun getTitleSting(): String? = null
    /**
     * Holds PORTRAIT or NATIONALEMBLEM, set just before each permission request. While it is still
     * empty, a granted permission callback opens no picker.
     */
    var tag = ""
    val PORTRAIT = "Portrait"
    val NATIONALEMBLEM = "NationalEmblem"
    /**
     * Holds the last recognition result so a repeat submit skips compressing and uploading.
     * upSubmitEnabled clears it whenever a new photo is picked.
     */
    var ocrinof: OcrInfoEntity?=null
    private lateinit var mApplyCardInfoAlreadyEntity: ApplyCardInfoAlreadyEntity
    /**
     * When the next page returns RESULT_OK, this page also reports OK and closes, so the result
     * reaches whoever launched it. Any other result leaves this page open.
     */
    private val launcherStart = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }
    override fun initMutableLiveDataObserve() {
        // Each emitted result is cached and then forwarded at once, so every successful setOcr
        // moves the user to the next page.
        viewModel.ocrInfo.observe(this) {
            ocrinof = it
          toNextPage(it)
        }
    }
    /**
     * Copies the image fields, name and ID number from the result into the shared entity, along
     * with the checkbox state read at this moment. The entity is changed in place, so a later
     * submit overwrites these values.
     */
    fun toNextPage(ocrInfo: OcrInfoEntity){
        mApplyCardInfoAlreadyEntity.card_front = ocrInfo.card_img_front
        mApplyCardInfoAlreadyEntity.card_reverse = ocrInfo.card_img_back
        mApplyCardInfoAlreadyEntity.username = ocrInfo.username
        mApplyCardInfoAlreadyEntity.id_card = ocrInfo.id_card
        mApplyCardInfoAlreadyEntity.agreement = mViewBinding.checkbox.isChecked
        ApplyCardMustInfoActivity.start(this, mApplyCardInfoNeedEntity, mApplyCardInfoAlreadyEntity, launcherStart)
    }

    override fun init() {
        launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            if (results[READ_EXTERNAL_STORAGE] == true) {
                if (tag == PORTRAIT) {
                    openGalleryPick(this, isCameraGranted = results[CAMERA] == true) {
                        // Only the first returned path is kept. A null or empty list leaves the
                        // earlier photo and the submit state as they were.
                        if (!it.isNullOrEmpty()) {
                            idPortrait = it[0]
                            GlideUtils.loadImageOfFitCenter(this, idPortrait, mViewBinding.idPortrait)
                            mViewBinding.imageIdPortrait.visibility = View.GONE
                            upSubmitEnabled()
                        }
                    }
                } else if (tag == NATIONALEMBLEM) {
                    openGalleryPick(this, isCameraGranted = results[CAMERA] == true) {
                        if (!it.isNullOrEmpty()) {
                            idNationalEmblem = it[0]
                            GlideUtils.loadImageOfFitCenter(this, idNationalEmblem, mViewBinding.idNationalEmblem)
                            mViewBinding.imageNationalEmblem.visibility = View.GONE
                            upSubmitEnabled()
                        }
                    }
                }
            } else {
                // On a denied storage grant, the warning toast always shows. Only when
                // Constant.isTencent() is true is the flag also recorded through mUserHelper.
                if (Constant.isTencent()) mUserHelper.setCheckSelfPermission(false)
                RxToast.warning(this, getString(R.string.permission_application_failed))
            }
        }
        mViewBinding.allTitleBar.setViewMarginTopBarHeight(this)
        mApplyCardInfoNeedEntity = intent.getSerializableExtra("data") as ApplyCardInfoNeedEntity
        mApplyCardInfoAlreadyEntity = intent.getSerializableExtra("info") as ApplyCardInfoAlreadyEntity
        //设置外边弧度弧度
        ViewUtils.setSurfaceViewCorner(mViewBinding.idPortrait, mViewBinding.idNationalEmblem)
        //控件点击事件
        mViewBinding.clIdPortrait.setOnClickListener {
            // Turns the area unclickable for 500 ms, so a quick double tap cannot start two
            // permission requests. The other buttons below use the same guard.
            mViewBinding.clIdPortrait.isClickable = false
            mViewBinding.clIdPortrait.postDelayed({
                mViewBinding.clIdPortrait.isClickable = true
            }, 500)
            tag = PORTRAIT
            this.checkPermissions(launcher, CAMERA, READ_EXTERNAL_STORAGE)
        }
        mViewBinding.clIdNationalEmblem.setOnClickListener {
            mViewBinding.clIdNationalEmblem.isClickable = false
            mViewBinding.clIdNationalEmblem.postDelayed({
                mViewBinding.clIdNationalEmblem.isClickable = true
            }, 500)
            tag = NATIONALEMBLEM
            this.checkPermissions(launcher, CAMERA, READ_EXTERNAL_STORAGE)
        }
        mViewBinding.imgBtnBack.setOnClickListener {
            mViewBinding.imgBtnBack.isClickable = false
            mViewBinding.imgBtnBack.postDelayed({
                mViewBinding.imgBtnBack.isClickable = true
            }, 500)
            finish()
        }
        mViewBinding.submit.setOnClickListener {
            mViewBinding.submit.isClickable = false
            mViewBinding.submit.postDelayed({
                mViewBinding.submit.isClickable = true
            }, 500)
            // Checks run in order: a missing front shakes the front area, and the back is checked
            // only once the front is set. For example, if both are empty, only the front shakes.
            when {
                idPortrait.isNullOrBlank() -> ViewUtils.setViewShake(mViewBinding.clIdPortrait)
                idNationalEmblem.isNullOrBlank() -> ViewUtils.setViewShake(mViewBinding.clIdNationalEmblem)
                else -> {
                    // Reuses the cached result, so no new compression or upload happens while
                    // neither photo has changed.
                    if(ocrinof != null){
                        toNextPage(ocrinof!!)
                    }else {
                        // The back is compressed only inside the front's success callback, so
                        // setOcr always receives both compressed files together.
                        lubanDo(idPortrait!!) {
                            if (it == null) RxToast.error(this, getString(R.string.image_processing_error))
                            else {
                                idPortraitFile = it
                                lubanDo(idNationalEmblem!!) {
                                    if (it == null) RxToast.error(this, getString(R.string.image_processing_error))
                                    else {
                                        idNationalEmblemFile = it
                                        viewModel.setOcr(idPortraitFile!!, idNationalEmblemFile!!)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        mViewBinding.agreement.setOnClickListener {
            mViewBinding.agreement.isClickable = false
            mViewBinding.agreement.postDelayed({
                mViewBinding.agreement.isClickable = true
            }, 500)
            // A null information text is passed on as an empty string.
            AgreementCardActivity.startActivity(this, mApplyCardInfoNeedEntity.information ?: "")
        }
        //设置字体颜色
        ViewUtils.setTextViewColors(this, mViewBinding.txtInfo,
            R.color.yellow, 3, 5, 10, 15, 20, mViewBinding.txtInfo.length() - 1)
        ViewUtils.setTextViewColor(this, mViewBinding.agreement,
            R.color.colorAccent, 7, mViewBinding.agreement.text.length)
    }

    /**
     * Enables submit only when both paths are non-blank, and drops the cached result because it no
     * longer matches the photos.
     */
    fun upSubmitEnabled() {
        ocrinof = null
        mViewBinding.submit.isEnabled = !idPortrait.isNullOrBlank() && !idNationalEmblem.isNullOrBlank()
    }

    /**
     * Compresses one path through the shared Luban helper and shows the loading dialog for the
     * duration. On success it dismisses the dialog and passes the file to back. On error it shows
     * a toast and dismisses the dialog without calling back.
     */
    fun lubanDo(url: String, back: (file: File?) -> Unit) {
        lubanDo(this, arrayListOf(url), object : OnCompressListener {
            override fun onStart() {
                commonLoadingDialog.show()
            }

            override fun onSuccess(file: File) {
                commonLoadingDialog.dismiss()
                back(file)
            }

            override fun onError(e: Throwable?) {
                RxToast.error(this@ApplyPictureCardActivity, getString(R.string.image_processing_error))
                commonLoadingDialog.dismiss()
            }
        })
    }

    /**
     * Removes the picker's photo cache and the compression cache when the page is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        deletePhotoCacheFile(this)
        deleteLuBanCacheFile(this)
    }
    companion object {
        /**
         * Puts both entities under the "data" and "info" keys that init reads. It launches through
         * the caller's launcher, so the caller receives the RESULT_OK this page sets in
         * launcherStart.
         */
        fun start(context: Context, mApplyCardInfoNeedEntity: ApplyCardInfoNeedEntity, mApplyCardInfoAlreadyEntity: ApplyCardInfoAlreadyEntity, launcherStart: ActivityResultLauncher<Intent>) {
            val intent = Intent(context, ApplyPictureCardActivity::class.java)
            intent.putExtra("data", mApplyCardInfoNeedEntity)
            intent.putExtra("info", mApplyCardInfoAlreadyEntity)
            launcherStart.launch(intent)
        }
    }
}
