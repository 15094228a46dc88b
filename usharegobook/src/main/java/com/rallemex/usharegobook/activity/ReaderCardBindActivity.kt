/*
 * Screen for binding a reader card to a library, using a library list that comes from the intent
 * extras or, when no ids are passed, from the view model. Choosing a library sets libraryId, shows
 * its remark and switches between the apply and guide buttons. Submit checks the fields, then asks
 * the view model to bind, and a true bindResult returns RESULT_OK and closes the screen.
 * libraryId, librarys and mOptionsPickerView are shared by init, the picker callback and the
 * observers, and init reads the extras under the keys that the companion startActivity writes.
 */
package com.rallemex.usharegobook.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.bigkoo.pickerview.view.OptionsPickerView
import com.rallemex.usharegobook.R
import com.rallemex.usharegobook.base.BaseActivity
import com.rallemex.usharegobook.commonsmethods.CommonsOptionsPickerMethods
import com.rallemex.usharegobook.databinding.ActivityReaderCardBindBinding
import com.rallemex.usharegobook.domain.LibraryEntity
import com.rallemex.usharegobook.model.ReaderCardBindViewModel
import com.rallemex.usharegobook.util.ViewUtils
import com.rallemex.usharegobook.view.ConstraintStatusLayout
import java.util.ArrayList

class ReaderCardBindActivity : BaseActivity<ReaderCardBindViewModel>(),
    CommonsOptionsPickerMethods {
    override val mViewBinding: ActivityReaderCardBindBinding by lazy {
        ActivityReaderCardBindBinding.inflate(layoutInflater)
    }
    override fun getConstraintStatusLayout(): ConstraintStatusLayout {
        return mViewBinding.statusView
    }

    override fun initMutableLiveDataObserve() {
        // A new list clears the cached picker, so the next showLibrayList builds it again from the
        // new names.
        viewModel.librarysResult.observe(this) {
            librarys = it
            mOptionsPickerView = null
        }
        viewModel.bindResult.observe(this) {
            // Only true closes the screen; false or null leaves the form open for another try.
            if (it == true) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        // Opens the guide page for the library that the see button asked about in setGotoSubmit.
        viewModel.registrationGuideResult.observe(this) {
            WebViewActivity.startActivity(
                this,
                it.registration_guide,
                "服务指南",
                false
            )
        }
    }

    /**
     * Reloads the library list from the view model, whatever ids the intent carried.
     */
    override fun refresh() {
        viewModel.getLibInfo()
    }

    override fun init() {
        val libIds = intent.getStringArrayListExtra("lib_ids")
        val libNames = intent.getStringArrayListExtra("libNames")
        val remarks = intent.getStringArrayListExtra("remarks")
        // With no ids, libraryId stays null until the user picks a library, so checkData blocks
        // submit until then.
        if (libIds.isNullOrEmpty()) {
            viewModel.getLibInfo()
            mViewBinding.libraryValue.setOnClickListener {
                // The click is turned off for 500 ms to ignore rapid repeat taps; the other
                // buttons use the same guard.
                it.isClickable = false
                it.postDelayed({ it.isClickable = true }, 500)
                showLibrayList()
            }
        } else {
            // A single id fixes the library: the field is disabled and the picker is never shown.
            // libNames!! expects names to be passed along with the ids.
            if (libIds.size == 1) {
                libraryId = libIds[0]
                mViewBinding.libraryValue.isEnabled = false
                mViewBinding.libraryValue.text = libNames!![0]
                // The remark view's state follows whether the first remark is blank, and the text
                // gets the same prefix used elsewhere.
                ViewUtils.setGone(!remarks?.get(0).isNullOrBlank(), mViewBinding.remark)
                // Remarks carry escaped "\n" sequences that are shown as line breaks
                mViewBinding.remark.text = "注：" + remarks?.get(0)?.replace("\\n", "\n")
            } else {
                // Several ids become a local list; a null names or remarks extra gives "" for each
                // entry, and the lists are indexed by position in libIds.
                librarys = ArrayList<LibraryEntity>()
                for ((index, value) in libIds.withIndex()) {
                    (librarys as ArrayList<LibraryEntity>).add(
                        LibraryEntity().also {
                            it.id = value
                            it.name = libNames?.get(index)?:""

                            it.remark = remarks?.get(index)?:""
                        }
                    )
                }
                // The first entry is preselected, so submit works without opening the picker.
                libraryId = librarys!![0].id
                mViewBinding.libraryValue.text = librarys!![0].name
                ViewUtils.setGone(!librarys!![0].remark.isNullOrBlank(), mViewBinding.remark)
                mViewBinding.remark.text = "注：" + librarys!![0].remark?.replace("\\n", "\n")
                mViewBinding.libraryValue.setOnClickListener {
                    it.isClickable = false
                    it.postDelayed({ it.isClickable = true }, 500)
                    showLibrayList()
                }

            }

        }
        val account = intent.getStringExtra("account")
        val type = intent.getStringExtra("type")
        // Both extras are needed to lock the card fields. The radio button is checked only when
        // type is exactly "ACCOUNT".
        if (!type.isNullOrBlank() && !account.isNullOrBlank()) {
            mViewBinding.radioGroup.isEnabled = false
            mViewBinding.cardNumberValue.isEnabled = false
            mViewBinding.cardNumberValue.setText(account)
            mViewBinding.radioButton.isChecked = type == "ACCOUNT"
        }

        mViewBinding.submit.setOnClickListener {
            it.isClickable = false
            it.postDelayed({ it.isClickable = true }, 500)
            if (checkData()) {
                // checkData has already made sure libraryId is not null. The card type follows the
                // radio button: checked sends "ACCOUNT", anything else sends "IDCARD".
                viewModel.bindCard(
                    libraryId ?: "",
                    mViewBinding.cardNumberValue.text.toString(),
                    mViewBinding.passwordValue.text.toString(),
                    if (mViewBinding.radioButton.isChecked) "ACCOUNT"
                    else "IDCARD"
                )
            }
        }
        mViewBinding.negative.setOnClickListener {
            it.isClickable = false
            it.postDelayed({ it.isClickable = true }, 500)
            finish()
        }

    }

    /**
     * true shows apply, which opens the agreement only for a logged-in user. false shows see,
     * which requests the guide for the current libraryId. null hides both. Only onOptionsSelect
     * calls this, so libraries preselected in init keep the layout's default button state.
     */
    private fun setGotoSubmit(isApplyCard: Boolean?) {
        when (isApplyCard) {
            true -> {
                mViewBinding.apply.visibility = View.VISIBLE
                mViewBinding.see.visibility = View.GONE
                mViewBinding.apply.setOnClickListener {
                    it.isClickable = false
                    it.postDelayed({ it.isClickable = true }, 500)
                    if (mUserHelper.isLogin(this)) {
                        startActivity(Intent(this, ApplyCardAgreementActivity::class.java))
                    }
                }
            }
            false -> {
                mViewBinding.apply.visibility = View.GONE
                mViewBinding.see.visibility = View.VISIBLE
                mViewBinding.see.setOnClickListener {
                    it.isClickable = false
                    it.postDelayed({ it.isClickable = true }, 500)
                    viewModel.getRegistrationGuide(libraryId?:"")
                }
            }
            null -> {
                mViewBinding.apply.visibility = View.GONE
                mViewBinding.see.visibility = View.GONE
            }
        }
    }

    var libraryId: String? = null
    var librarys: List<LibraryEntity>? = null
    /**
     * Fields are checked in order, and only the first empty one shakes. For example, a blank card
     * number with a blank password shakes only the card number row.
     */
    private fun checkData(): Boolean {
        if (libraryId == null) {
            ViewUtils.setViewShake(mViewBinding.txtLibrary, mViewBinding.libraryValue)
        } else if (mViewBinding.cardNumberValue.text.toString().isBlank()) {
            ViewUtils.setViewShake(mViewBinding.cardNumberValue, mViewBinding.txtReaderCardNumber)
        } else if (mViewBinding.passwordValue.text.toString().isBlank()) {
            ViewUtils.setViewShake(mViewBinding.txtPassword, mViewBinding.passwordValue)
        } else {
            return true
        }
        return false
    }

    var mOptionsPickerView: OptionsPickerView<String>? = null
    fun showLibrayList() {
        // The picker is built from librarys on the first open after each list change; the
        // librarysResult observer drops the old picker when librarys is replaced.
        if (mOptionsPickerView == null) {
            val librayNamess = ArrayList<String>()
            librarys?.forEach {
                librayNamess.add(it.name ?: "")
            }
            // this is passed both as the context and as the selection handler, so picks arrive in
            // onOptionsSelect. Names are added in librarys order, so the picked index maps
            // straight back to an entry.
            mOptionsPickerView = getOptionsPicker(this, this, librayNamess)
        }
        mOptionsPickerView?.show()
    }

    @SuppressLint("SetTextI18n")
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        // options1 indexes librarys; the !! below assumes the list behind the picker is still set.
        libraryId = librarys?.get(options1)?.id
        mViewBinding.libraryValue.text = librarys?.get(options1)?.name ?: ""
        ViewUtils.setGone(!librarys!![options1].remark.isNullOrBlank(), mViewBinding.remark)
        mViewBinding.remark.text = "注：" + librarys!![options1].remark?.replace("\\n", "\n")
        setGotoSubmit(librarys!![options1].isApplyCard)
    }

    companion object {
        /**
         * Each extra is put only when it is not null. Remarks go in through putExtra as an
         * ArrayList and are read back with getStringArrayListExtra.
         */
        fun startActivity(
            context: Context, libId: ArrayList<String>? = null,
            libName: ArrayList<String>? = null,
            remarks: ArrayList<String>? = null,
            type: String? = null,
            account: String? = null,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, ReaderCardBindActivity::class.java).apply {
                libId?.run {
                    putStringArrayListExtra("lib_ids", this)
                }
                libName?.run {
                    putStringArrayListExtra("libNames", this)
                }

                type?.run {
                    putExtra("type", type)
                }
                account?.run {
                    putExtra("account", account)
                }
                remarks?.run {
                    putExtra("remarks", this)
                }
            }
            // With a launcher the caller receives the RESULT_OK set after a successful bind;
            // without one the screen starts plainly and no result is delivered.
            launcher?.run {
                this.launch(intent)
            } ?: context.startActivity(intent)
        }
    }

    /**
     * Title text comes from the bind_reader_card string resource.
     */
    override fun getTitleSting(): String {
        return getString(R.string.bind_reader_card)
    }
}
