/*
 * Screen for verifying a user's real name. The submit button is click-throttled and first checks
 * the name and ID-card fields locally. Only if both pass does it ask the presenter to bind the
 * card for the current user. The presenter answers through userBandCard or fail. On an accepted
 * reply the activity marks the user as real-name verified, posts 18 on the RxBus and closes.
 */
package com.rallemex.sharebooks.operation.ui.common

import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.AddIDCardPresenter
import com.rallemex.sharebooks.util.FormatUtil
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ToastUtils
import com.rallemex.sharebooks.util.rx.RxBus
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import kotlinx.android.synthetic.main.activity_add_idcard.*

class AddIDCardActivity : BaseActivity<AddIDCardPresenter>(),CommonViewInterface.AddIDCardActivityView {

  override fun setLayoutId(): Int = R.layout.activity_add_idcard

  // Presenter callback after the bind request; nothing happens unless checkData(t) accepts the
  // response.
  override fun userBandCard(t: CommonData) {
    if(checkData(t)){
      // The flag is set before finish, so any screen that reads it after this one closes sees the
      // verified state.
      mUserHelper.setRealName(true)
      RxBus.getDefault().post(18)
      finish()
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

  override fun fail(code: Int, e: Throwable) {
    showFailText(null,e,false)
  }

  override fun init() {
    initStatusBar(all_title_bar)
    txt_bar_title.text = "实名认证"

    RxViewUtils.throttleFirstClick(submit,object :RxViewUtils.RxViewOnClickListener{

      override fun onClick(view: View) {
        if (checkData()){
          // The field text is sent exactly as typed.
          mPresenter.userBandCard(mUserHelper.getUserId(),use_name.text.toString(),card_edit.text.toString())
        }
      }
    })
  }


  private fun checkData():Boolean{
    // Accepts names of 2 to 100 characters inclusive. For example, a 1-character name fails here
    // and shakes the name field.
    if (use_name.text.toString().length < 2 || use_name.text.toString().length > 100){
      YoYo.with(Techniques.Shake).duration(700).playOn(use_name)
      ToastUtils.showShort("姓名不正确")
      return false
    }
    // Runs only after the name check passes, so at most one field shakes and one toast shows per
    // click.
    if(!FormatUtil.IDCardValidate(card_edit.text.toString())){
      YoYo.with(Techniques.Shake).duration(700).playOn(card_edit)
      ToastUtils.showShort("身份证不合法")
      return false
    }
    return true
  }

}
