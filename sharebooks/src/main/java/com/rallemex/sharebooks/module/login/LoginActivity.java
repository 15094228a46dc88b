/*
 * Signs a user in either by phone number with an SMS code or through a third-party app account,
 * and routes each outcome back to the screen. Clicks reach onClick, which starts
 * requestVerifyCode, attemptLogin (which later calls doLogin) or thirdPartyLogin (which chains
 * into onThirdPartyLoginStart and then postOtherLogin). Each HTTP callback runs off the main
 * thread, puts a status text into a Message and posts it to LoginHandler. LoginHandler dismisses
 * the progress dialog and picks its reaction from currentAction, which each flow sets before it
 * sends. Success paths write the user id and token into MyApplication and SpUtil. Back navigation
 * and the handler's success branches open MainActivity when MyApplication.loginFromSplash is
 * "YES", and clear that flag.
 */
package com.rallemex.sharebooks.module.login;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.InputValidator;
import com.rallemex.libs.util.SkipCountDownTimer;
import com.rallemex.libs.util.SpUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.home.MainActivity;
import com.rallemex.sharebooks.module.mine.manager.BandIdCard;
import com.rallemex.sharebooks.module.mine.manager.BandingTel;
import com.rallemex.sharebooks.network.HttpClient;
import com.liulishuo.share.OAuthUserInfo;
import com.liulishuo.share.ShareLoginSDK;
import com.liulishuo.share.SsoLoginManager;
import com.liulishuo.share.SsoUserInfoManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    //登录验证码
    @BindView(R.id.edit_tel) EditText editTel;
    @BindView(R.id.edit_verify) EditText editVerify;
    @BindView(R.id.txt_verify) TextView txtVerify;
    //用户协议
    @BindView(R.id.checkbox) CheckBox checkbox;
    @BindView(R.id.tool_bar) Toolbar toolBar;

    /**
     * Countdown shown on txtVerify while a code request runs. It is replaced on every request, and
     * LoginHandler ends it early when a request fails with what 400.
     */
    private SkipCountDownTimer verifyTimer;
    /**
     * Set to be non-cancelable in initViews, so it stays up until LoginHandler dismisses it on the
     * next message.
     */
    private ProgressDialog progressDialog;
    //缓存描述的当前请求
    private String currentAction = "";

    /**
     * Created with the default constructor while the activity is built on the main thread.
     * Messages posted from OkHttp threads are therefore handled on the main thread, where views
     * and toasts can be touched.
     */
    private LoginHandler handler = new LoginHandler(this);

    /**
     * The weak reference lets a finished LoginActivity be collected while a reply is still queued.
     * Each reply is recognised by comparing msg.obj's text, so the strings checked here must match
     * the ones the callbacks put in.
     */
    private static class LoginHandler extends Handler {
        private WeakReference<LoginActivity> activityRef;

        LoginHandler(LoginActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LoginActivity activity = activityRef.get();
            // Drops the message when the activity is gone or finishing. doLogin's BandIdCard
            // branch calls finish() before it posts, so that reply ends here with no toast.
            if (activity == null || activity.isFinishing()) return;
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }

            // A null obj comes from sendEmptyMessage(0) after a non-2xx response, or from an
            // unmatched code or a parse error. Such a message only closes the dialog.
            if (msg.obj != null) {
                // Reads currentAction as it stands when the message arrives, which is the last
                // action the user started.
                switch (activity.currentAction) {
                    case "验证码":
                        // "key" is the marker that requestVerifyCode posts on code 200, after it
                        // has stored the key in MyApplication.verifyKey.
                        if (msg.obj.toString().equals("key")) {
                            ToastUtil.showShort("验证码已发送，请注意查收");
                        } else {
                            // what 400 is set only by requestVerifyCode failures: a network error,
                            // or codes 201 to 203. In that case the running countdown is ended
                            // through its onFinish and cancel.
                            if (msg.what == 400 && activity.verifyTimer != null) {
                                activity.verifyTimer.onFinish();
                                activity.verifyTimer.cancel();
                            }
                            ToastUtil.showShort(msg.obj.toString());
                        }
                        break;
                    case "登录":
                        // On phone login success, a login that started from the splash flow
                        // continues to MainActivity; otherwise the stored verify key is cleared.
                        // In both cases the screen closes, and the toast below still shows.
                        if (msg.obj.toString().equals("登录成功")) {
                            if (MyApplication.loginFromSplash.equals("YES")) {
                                MyApplication.loginFromSplash = "";
                                ActivityUtils.startActivity(activity, new Intent(activity, MainActivity.class));
                            } else {
                                MyApplication.verifyKey = "";
                            }
                            activity.finish();
                        }
                        ToastUtil.showShort(msg.obj.toString());
                        break;
                    case "三方登录":
                        // "注册成功" comes from otherLogin code 200 and marks an account that has no
                        // record yet. BandingTel receives the account set in
                        // onThirdPartyLoginStart and the type read from the reply.
                        if (msg.obj.toString().equals("注册成功")) {
                            Intent intent = new Intent(activity.context, com.rallemex.sharebooks.module.mine.manager.BandingTel.class);
                            intent.putExtra("account", activity.account);
                            intent.putExtra("type",activity.accountType);
                            ActivityUtils.startActivity(activity, intent);
                            activity.finish();
                        } else if (msg.obj.toString().equals("登录成功")) {
                            if (MyApplication.loginFromSplash.equals("YES")) {
                                MyApplication.loginFromSplash = "";
                                ActivityUtils.startActivity(activity, new Intent(activity, MainActivity.class));
                            }
                            activity.finish();
                        }
                        ToastUtil.showShort(msg.obj.toString());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void initViews() {
        // The dialog ignores both outside touches and the back key, so only code can close it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        setupToolbar();
    }

    /**
     * 设置ToolBar
     */
    private void setupToolbar() {
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.icon_back2);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing a login that started from the splash flow opens MainActivity first. The
                // flag is cleared so that this happens only once.
                if (MyApplication.loginFromSplash.equals("YES"))  {
                    MyApplication.loginFromSplash = "";
                    ActivityUtils.startActivity(LoginActivity.this, new Intent(LoginActivity.this.context, MainActivity.class));
                }
                finish();
            }
        });

        //针对 API 21、22 调整导航图标的左边距
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            // Adds a 36 px left padding, but only on those two API levels.
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    /**
     * 1/请求获取验证码
     */
    private void requestVerifyCode() {
        // Set first, so the handler reads the next reply as a verify-code reply.
        currentAction = "验证码";
        //获取焦点
        editVerify.setFocusable(true);
        editVerify.requestFocus();
        // Only emptiness is checked here. A badly formatted number is reported by the server as
        // code 203.
        if (editTel.getText().toString().trim().isEmpty()) {
            ToastUtil.showShort("手机号码不能为空");
        } else {
            if (progressDialog != null) {
                progressDialog.setMessage("获取验证码中...");
                progressDialog.show();
            }
            // The countdown starts before the request is sent: 60000 ms in total with 1000 ms
            // ticks, which gives 60 ticks shown on txtVerify.
            verifyTimer = new SkipCountDownTimer(txtVerify,"login",60000, 1000);
            verifyTimer.start();

            FormBody request = new FormBody.Builder()
                    .add("tel", editTel.getText().toString())
                    .build();
            new HttpClient().post("http://www.api.example/Port/Index/sendVerify", request, new Callback() {
                // One Message per request. Whichever callback runs fills it in.
                Message message = new Message();

                @Override
                public void onFailure(Call call, IOException e) {
                    message.obj = "网络异常，稍后再试";
                    message.what = 400;
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // string() reads the whole body. The finally block below then closes it.
                        String data = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // Codes other than 200 to 203, or a missing "code", leave obj null, so
                            // the handler only closes the dialog.
                            switch (jsonObject.getString("code")) {
                                case "200":
                                    MyApplication.verifyKey = jsonObject.getString("key");
                                    message.obj = "key";
                                    break;
                                case "201":
                                    message.obj = "参数错误";
                                    message.what = 400;
                                    break;
                                case "202":
                                    message.obj = "验证码发送失败";
                                    message.what = 400;
                                    break;
                                case "203":
                                    message.obj = "手机号码格式不正确";
                                    message.what = 400;
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            response.body().close();
                            // Posts whether or not parsing succeeded, so every 2xx reply reaches
                            // LoginHandler.
                            handler.sendMessage(message);
                        }
                    } else {
                        // Non-2xx status: this only shows a toast, posted to the UI thread.
                        showNetworkError();
                    }
                }
            });
        }
    }

    private void showNetworkError() {
        // Called from OkHttp callback threads, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort("访问服务器失败！");
            }
        });
    }

    /**
     * 2/点击登录，验证是否符合输入规范
     */
    private void attemptLogin(){
        currentAction = "登录";
        // The checks run in order and stop at the first failure, each with its own toast: empty
        // number, bad number format, empty code, bad code format, then an unchecked agreement box.
        if (editTel.getText().toString().trim().isEmpty()) {
            ToastUtil.showShort("手机号码不能为空");
        } else if (!InputValidator.isPhoneNumber(editTel.getText().toString())) {
            ToastUtil.showShort("手机号码格式不正确");
        } else if (editVerify.getText().toString().trim().isEmpty()) {
            ToastUtil.showLong("验证码不能为空");
        } else if (!InputValidator.isVerifyCode(editVerify.getText().toString())) {
            ToastUtil.showShort("验证码格式不正确");
        } else if (!checkbox.isChecked()) {
            ToastUtil.showShort("您需要同意用户协议才能登录");
        } else {
            //显示登录中的弹窗
            if (progressDialog != null) {
                progressDialog.setMessage("登录中...");
                progressDialog.show();
            }
            // A new Handler made on the main thread runs doLogin there 1000 ms later, while the
            // dialog is showing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doLogin();
                }
            }, 1000);
        }
    }

    /**
     * 3/开始登录
     * 登录成功后，若 state 为 NO 且 authen 为 YES，跳转 BandIdCard
     */
    private void doLogin(){
        // Sends the code together with the key saved from the last sendVerify reply, plus the
        // device registration id. Replies 203 and 204 mean a wrong code and an expired code.
        FormBody request = new FormBody.Builder()
                .add("tel", editTel.getText().toString())
                .add("verify", editVerify.getText().toString())
                .add("key", MyApplication.verifyKey)
                .add("login_type","android")
                .add("device_id", MyApplication.registrationId)
                .build();

        new HttpClient().post("https://www.api.example/Port/Index/login", request, new Callback() {
            Message message = new Message();
            @Override
            public void onFailure(Call call, IOException e) {
                // Posted with a null what, so LoginHandler shows this text as a toast under the 登录
                // branch.
                message.obj = "连接服务器失败";
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String data = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        switch (jsonObject.getString("code")) {
                            case "200":
                                // obj is set before the parsing below. A JSONException thrown by
                                // getJSONObject or getString is caught and overwrites obj with
                                // 登录失败.
                                message.obj = "登录成功";
                                JSONObject jsonObject1 = jsonObject.getJSONObject("info");
                                MyApplication.userId = jsonObject1.getString("guid");

                                // Persists the login: LoginType TEL marks a phone login, and ID
                                // and appToken mirror the MyApplication fields.
                                SpUtil.getInstance().put("LoginType", "TEL");
                                SpUtil.getInstance().put("IsLogin", true);
                                SpUtil.getInstance().put("ID", MyApplication.userId);
                                MyApplication.appToken = jsonObject1.optString("app_token");
                                SpUtil.getInstance().put("appToken", MyApplication.appToken);
                                Calendar cal = Calendar.getInstance();
                                int year = cal.get(Calendar.YEAR);
                                int month = cal.get(Calendar.MONTH);
                                int day = cal.get(Calendar.DAY_OF_MONTH);
                                // Stored as year-month-day joined by hyphens, using the raw
                                // Calendar field values without zero padding.
                                String startTime = String.valueOf(year)+"-"+month+"-"+day;
                                SpUtil.getInstance().put("startTime", startTime);

                                // optString returns an empty string for a missing key, so an
                                // absent field simply fails the equals test below.
                                String state = jsonObject1.optString("state");
                                String authen = jsonObject1.optString("authen");
                                if (state != null && authen != null){
                                    // state NO together with authen YES sends the user to
                                    // BandIdCard. The "name" extra is YES when the login came from
                                    // the splash flow.
                                    if (state.equals("NO") && authen.equals("YES")){
                                        Intent intent = new Intent(LoginActivity.this.context, BandIdCard.class);
                                        if (MyApplication.loginFromSplash.equals("YES")) {
                                            intent.putExtra("name", "YES");
                                            // BandIdCard opens MainActivity itself; the reply's handler must not open it over the form.
                                            MyApplication.loginFromSplash = "";
                                        } else {
                                            intent.putExtra("name", "NO");
                                        }
                                        // Runs on the OkHttp thread. Because finish() happens
                                        // before the message is posted in finally, LoginHandler
                                        // drops that message.
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                                break;
                            case "201":
                                message.obj = "参数错误";
                                break;
                            case "202":
                                message.obj = "登录失败";
                                break;
                            case "203":
                                message.obj = "验证码输入错误";
                                break;
                            case "204":
                                message.obj = "验证码已过期";
                                break;
                            case "205":
                                message.obj = "网络错误";
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message.obj = "登录失败";
                    } finally {
                        response.body().close();
                        handler.sendMessage(message);
                    }
                } else {
                    showNetworkError();
                    // The empty message only makes LoginHandler dismiss the dialog.
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick({R.id.txt_verify, R.id.btn_login, R.id.txt_rule, R.id.rb_weixin, R.id.rb_weibo ,R.id.rb_qq})
    public void onClick(View view) {
        switch (view.getId()) {
            //查看用户协议
            case R.id.txt_rule:
                // Opens the agreement page without changing currentAction.
                ActivityUtils.startActivity(LoginActivity.this, new Intent(context, RuleActivity.class));
                break;
            //获取验证码
            case R.id.txt_verify:
                requestVerifyCode();
                break;
            //开始登陆
            case R.id.btn_login:
                attemptLogin();
                break;
            //第三方微信登录
            case R.id.rb_weixin:
                showDialog();
                // The chosen app must be installed before the SSO flow starts. If it is not, the
                // dialog opened by showDialog is closed again and nothing is sent.
                if (!ShareLoginSDK.isWeiXinInstalled(context)) {
                    ToastUtil.showShort("你还未安装微信应用");
                    dismissDialog();
                    return;
                }
                // The first argument is the type code posted to the server and saved as LoginType.
                // The second names the platform for SsoLoginManager.
                thirdPartyLogin("WX", "WEIXIN");
                break;
            //微博登录
            case R.id.rb_weibo:
                showDialog();
                if (!ShareLoginSDK.isWeiBoInstalled(context)) {
                    ToastUtil.showShort("你还未安装微博应用");
                    dismissDialog();
                    return;
                }
                thirdPartyLogin("WB", "WEIBO");
                break;
            case R.id.rb_qq:
                showDialog();
                if (!ShareLoginSDK.isQQInstalled(context)) {
                    ToastUtil.showShort("你还未安装QQ应用");
                    dismissDialog();
                    return;
                }
                thirdPartyLogin("QQ", "QQ");
                break;
            default:
                break;
        }
    }

    /**
     * 4/第三方登录
     * @param loginType 登录类型
     * @param appType 应用类型
     */
    private void thirdPartyLogin(final String loginType, final String appType) {
        // On success the dialog is closed, and appType, userId and userName are passed on to
        // onThirdPartyLoginStart in that order after loginType. Cancel and error each only close
        // the dialog and show a toast.
        SsoLoginManager.login(this, appType, new SsoLoginManager.LoginListener() {
            @Override
            public void onSuccess(String userId, String userName, long expiresAt, @Nullable String refreshToken) {
                super.onSuccess(userId, userName, expiresAt, refreshToken);
                dismissDialog();
                onThirdPartyLoginStart(loginType,appType,userId,userName);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dismissDialog();
                ToastUtil.showShort("取消登录");
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                dismissDialog();
                ToastUtil.showShort("登录失败");
            }
        });
    }

    /**
     * 5/第三方登录成功，获取第三方用户信息
     * @param loginType 登录类型
     */
    private void onThirdPartyLoginStart(final String loginType, final String openId, final String accessToken, final String refreshToken) {
        // The three arguments after loginType go to SsoUserInfoManager in the order they arrive.
        // On success the platform's user id is stored in account, which LoginHandler later hands
        // to BandingTel. On error only a toast is shown.
        SsoUserInfoManager.getUserInfo(context, openId, accessToken, refreshToken, new SsoUserInfoManager.UserInfoListener() {
            @Override
            public void onSuccess(@NonNull OAuthUserInfo thirdPartyUser) {
                account = thirdPartyUser.userId;
                postOtherLogin(loginType, thirdPartyUser.userId, thirdPartyUser.nickName, thirdPartyUser.headImgUrl);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtil.showShort("获取第三方信息失败");
            }
        });
    }

    /**
     * Set by the third-party flow: account from the SSO user info, accountType from the otherLogin
     * reply. Both are read by LoginHandler when registration succeeds.
     */
    private String account, accountType;
    /**
     * 6/请求第三方登录
     * @param type 登录类型 QQ/WX/WB
     * @param account 第三方账号
     * @param nickname 昵称
     * @param img 头像
     */
    private void postOtherLogin(final String type , String account, String nickname, String img) {
        //显示等待弹窗
        if (progressDialog != null) {
            progressDialog.setMessage("登录中...");
            progressDialog.show();
        }
        // Set after the dialog shows and before sending, so LoginHandler treats the reply as a
        // third-party login.
        currentAction = "三方登录";
        FormBody request = new FormBody.Builder()
                .add("type", type)
                .add("account", account)
                .add("nickname", nickname)
                .add("img", img)
                .add("login_type","android")
                .build();

        new HttpClient().post("http://www.api.example/Port/Index/otherLogin", request, new Callback() {
            Message message = new Message();
            @Override
            public void onFailure(Call call, IOException e) {
                // Posted with a null what, so LoginHandler shows this text as a toast.
                message.obj = "网络连接失败，";
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String data = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // info is read before the code switch. A reply without it throws, leaving
                        // obj null, so the handler only closes the dialog.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("info");
                        switch (jsonObject.getString("code")) {
                            // 200 means a new account; its type is kept for the BandingTel screen
                            // that LoginHandler opens.
                            case "200":
                                message.obj = "注册成功";
                                accountType = jsonObject1.getString("type");
                                break;
                            case "202":
                                message.obj = "注册失败";
                                break;
                            // 206 means an existing account. It stores guid and token as the phone
                            // flow does, with LoginType set to the code passed in, such as WX.
                            case "206":
                                message.obj = "登录成功";
                                MyApplication.userId = jsonObject1.getString("guid");
                                MyApplication.appToken = jsonObject1.optString("app_token");
                                SpUtil.getInstance().put("appToken", MyApplication.appToken);
                                SpUtil.getInstance().put("LoginType", type);
                                SpUtil.getInstance().put("IsLogin", true);
                                SpUtil.getInstance().put("ID", MyApplication.userId);
                                break;
                            case "207":
                                message.obj = "登录失败";
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        response.body().close();
                        handler.sendMessage(message);
                    }
                } else {
                    showNetworkError();
                    // The empty message only makes LoginHandler dismiss the dialog.
                    handler.sendEmptyMessage(0);
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back on key-down closes the screen, opening MainActivity first for a splash login, and
        // still passes the event to super. The menu key is consumed on both key-down and key-up.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (MyApplication.loginFromSplash.equals("YES")) {
                MyApplication.loginFromSplash = "";
                ActivityUtils.startActivity(this, new Intent(context, MainActivity.class));
            }
            finish();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
