/*
 * Handles the SMS code step of login: the user types a six-digit code into an edit field, and each
 * digit is mirrored into six separate text views. Submitting, either by the throttled button or by
 * the keyboard action, sends the phone number from the TEL intent extra, the code and a device id
 * to mPresenter, which comes from the Dagger injection in setActivityComponent. The presenter
 * reports back through loginOrRegister on success or fail on error. A successful response
 * registers JPush tags and alias, stores the user's name and avatar in mUserHelper, and logs the
 * user in with a flag taken from the response state.
 */
package com.rallemex.sharebooks.operation.ui.common

import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import cn.jpush.android.api.JPushInterface

import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.LoginOrRegisterBean
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.common.empty.EmptyTextWatcher
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.Login2Presenter
import com.rallemex.sharebooks.util.IMEUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.view.dialog.OkDialog
import kotlinx.android.synthetic.main.activity_login_acitivity3.*

class LoginAcitivity3 : BaseActivity<Login2Presenter>(),
    CommonViewInterface.LoginActivity3View {

    // Does nothing unless checkData accepts the response. If state equals Constant.YES, the user
    // is logged in with the flag true and the screen closes. In every other case the user is
    // logged in with the flag false, and is either shown a dialog leading to ID card entry (when
    // authen is YES) or a toast.
    override fun loginOrRegister(loginOrRegisterBean: LoginOrRegisterBean) {
        if (checkData(loginOrRegisterBean)) {
            if (loginOrRegisterBean.content.jpush != null) {
                // If the response has no tag list, an empty set is still sent to JPush.
                val tags = mutableSetOf<String>()
                if (loginOrRegisterBean.content.jpush.tags != null) {
                    tags.addAll(loginOrRegisterBean.content.jpush.tags)
                }
                setJPushTags(tags)
                setJPushAlias(loginOrRegisterBean.content.jpush.alias)
            }
            val userGuid = loginOrRegisterBean.content.user_info.user_guid
            mUserHelper.setUserName(loginOrRegisterBean.content.user_info.nickname)
            mUserHelper.setUserImgUri(loginOrRegisterBean.content.user_info.head_img)
            val state = loginOrRegisterBean.content.state
            val authen = loginOrRegisterBean.content.authen
            if (Constant.YES == state) {
                mUserHelper.login(
                    userGuid, intent.getStringExtra(TEL), true,
                    loginOrRegisterBean.content.jpush?.alias ?: ""
                )
                finish()
            } else {
                if (Constant.YES == authen) {
                    // Only doNext moves on to AddIDCardActivity and closes this screen; the code
                    // passed to doNext is ignored.
                    OkDialog(this, "请进行实名认证，否则将影响功能的使用。", 0, object : CallBack {
                        override fun doNext(code: Int) {
                            startActivity(this@LoginAcitivity3, AddIDCardActivity::class.java)
                            finish()
                        }
                    }).show()
                } else {
                    ToastUtils.showShort("您已不能实名认证了，请联系管理员")
                }
                // Runs right after the dialog is shown, without waiting for the user to respond to
                // it.
                mUserHelper.login(
                    userGuid, intent.getStringExtra(TEL), false,
                    loginOrRegisterBean.content.jpush?.alias ?: ""
                )

            }
        }
    }


    // A result code of 0 means success; either outcome is only logged and nothing is retried.
    private fun setJPushAlias(alias: String) {
        JPushInterface.setAlias(
            mContext,
            alias
        ) { i, _, _ ->
            if (i != 0) {
                Log.e("alias", "极光登录失败")
            } else {
                Log.e("alias", "极光登录成功")
            }
        }
    }

    // Any nonzero result calls this again with the same tags, with no delay and no retry limit.
    private fun setJPushTags(tags: Set<String>) {
        JPushInterface.setTags(
            mContext,
            tags
        ) { i, _, _ ->
            if (i != 0) {
                setJPushTags(tags)
            }
        }
    }


    companion object {
        /**
         * Intent extra key for the phone number; both login and loginOrRegister read it, so the
         * starting screen must supply it.
         */
        const val TEL = "TEL"
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_login_acitivity3
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent.builder()
            .appComponent(appComponent)
            .commonModule(CommonModule(this))
            .build().inject(this)
    }

    // The error code is ignored; only the throwable is passed on for display.
    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, false)
    }


    override fun init() {
        // Tapping anywhere in the content area brings up the keyboard for the code field.
        RxViewUtils.throttleFirstClick(ll_content,
            RxViewUtils.RxViewOnClickListener {
                IMEUtils.showSoftInput(edit_content)
            })
        RxViewUtils.throttleFirstClick(submit,
            RxViewUtils.RxViewOnClickListener {
                login()
            })
        edit_content.addTextChangedListener(object : EmptyTextWatcher() {

            // Example: with "123" typed, text0 to text2 show 1, 2 and 3, text3 to text5 are
            // cleared, and submit stays disabled until all six digits are entered.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                val content = edit_content.text.toString()
                val length = content.length
                submit.isEnabled = (length == 6)
                val textViews = arrayOf(text0, text1, text2, text3, text4, text5)
                for (i in textViews.indices) {
                    if (length > i) {
                        textViews[i].text =
                            content[i].toString()
                    } else {
                        textViews[i].text = ""
                    }
                }
            }
        })
        edit_content.setOnEditorActionListener { _, _, _ ->
            if (edit_content.text.toString().length == 6) {
                login()
            } else {
                ToastUtils.showShort("请输入6位验证码")
            }
            // Returning true consumes the editor action in every case.
            true
        }
    }

    private fun login() {
        IMEUtils.hideSoftInput(edit_content)
        // android获取一个用于识别不同设备的唯一的ID
        var deviceId = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
        // If ANDROID_ID is empty, the JPush registration ID is used as the device id instead.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = JPushInterface.getRegistrationID(this)
        }
        val tel = intent.getStringExtra(TEL)
        val code = edit_content.text.toString()
        mPresenter.loginOrRegister(tel, code, deviceId)
    }

}
