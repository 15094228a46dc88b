/*
 * Settings screen: rows open the about, feedback and common-questions screens, open this app's
 * page in a market app, share a download link, or log out. The share popup and the exit dialog are
 * built on first use and then reused. Logging out runs through onResult, which this activity
 * receives as the dialog's listener. onResult clears the login state in memory and in SpUtil, then
 * closes the screen.
 */
package com.rallemex.sharebooks.module.mine.set;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liulishuo.share.SsoShareManager;
import com.liulishuo.share.content.ShareContentWebPage;
import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.SpUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.common.callback.CallBack;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.view.popwindow.ShareAppPopupWindow;
import com.rallemex.sharebooks.widget.dialog.AlertDialog;

/**
 * 设置: about us, feedback, common questions, rate the app in the market, share the app, log out.
 */
public class MySet extends BaseActivity implements AlertDialog.OnDialogResultListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    /**
     * Created on the first exit tap and shown again on later taps; onResult depends on it being
     * set.
     */
    private AlertDialog exitDialog;
    /**
     * Created, together with its click callback, on the first share tap and reused afterwards.
     */
    private ShareAppPopupWindow sharePopup;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_set;
    }

    @Override
    protected void initViews() {
        toolBar.setTitle("");
        toolbarTitle.setText("设置");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    @OnClick({R.id.lin_about_us, R.id.lin_feed_back, R.id.lin_question, R.id.lin_top_us, R.id.lin_share_app, R.id.lin_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_about_us:
                ActivityUtils.startActivity(this, new Intent(this, AboutWe.class));
                break;
            case R.id.lin_feed_back:
                ActivityUtils.startActivity(this, new Intent(this, FeedBack.class));
                break;
            case R.id.lin_question:
                ActivityUtils.startActivity(this, new Intent(this, FaceQuestion.class));
                break;
            case R.id.lin_top_us:
                // The market: URI with this package's name opens the app's store page. If no
                // installed app handles it, ActivityNotFoundException is caught and a toast is
                // shown instead of crashing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show("您还未安装应用市场");
                }
                break;
            case R.id.lin_share_app:
                showSharePopup();
                break;
            case R.id.lin_exit:
                if (exitDialog == null) {
                    // The final argument registers this activity as the result listener, so both
                    // buttons end up in onResult.
                    exitDialog = new AlertDialog(this, "提示", "确定退出当前账号吗？", "退出", "取消",
                            R.color.txt_main_color, R.color.txt_color_6, true, 0, this);
                }
                exitDialog.show();
                break;
        }
    }

    private void showSharePopup() {
        if (sharePopup == null) {
            sharePopup = new ShareAppPopupWindow(this);
            sharePopup.setOnClickListener(new CallBack() {
                @Override
                public void doNext(int position) {
                    // The order of the four targets must match the popup's item order. The popup
                    // position is treated as 1-based: position 1 picks types[0], and position 4
                    // picks types[3].
                    String[] types = {"WEIXIN_FRIEND", "WEIXIN_FRIEND_ZONE", "QQ_FRIEND", "WEIBO_TIME_LINE"};
                    // The app logo bitmap from MyApplication is passed for both bitmap arguments
                    // of the web page.
                    ShareContentWebPage webPage = new ShareContentWebPage("阅享", "阅享易栈，好书共享",
                            "http://www.books.example/Home/Share/appDownload",
                            MyApplication.from(context).logoBitmapCopy, MyApplication.from(context).logoBitmapCopy);
                    // Each outcome calls super first and then shows its own toast. The listener
                    // only reports the outcome; nothing else on this screen changes.
                    SsoShareManager.share(MySet.this, types[position - 1], webPage, new SsoShareManager.ShareStateListener() {
                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            ToastUtil.show("分享成功");
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            ToastUtil.show("取消分享");
                        }

                        @Override
                        public void onError(String msg) {
                            super.onError(msg);
                            ToastUtil.show("分享失败");
                        }
                    });
                }
            });
        }
        sharePopup.show();
    }

    @Override
    public void onResult(int id, boolean confirm) {
        // The dialog is dismissed on either button. Only a confirm changes any state.
        exitDialog.dismiss();
        if (confirm) {
            // Logout clears the in-memory user id and token, then resets every stored login key:
            // LoginType, IsLogin, ID, appToken and id_card. Another screen reading any one of
            // these keys sees a logged-out state.
            MyApplication.userId = "";
            MyApplication.appToken = "";
            SpUtil.getInstance().put("LoginType", "");
            SpUtil.getInstance().put("IsLogin", false);
            SpUtil.getInstance().put("ID", "");
            SpUtil.getInstance().put("appToken", "");
            SpUtil.getInstance().put("id_card", false);
            ToastUtil.show("已退出登录");
            finish();
        }
    }
}
