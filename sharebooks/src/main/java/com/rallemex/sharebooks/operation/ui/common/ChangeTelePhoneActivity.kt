/*
 * First step of changing the bound phone number. The screen shows the current account and, on a
 * throttled submit, asks the presenter for a verification code. The request carries the account,
 * an MD5 of the account joined with Constant.KEY, and the type "CHANGE". When the presenter
 * replies through getVerifyCode and checkData accepts the reply, a toast says where the code went.
 * The screen then opens ChangeTelePhoneActivity2 and finishes, so Back skips this step.
 */
package com.rallemex.sharebooks.operation.ui.common

import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.ChangeTelePresenter
import com.rallemex.sharebooks.util.EncryptUtils
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import kotlinx.android.synthetic.main.activity_change_tele_phone.*

class ChangeTelePhoneActivity : BaseActivity<ChangeTelePresenter>(),CommonViewInterface.ChangeTelePhoneActivityView{


    override fun setLayoutId(): Int = R.layout.activity_change_tele_phone

    // Presenter success callback; navigation happens only when checkData(t) passes.
    override fun getVerifyCode(t: CommonData) {
        if(checkData(t)){
            ToastUtils.showLong("验证码已发送至${mUserHelper.getUseAccount()},请填入验证码")
            startActivity(mContext,ChangeTelePhoneActivity2::class.java)
            finish()
        }
    }

    override fun setActivityComponent(appComponent: AppComponent){
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)

    }

    override fun fail(code: Int, e: Throwable) {
        // Whether the error code equals zero is passed to showFailText as its third argument.
        showFailText(null,e,code == 0)
    }

    override fun init() {
        initStatusBar(all_title_bar)
        txt_bar_title.text = "修改绑定手机号码"
        user_telephone.text = mUserHelper.getUseAccount()

        RxViewUtils.throttleFirstClick(submit,object :RxViewUtils.RxViewOnClickListener{

            override fun onClick(view: View) {
                // The digest is built from the same stored account that is sent in plain form on
                // the next line.
                val md5Account = EncryptUtils.encryptMD5ToString(mUserHelper.getUseAccount()+Constant.KEY)
                mPresenter.getVerifyCode(mUserHelper.getUseAccount(),md5Account,"CHANGE")
            }
        })

    }

}
