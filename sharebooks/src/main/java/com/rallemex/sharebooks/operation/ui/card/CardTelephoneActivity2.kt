/*
 * Collects a six-character verification code for the number passed under the `TELEPHONE` extra.
 * Each typed character is mirrored into the boxes `text0`…`text5`, and `submit` is enabled only at
 * exactly six characters. Both the submit click and the keyboard action call `checkData()`, which
 * sends the number and code to the presenter. The presenter's success callback `Transaction` sets
 * `RESULT_OK` and closes the screen, and the launching screen turns that into its own result.
 */
package com.rallemex.sharebooks.operation.ui.card

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.empty.EmptyTextWatcher
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.CardTelephonePresenter2
import com.rallemex.sharebooks.util.IMEUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import kotlinx.android.synthetic.main.activity_card_telephone2.*

class CardTelephoneActivity2: BaseActivity<CardTelephonePresenter2>(), CommonViewInterface.CardTelephoneActivityActivity2 {
    override fun setLayoutId(): Int {
        return R.layout.activity_card_telephone2
    }

    companion object {
        /**
         * This is the intent key under which `CardTelephoneActivity` passes the phone number.
         */
        var TELEPHONE = "telephone"
    }
    lateinit var telephone: String

    override fun init() {
        initStatusBar(all_title_bar)
        // The launcher must supply this extra, because `telephone` is a non-null `String`.
        telephone = intent.getStringExtra(TELEPHONE)
        RxViewUtils.throttleFirstClick(ll_content, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                // Tapping the content area brings up the keyboard for the single input field
                // behind the digit boxes.
                IMEUtils.showSoftInput(edit_content)
            }
        })
        edit_content.addTextChangedListener(object : EmptyTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // The whole field is read, not the changed slice `s`.
                val str = edit_content.text.toString()
                val length = str.length
                submit.isEnabled = length == 6
                val textViews =
                        arrayOf(text0, text1, text2, text3, text4, text5)
                // For example, with "12" typed, `text0` shows "1", `text1` shows "2", and
                // `text2`–`text5` are cleared.
                for (i in textViews.indices) {
                    if (length > i) {
                        textViews[i].text = str[i].toString()
                    } else {
                        textViews[i].text = ""
                    }
                }
            }
        })
        edit_content.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            // Returning true consumes every editor action, whatever its id.
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                checkData()
                return true
            }
        })
        RxViewUtils.throttleFirstClick(submit, object : RxViewUtils.RxViewOnClickListener {
            override fun onClick(view: View) {
                checkData()
            }
        })
    }

    private fun checkData() {
        val str = edit_content.text.toString()
        // For example, five characters show the toast and send nothing.
        if (str.length == 6) {
            mPresenter.getCheckData(telephone, str)
        } else {
            ToastUtils.showShort("请输入6位验证码")
        }
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    // `checkData(t)` here is the base-class overload taking `CommonData`, not the private
    // no-argument `checkData()` above.
    override fun Transaction(t: CommonData) {
        if (checkData(t)) {
            // No extra is attached, because the previous screen already holds the number it sent.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, false)
    }
}
