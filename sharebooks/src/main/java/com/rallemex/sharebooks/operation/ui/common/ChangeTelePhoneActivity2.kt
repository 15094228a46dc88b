/*
 * Runs both verification-code steps of changing the bound phone number, and picks the step from
 * whether a non-empty telephone extra arrived. With no extra, the six-digit code goes to the
 * presenter's updateAccountFirst, and on success the user moves to ChangeTelePhoneActivity3 to
 * enter a new number. That screen returns here with the new number in TELEPHONE, and the code then
 * goes to updateAccountAgain. On success this clears the session, posts RxMessageObject(2) on
 * RxBus and asks whether to log in again. The presenter reports results through the callbacks, and
 * each one acts only when checkData(t) accepts the response.
 */
package com.rallemex.sharebooks.operation.ui.common

import android.annotation.SuppressLint
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.empty.EmptyTextWatcher
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.ChangeTelePresenter2
import com.rallemex.sharebooks.rx.RxMessageObject
import com.rallemex.sharebooks.util.IMEUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.rx.RxBus
import com.rallemex.sharebooks.view.dialog.CommonDialog
import kotlinx.android.synthetic.main.activity_change_tele_phone2.*

class ChangeTelePhoneActivity2 : BaseActivity<ChangeTelePresenter2>(), CommonViewInterface.ChangeTelePhoneActivityView2 {
    // Second-step result: the new number is bound, so the current session ends on the server,
    // locally and for RxBus listeners, in that order.
    override fun updateAccountAgain(t: CommonData) {
        if(checkData(t)){
            // The user id is read for the server call before mUserHelper.logout() runs locally.
            mPresenter.logout(mUserHelper.getUserId())
            mUserHelper.logout()
            RxBus.getDefault().post(RxMessageObject(2))
            // The dialog asks "changed successfully, log in again?"; which == 0 opens
            // LoginActivity, and every choice finishes this screen.
            CommonDialog(mContext, "已更改成功，是否重新登录？", object:CallBack{
                override fun doNext(which: Int) {
                    if(which == 0){
                        startActivity(mContext, LoginActivity::class.java)
                    }
                    finish()
                }
            }).show()
        }
    }

    // First-step result: the current number's code was accepted, so this screen is replaced by the
    // new-number screen.
    override fun updateAccountFirst(t: CommonData) {
        if(checkData(t)){
            startActivity(mContext, ChangeTelePhoneActivity3::class.java)
            finish()
        }
    }

    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, code == 0)
    }


    companion object {
        const val TELEPHONE = "telephone"
    }

    // Null or empty means the first step, and a non-empty value is the new number for the second
    // step.
    var telephone: String? = null

    override fun init() {
        // A missing extra becomes "", which isNullOrEmpty treats the same as null.
        telephone = intent.getStringExtra(TELEPHONE) ?: ""
        initStatusBar(all_title_bar)
        txt_bar_title.text = "修改绑定手机号码"
        // Only the second step names the target number in the prompt and relabels the submit
        // button.
        if(!telephone.isNullOrEmpty()){
            info.text = "修改绑定手机号码至$telephone,请输入验证码"
            submit.text = "确定"
        }
        // edit_content holds the real input behind the six digit boxes, so tapping the content
        // area opens its keyboard.
        RxViewUtils.throttleFirstClick(ll_content, object : RxViewUtils.RxViewOnClickListener{
            override fun onClick(view: View) {
                IMEUtils.showSoftInput(edit_content)
            }
        })
        RxViewUtils.throttleFirstClick(submit,  object : RxViewUtils.RxViewOnClickListener{
            override fun onClick(view: View) {
                checkData()
            }
        })
        edit_content.addTextChangedListener(object : EmptyTextWatcher() {
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                val edit = edit_content.text.toString()
                val length = edit.length
                // Submit is enabled only at exactly six characters.
                submit.isEnabled = length == 6
                // Mirrors the input into the six boxes; for "123", text0 to text2 show 1, 2 and 3,
                // and text3 to text5 are cleared.
                val list = listOf(text0, text1, text2, text3, text4, text5)
                for (i in list.indices){
                    if(length > i){
                        list[i].text = edit.get(i).toString()
                    }else{
                        list[i].text = ""
                    }
                }
            }
        })

        // The keyboard action submits only when six characters are present and toasts otherwise;
        // returning true consumes the action in both cases.
        edit_content.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if(edit_content.text.toString().length == 6){
                    checkData()
                }else{
                    ToastUtils.showShort("请输入6位验证码")
                }
                return true
            }
        })
    }

    // This no-argument checkData sends the request, unlike the inherited checkData(t) used to
    // accept responses; the empty telephone case is the first step.
    private fun checkData() {
        if(telephone.isNullOrEmpty()) {
            mPresenter.updateAccountFirst(mUserHelper.getUserId(), edit_content.text.toString())
        }else{
            // In this branch telephone is non-empty, so the elvis fallback only satisfies the
            // nullable type.
            mPresenter.updateAccountAgain(mUserHelper.getUserId(), telephone ?: "", edit_content.text.toString())
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_change_tele_phone2

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).commonModule(CommonModule(this)).build().inject(this)
    }
}
