/*
 * Shows the settings screen and sends each row tap to its screen, with logout handled as confirm
 * dialog, presenter request, then local sign-out. init hides the phone-change and logout rows for
 * guests and registers the tappable rows. The presenter answers the logout request through logout
 * or fail. Only a response that checkData accepts clears the stored user and closes the activity.
 */
package com.rallemex.sharebooks.operation.ui.home

import android.view.View
import com.rallemex.sharebooks.R
import com.rallemex.sharebooks.base.BaseActivity
import com.rallemex.sharebooks.bean.CommonData
import com.rallemex.sharebooks.common.Constant
import com.rallemex.sharebooks.common.callback.CallBack
import com.rallemex.sharebooks.dagger.AppComponent
import com.rallemex.sharebooks.dagger.CommonModule
import com.rallemex.sharebooks.dagger.DaggerCommonComponent
import com.rallemex.sharebooks.http.CommonViewInterface
import com.rallemex.sharebooks.operation.presenter.SetListPresenter
import com.rallemex.sharebooks.operation.ui.common.ChangeTelePhoneActivity
import com.rallemex.sharebooks.util.RxViewUtils
import com.rallemex.sharebooks.util.ViewUtils
import com.rallemex.sharebooks.view.dialog.CommonDialog
import kotlinx.android.synthetic.main.activity_set_list.*

/**
 * 设置：关于我们、常见问题、意见反馈、账号申诉、更换绑定手机号、退出登录
 */
class SetListActivity : BaseActivity<SetListPresenter>(), CommonViewInterface.SetListActivityView {

    override fun setLayoutId(): Int {
        return R.layout.activity_set_list
    }

    override fun setActivityComponent(appComponent: AppComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .commonModule(CommonModule(this))
                .build()
                .inject(this)
    }

    override fun init() {
        initStatusBar(all_title_bar)
        txt_bar_title.text = "设置"
        // Changing the phone number and logging out need a logged-in user.
        ViewUtils.setGone(mUserHelper.isLogin(), change_telephone, login_out)
        // The six views passed here are exactly the ids onClick handles, so a view added to the
        // layout needs to be added both here and in onClick.
        RxViewUtils.throttleFirstClick(this, about_us, problem, feed_back, appeal, change_telephone, login_out)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.about_us -> startActivity(this, AboutUsActivity::class.java)
            R.id.problem -> startActivity(this, ProblemActivity::class.java)
            // Feedback opens only when isLoginAndRealName returns true. Otherwise this tap starts
            // nothing here.
            R.id.feed_back -> if (mUserHelper.isLoginAndRealName(this)) {
                startActivity(this, FeedBackActivity::class.java)
            }
            // Any non-empty ismastuseid puts FeedBackActivity in appeal mode.
            R.id.appeal -> startActivity(this, FeedBackActivity::class.java, arrayOf(FeedBackActivity.ISMASTUSEID), arrayOf(Constant.YES))
            R.id.change_telephone -> startActivity(this, ChangeTelePhoneActivity::class.java)
            // The dialog callback reports the chosen button as an index, and only index 0 sends
            // the logout request with the current user id.
            R.id.login_out -> CommonDialog(mContext, "确定退出登录吗？", CallBack {
                if (it == 0) mPresenter.logout(mUserHelper.getUserId())
            }).show()
        }
    }

    // A response rejected by checkData leaves the local user logged in and the screen open.
    override fun logout(t: CommonData) {
        if (checkData(t)) {
            mUserHelper.logout()
            finish()
        }
    }

    // The code is ignored, so every failure takes the same showFailText path.
    override fun fail(code: Int, e: Throwable) {
        showFailText(null, e, false)
    }
}
