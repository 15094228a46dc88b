/*
 * Loads one book's details for a scanned code, shows them in an editable form and returns the
 * edited ScanBookEntity to the caller under the "data" extra. The "type" extra chooses one of four
 * modes, and init calls refresh, which runs the matching view-model lookup. The isbnBookResult
 * observer fills the fields and keeps the entity in mScanBookEntity. On submit, collect and share
 * modes validate the form and may compress and upload a chosen cover first, and the sendUrlResult
 * observer then finishes. The two picker callbacks write the chosen book type and press date back
 * into the form.
 */
package com.rallemex.usharegobook.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.common.Constant
import com.rallemex.usharegobook.commonsmethods.CommonsGalleryMethods
import com.rallemex.usharegobook.commonsmethods.CommonsLubanMethods
import com.rallemex.usharegobook.commonsmethods.CommonsOptionsPickerMethods
import com.rallemex.usharegobook.databinding.ActivityAddBookBinding
import com.rallemex.usharegobook.domain.BookTypeEntity
import com.rallemex.usharegobook.domain.ScanBookEntity
import com.rallemex.usharegobook.glide.GlideUtils
import com.rallemex.usharegobook.model.AddBookViewModel
import com.rallemex.usharegobook.util.RxToast
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.util.checkImgUrl
import com.rallemex.usharegobook.util.checkPermissions
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import top.zibin.luban.OnCompressListener

class AddBookActivity : BaseActivity<AddBookViewModel>(), CommonsOptionsPickerMethods,
    CommonsLubanMethods, CommonsGalleryMethods {

    /**
     * Values sent as the "type" extra; they choose both the lookup in refresh and how the observer
     * fills the form.
     */
    companion object {
        const val COLLECT = 0
        const val SHARE = 1
        const val BORROW = 2
        const val DRIFT = 3

        /**
         * Launches through the caller's launcher, so the entity comes back to that launcher's
         * callback. caseGuid is added only when non-null, and every reader of it falls back to an
         * empty string.
         */
        fun startActivity(
            context: Context,
            info: String,
            type: Int,
            launcher: ActivityResultLauncher<Intent>,
            caseGuid: String? = null
        ) {
            launcher.launch(Intent(context, AddBookActivity::class.java)
                .putExtra("info", info)
                .putExtra("type", type)
                .also {
                    if (caseGuid != null) {
                        it.putExtra("caseGuid", caseGuid)
                    }
                })
        }
    }

    /**
     * Scanned ISBN or barcode from the "info" extra; init sets it before refresh runs, so
     * observers can read it.
     */
    lateinit var info: String
    var type: Int = COLLECT
    /**
     * Path of the cover picked from the gallery; when non-null, submit in collect or share mode
     * compresses and uploads it before finishing.
     */
    var mFile: String? = null
    /**
     * Entity from the last accepted lookup. It stays null until then, so setResultOK's safe-call
     * writes are skipped and null is returned as "data".
     */
    var mScanBookEntity: ScanBookEntity? = null
    private var mTimePickerView: TimePickerView? = null
    var optionsPickerView: OptionsPickerView<String>? = null
    /**
     * Book types from the last bookTypeResult; picker option indexes match this list's indexes.
     */
    var types: ArrayList<BookTypeEntity>? = null
    /**
     * Formats picked press dates as four-digit year, month and day joined by hyphens.
     */
    val mSimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Only the storage grant decides the outcome; the camera grant just tells the gallery whether
     * to offer capture.
     */
    private val mPermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { it ->
        if (it["android.permission.READ_EXTERNAL_STORAGE"] == true) {
                openGalleryPick(
                    this,
                    isCameraGranted = it["android.permission.CAMERA"] == true
                ) {
                    // An empty pick keeps the previous mFile and cover; only the first path is
                    // used.
                    if (it.isNullOrEmpty()) return@openGalleryPick
                    mFile = it[0]
                    GlideUtils.loadImage(this, it[0], mViewBinding.bookCover)
                }
                // Returning here keeps the denial warning below from showing after a grant.
                return@registerForActivityResult
        }
        // On denial, a build check from Constant may clear the user helper's checkSelfPermission
        // flag before the warning shows.
        if (Constant.isTencent()) mUserHelper.checkSelfPermission = false
        RxToast.warning(
            this,
            getString(R.string.permission_application_failed)
        )
    }

    override val mViewBinding: ActivityAddBookBinding by lazy {
        ActivityAddBookBinding.inflate(layoutInflater)
    }

    /**
     * Passed to judgingTheStatusOfDocuments; a RESULT_OK return repeats the barcode lookup with
     * the same info and caseGuid.
     */
    val mStartActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.getBookDetailsByBarCode(
                    info,
                    intent.getStringExtra("caseGuid") ?: ""
                )
            }
        }

    override fun getConstraintStatusLayout(): ConstraintStatusLayout =
        mViewBinding.statusView

    override fun getTitleSting(): String = getString(R.string.book_detail)

    /**
     * Deletes cache files left by gallery capture and by compression when the screen closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        deletePhotoCacheFile(this)
        deleteLuBanCacheFile(this)
    }

    override fun initMutableLiveDataObserve() {
        // The result's first value is a status code and its second is the entity; the mode decides
        // which codes fill the form.
        viewModel.isbnBookResult.observe(this, Observer {
            when (type) {
                COLLECT, SHARE -> {
                    // Collect and share accept status 200 or 203, while borrow and drift accept
                    // only 200. A null entity returns quietly, with no error view.
                    if (it.first == 200 || it.first == 203) {
                        val value = it.second ?: return@Observer
                        mScanBookEntity = value
                        // Uses the scanned code as the ISBN when the server gives none, so the
                        // field and the returned entity are not blank.
                        if (value.ISBN == null) {
                            value.ISBN = info
                        }
                        GlideUtils.loadImage(
                            this,
                            checkImgUrl(value.thumb_img),
                            mViewBinding.bookCover
                        )
                        // The cover can be replaced only when the server has no full image;
                        // txtPleaseFill's visibility follows the same check.
                        mViewBinding.bookCover.isEnabled =
                            value.img.isNullOrEmpty()
                        ViewUtils.setGone(
                            value.img.isNullOrEmpty(),
                            mViewBinding.txtPleaseFill
                        )
                        setViewValue(value.ISBN, mViewBinding.bookIsbnValue)
                        setViewValue(
                            value.book_name,
                            mViewBinding.bookNameValue
                        )
                        setViewValue(value.author, mViewBinding.bookAuthorValue)
                        setViewValue(value.price, mViewBinding.bookPriceValue)
                        setViewValue(
                            value.press,
                            mViewBinding.bookPressValue
                        )
                        setViewValue(
                            value.pre_time,
                            mViewBinding.bookPressTimeValue
                        )
                        setViewValue(
                            value.type_name,
                            mViewBinding.bookTypeValue
                        )
                        // The type field stays editable when type_id is "0" or empty, the same
                        // values checkData rejects. This overrides the enabled state setViewValue
                        // just set.
                        mViewBinding.bookTypeValue.isEnabled = value.type_id == "0" || value.type_id.isNullOrEmpty()
                    } else {
                        getConstraintStatusLayout().showErrorView(getString(R.string.un_know_error))
                    }
                }
                BORROW, DRIFT -> {
                    if (it.first == 200) {
                        val value = it.second ?: return@Observer
                        mScanBookEntity = value
                        // Borrow and drift fill a missing ban_code from the scanned code instead
                        // of the ISBN.
                        if (value.ban_code == null) {
                            value.ban_code = info
                        }
                        GlideUtils.loadImage(
                            this,
                            checkImgUrl(value.thumb_img),
                            mViewBinding.bookCover
                        )
                        // Toggles the barcode row together with view, and toggles view1 to view3
                        // the opposite way.
                        ViewUtils.setGone(true, mViewBinding.bookBarCode, mViewBinding.bookBarCodeValue, mViewBinding.view)
                        ViewUtils.setGone(false, mViewBinding.view1, mViewBinding.view2, mViewBinding.view3)
                        // In these modes setViewValue leaves enabled states as they are and only
                        // clears hints.
                        setViewValue(value.ban_code, mViewBinding.bookBarCodeValue)
                        setViewValue(value.ISBN, mViewBinding.bookIsbnValue)
                        setViewValue(
                            value.book_name,
                            mViewBinding.bookNameValue
                        )
                        setViewValue(value.author, mViewBinding.bookAuthorValue)
                        setViewValue(value.price, mViewBinding.bookPriceValue)
                        setViewValue(
                            value.press,
                            mViewBinding.bookPressValue
                        )
                        setViewValue(
                            value.pre_time,
                            mViewBinding.bookPressTimeValue
                        )
                        setViewValue(
                            value.type_name,
                            mViewBinding.bookTypeValue
                        )
                    } else {
                        getConstraintStatusLayout().showErrorView(getString(R.string.un_know_error))
                    }
                }
                else -> {
                    getConstraintStatusLayout().showErrorView(getString(R.string.un_know_error))
                }
            }
        })
        // Content whose documents need action is passed to judgingTheStatusOfDocuments with
        // mStartActivity. Its callback runs checkReaderCard for the current user, and the error
        // view is shown afterwards with the message or a generic text.
        viewModel.toActionResult.observe(this, Observer {
            it.content?.judgingTheStatusOfDocuments(this, it, mStartActivity) {
                viewModel.checkReaderCard(it, mUserHelper.userId)
            }
            getConstraintStatusLayout().showErrorView(it.msg ?: getString(R.string.un_know_error))
        })
        // Builds the picker once from the loaded types and shows it at once; later clicks on the
        // type field reuse it. A null type_name gives an empty label, so indexes stay aligned with
        // types.
        viewModel.bookTypeResult.observe(this, Observer {
            types = it as ArrayList<BookTypeEntity>
            optionsPickerView = getOptionsPicker(this, this, it.map {
                it.type_name ?: ""
            })
            optionsPickerView?.show()
        })
        // Upload result: the first value becomes the full image URL and the second the thumbnail,
        // and then the screen finishes.
        viewModel.sendUrlResult.observe(this, Observer {
            mScanBookEntity?.img = it.first
            mScanBookEntity?.thumb_img = it.second
            setResultOK()
        })
        // After the reader card check, repeats the barcode lookup, whatever the result holds.
        viewModel.checkReaderCardResult.observe(this, Observer {
            viewModel.getBookDetailsByBarCode(
                info,
                intent.getStringExtra("caseGuid") ?: ""
            )
        })
    }

    // Collect/share: only empty fields stay editable; other types just clear the hint
    private fun setViewValue(value: String?, view: TextView) {
        if (type == COLLECT || type == SHARE) {
            view.isEnabled = value.isNullOrEmpty()
        } else {
            view.hint = ""
        }
        // The text is set after the enabled state, so a null value shows an empty field that
        // collect and share leave editable.
        view.text = value
    }

    override fun init() {
        // Extras are read before refresh, which runs at the end of init and needs both values.
        info = intent.getStringExtra("info") ?: ""
        type = intent.getIntExtra("type", COLLECT)
        // Each listener blocks further clicks for 500 ms
        mViewBinding.bookTypeValue.let { bookTypeValue ->
            bookTypeValue.setOnClickListener {
                // Each listener turns its own view unclickable and posts a re-enable 500 ms later,
                // so quick repeat taps are ignored.
                bookTypeValue.isClickable = false
                bookTypeValue.postDelayed(
                    { bookTypeValue.isClickable = true },
                    500
                )
                // The first tap only fetches types; the bookTypeResult observer shows the picker
                // once they arrive.
                if (optionsPickerView == null) {
                    viewModel.getBookType()
                } else {
                    optionsPickerView?.show()
                }
            }
        }
        mViewBinding.bookCover.let { bookCover ->
            bookCover.setOnClickListener {
                bookCover.isClickable = false
                bookCover.postDelayed({ bookCover.isClickable = true }, 500)
                // The grant result goes to mPermissions, which opens the gallery or shows a
                // warning.
                checkPermissions(
                    this,
                    mPermissions,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
            }
        }
        mViewBinding.bookPressTimeValue.let { bookPressTimeValue ->
            bookPressTimeValue.setOnClickListener {
                bookPressTimeValue.isClickable = false
                bookPressTimeValue.postDelayed({ bookPressTimeValue.isClickable = true }, 500)
                // The time picker is created on the first tap and reused after that.
                if (mTimePickerView == null) {
                    mTimePickerView = getTimeOptionsPicker(this)
                }
                mTimePickerView?.show()
            }
        }
        mViewBinding.submit.let { submit ->
            submit.setOnClickListener {
                submit.isClickable = false
                submit.postDelayed({ submit.isClickable = true }, 500)
                when (type) {
                    COLLECT, SHARE -> {
                        // Only collect and share validate the form; borrow and drift return the
                        // looked-up entity at once.
                        if (checkData()) {
                            if (mFile != null) {
                                // Compresses the single picked file. onSuccess starts the upload,
                                // and the screen finishes only when sendUrlResult fires, so an
                                // upload error keeps it open.
                                lubanDo(
                                    this,
                                    arrayListOf(mFile ?: ""),
                                    object : OnCompressListener {
                                        override fun onStart() {
                                            commonLoadingDialog.show()
                                        }

                                        override fun onSuccess(file: File?) {
                                            commonLoadingDialog.dismiss()
                                            // A null file just closes the loading dialog, with no
                                            // upload and no message.
                                            if (file == null) return
                                            viewModel.sendPic(file, type)
                                        }

                                        override fun onError(e: Throwable?) {
                                            RxToast.error(
                                                this@AddBookActivity,
                                                getString(R.string.image_processing_error)
                                            )
                                            commonLoadingDialog.dismiss()
                                        }

                                    })
                            } else {
                                // With no new cover, the entity keeps the image URLs from the
                                // lookup.
                                setResultOK()
                            }
                        }
                    }
                    else -> {
                        setResultOK()
                    }
                }
            }
        }
        refresh()
    }

    /**
     * Copies the trimmed form text back into the entity before returning it. The type is not read
     * from the form here, because onOptionsSelect has already stored type_id.
     */
    private fun setResultOK() {
        val intent = Intent()
        mScanBookEntity?.ISBN = mViewBinding.bookIsbnValue.text.toString().trim()
        mScanBookEntity?.book_name = mViewBinding.bookNameValue.text.toString().trim()
        mScanBookEntity?.author = mViewBinding.bookAuthorValue.text.toString().trim()
        mScanBookEntity?.pre_time = mViewBinding.bookPressTimeValue.text.toString().trim()
        mScanBookEntity?.press = mViewBinding.bookPressValue.text.toString().trim()
        mScanBookEntity?.price = mViewBinding.bookPriceValue.text.toString().trim()
        intent.putExtra("data", mScanBookEntity)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Checks the name first and then the type, and shakes only the first failing label and value
     * pair. It returns true only when the name is not blank and type_id is neither empty nor "0".
     */
    private fun checkData(): Boolean {
        if (mViewBinding.bookNameValue.text.toString().trim().isEmpty()) {
            ViewUtils.setViewShake(mViewBinding.bookName, mViewBinding.bookNameValue)
        } else if (mScanBookEntity?.type_id.isNullOrEmpty() || mScanBookEntity?.type_id == "0") {
            ViewUtils.setViewShake(mViewBinding.bookType, mViewBinding.bookTypeValue)
        } else {
            return true
        }
        return false
    }

    /**
     * A type outside the four constants runs no lookup, so the form stays empty.
     */
    override fun refresh() {
        when (type) {
            COLLECT, SHARE -> {
                viewModel.getBookDetailsByIsbn(info)
            }
            BORROW -> {
                viewModel.getBookDetailsByBarCode(info, intent.getStringExtra("caseGuid") ?: "")
            }
            DRIFT -> {
                viewModel.getBookDetailsByBarCodeForDrift(
                    info,
                    intent.getStringExtra("caseGuid") ?: ""
                )
            }
        }
    }

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        // options1 is the picked row, and it indexes types because the picker labels were built
        // from that list in the same order. Only type_id and the shown label change here.
        mScanBookEntity?.type_id = types?.get(options1)?.id
        mViewBinding.bookTypeValue.text = types?.get(options1)?.type_name ?: ""
    }

    /**
     * A null date is ignored; otherwise its epoch milliseconds are formatted with
     * mSimpleDateFormat.
     */
    override fun onTimeSelect(date: Date?, v: View?) {
        if (date == null) return
        mViewBinding.bookPressTimeValue.text = mSimpleDateFormat.format(date.time)
    }

}
