/*
 * Binds a phone number to an account in two server round trips. requestVerifyCode posts the number
 * to sendVerify and keeps the returned key. submitBinding then posts the number, the code, that
 * key, and the account and type from the launching Intent to bindAccount. Both OkHttp callbacks
 * boil the reply down to a text in a Message and hand it to ActivityHandler, which reads
 * pendingAction to decide whether the text is a send-code result or a bind result. On a "绑定成功"
 * reply the guid and token go into MyApplication and SpUtil and the screen closes. Leaving by the
 * arrow or BACK goes through a confirm dialog.
 */
package com.rallemex.sharebooks.module.mine.manager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rallemex.libs.util.InputValidator;
import com.rallemex.libs.util.SkipCountDownTimer;
import com.rallemex.libs.util.SpUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.widget.dialog.AlertDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号
 */

public class BandingTel extends AppCompatActivity implements AlertDialog.OnDialogResultListener {

    /**
     * Kept so onDestroy can release the ButterKnife bindings made in onCreate.
     */
    private Unbinder unbinder;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.edit_band_tel)
    EditText editBandTel;
    @BindView(R.id.edit_verify)
    EditText editVerify;
    @BindView(R.id.txt_verify)
    TextView txtVerify;
    @BindView(R.id.btn_banding)
    Button btnBanding;
    @BindView(R.id.rb_right)
    RadioButton rbRight;

    /**
     * Shown only while a bind request is in flight, but ActivityHandler dismisses it on every
     * reply, including send-code replies where it was never shown.
     */
    private ProgressDialog progressDialog;

    /**
     * Built on first use by showExitDialog and reused afterwards, so onResult dismisses the same
     * instance that was shown.
     */
    private AlertDialog dialog;

    /**
     * Holds either "验证码" or "绑定"; ActivityHandler switches on it to decide how to read msg.obj, so
     * it is set before the matching request goes out.
     */
    private String pendingAction;

    /**
     * Taken from a "200" reply of sendVerify; submitBinding refuses to send while it is null and
     * sends it back as "key".
     */
    private String verifyKey;
    /**
     * These two are filled from the "info" object of a bind reply inside the network callback, and
     * copied into MyApplication only when the reply text is exactly "绑定成功".
     */
    private String userGuid;
    private String appToken;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banding_tel);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        unbinder = ButterKnife.bind(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        setupToolbar();
    }

    /**
     * 设置 toolbar
     */

    private void setupToolbar() {
        // Cleared so the default title stays empty and toolbarTitle carries the visible text.
        toolBar.setTitle("");
        toolbarTitle.setText("绑定手机号");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.icon_back2);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow only asks for confirmation; the activity finishes in onResult.
                showExitDialog();
            }
        });
        // Extra left padding of 36 pixels is applied only on API levels 21 and 22.
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    @OnClick({R.id.txt_verify, R.id.btn_banding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_verify:
                requestVerifyCode();
                break;
            case R.id.btn_banding:
                submitBinding();
                break;
        }
    }

    private void submitBinding() {
        // Checks stop at the first failure, in this order: phone format, code format, then whether
        // a code has been requested; only after all three pass is a request built.
        if (!InputValidator.isValidPhone(editBandTel.getText().toString())) {
            ToastUtil.show("电话格式不正确");
        } else if (!InputValidator.isValidVerifyCode(editVerify.getText().toString())) {
            ToastUtil.show("验证码输入错误");
        } else if (verifyKey == null) {
            ToastUtil.show("请先获取验证码");
        } else {
            // Set only once the input passes, so a rejected tap does not change how the next reply is read.
            pendingAction = "绑定";
            if (progressDialog != null) {
                progressDialog.setMessage("绑定中...");
                progressDialog.show();
            }
            // account and type come from the Intent that started this screen; type is stored again
            // as LoginType after a successful bind.
            FormBody requestBody = new FormBody.Builder()
                    .add("tel", editBandTel.getText().toString())
                    .add("account", getIntent().getStringExtra("account"))
                    .add("type", getIntent().getStringExtra("type"))
                    .add("verify", editVerify.getText().toString())
                    .add("key", verifyKey)
                    .build();

            new HttpClient().post("https://www.server.example/Port/Index/bindAccount", requestBody, new Callback() {
                // Each request gets its own Message, filled by whichever callback runs and sent
                // once to the handler.
                Message message = new Message();

                @Override
                public void onFailure(Call call, IOException e) {
                    message.obj = "网络异常，稍后再试";
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String responseStr = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(responseStr);
                            // optJSONObject gives null when "info" is absent, leaving userGuid and
                            // appToken as they were; inside info a missing "guid" throws and
                            // becomes the parse-failure text, while a missing "app_token" gives an
                            // empty string.
                            JSONObject infoObj = jsonObject.optJSONObject("info");
                            if (infoObj != null) {
                                userGuid = infoObj.getString("guid");
                                appToken = infoObj.optString("app_token");
                            }
                            // The server's msg text is passed on unchanged; ActivityHandler treats
                            // exactly "绑定成功" as success.
                            message.obj = jsonObject.getString("msg");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            message.obj = "数据解析失败";
                        } finally {
                            // The finally block runs after both the parsed and the failed path, so
                            // every 2xx reply closes the body and delivers exactly one message.
                            response.body().close();
                            handler.sendMessage(message);
                        }
                    } else {
                        // A non-2xx status sends the error text to the handler, which shows it.
                        response.close();
                        message.obj = "访问服务器失败！";
                        handler.sendMessage(message);
                    }
                }
            });
        }
    }

    private void requestVerifyCode() {
        // Set before the input checks, so the next handler message is read as a send-code result.
        pendingAction = "验证码";
        // Focus moves to the code field on every tap, even when the phone check below fails.
        editVerify.setFocusable(true);
        editVerify.requestFocus();

        // A blank number gets a toast, while a non-empty but malformed one gets an inline error on
        // the field instead.
        if (editBandTel.getText().toString().trim().isEmpty()) {
            ToastUtil.show("电话不能为空");
        } else if (!InputValidator.isValidPhone(editBandTel.getText().toString())) {
            editBandTel.setError("电话格式不正确");
        } else {

            // 刷新倒计时
            new SkipCountDownTimer(txtVerify, "login", 60 * 1000, 1000).start();
            // The countdown on txtVerify has already started at this point, so it runs even if the
            // send later fails.
            FormBody requestBody = new FormBody.Builder()
                    .add("tel", editBandTel.getText().toString())
                    .build();

            new HttpClient().post("https://www.server.example/Port/Index/sendVerify"
                    , requestBody, new Callback() {

                        android.os.Message message = new android.os.Message();

                        @Override
                        public void onFailure(Call call, IOException e) {
                            message.obj = "网络异常，稍后再试";
                            handler.sendMessage(message);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            if (response.isSuccessful()) {
                                JSONObject jsonObject;
                                String responseStr = response.body().string();
                                try {
                                    jsonObject = new JSONObject(responseStr);
                                    // Example: {"code":"200","key":"k1"} stores k1 in verifyKey
                                    // and sends the marker "key", which the handler turns into the
                                    // sent-code toast; {"code":"203"} sends the format-error text;
                                    // a reply with no "code" throws and yields the parse-failure
                                    // text.
                                    String code = jsonObject.getString("code");
                                    switch (code) {
                                        case "200":
                                            verifyKey = jsonObject.getString("key");
                                            message.obj = "key";
                                            break;
                                        case "201":
                                            message.obj = "参数错误";
                                            break;
                                        case "202":
                                            message.obj = "验证码发送失败";
                                            break;
                                        case "203":
                                            message.obj = "电话号码格式不正确";
                                            break;
                                        // Any other code reports the same failure text as "202".
                                        default:
                                            message.obj = "验证码发送失败";
                                            break;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    message.obj = "数据解析失败";
                                } finally {
                                    response.body().close();
                                    handler.sendMessage(message);
                                }
                            } else {
                                response.close();
                                // A non-2xx reply skips the handler; showNetworkError posts its
                                // toast through runOnUiThread, so it reaches the main thread
                                // whatever thread this callback runs on.
                                showNetworkError();
                            }
                        }
                    });
        }
    }

    /**
     * 显示网络访问失败信息
     */

    private void showNetworkError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("访问服务器失败！");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
        }
        // Returns false for every key without calling super, so the superclass's key handling
        // never runs; BACK opens the confirm dialog instead.
        return false;
    }

    private void showExitDialog() {
        // Built once with this activity as the result listener, so onResult below receives the
        // choice.
        if (dialog == null) {
            dialog = new AlertDialog(this, "提示"
                    , "确定取消此次绑定吗？", "确定", "取消"
                    , R.color.txt_main_color, R.color.txt_color_6, true, 0, this);
        }
        dialog.show();
    }

    @Override
    public void onResult(int what, boolean confirm) {
        // Only a confirmed choice is acted on; the dialog is dismissed before finish so its window
        // is not left open on a finished activity.
        if (confirm) {
            dialog.dismiss();
            BandingTel.this.finish();
        }
    }


    /**
     * Created while the activity is constructed on the main thread, so the no-argument Handler
     * constructor ties it to the main looper and handleMessage runs there.
     */
    private ActivityHandler handler = new ActivityHandler(this);

    /**
     * A static nested class holding a weak reference, so a queued message does not keep a closed
     * activity in memory.
     */
    private static class ActivityHandler extends Handler {

        private WeakReference<BandingTel> activityRef;

        ActivityHandler(BandingTel activity) {
            this.activityRef = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {

            BandingTel activity = activityRef.get();
            // Replies that arrive after the activity was collected or began finishing are dropped.
            if (activity != null && !activity.isFinishing()) {

                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }

                // A switch on a String compares with equals; a value that matches neither case
                // does nothing.
                switch (activity.pendingAction) {
                    case "验证码":
                        // "key" is the marker set by the "200" branch of requestVerifyCode; every
                        // other text is an error and is shown as is.
                        if (msg.obj.toString().equals("key")) {
                            ToastUtil.show("验证码已发送，请注意查收");
                        } else {
                            ToastUtil.show(msg.obj.toString());
                        }
                        break;


                    case "绑定":
                        // On success the ids are copied to MyApplication first, then persisted
                        // through SpUtil with IsLogin true, and only then is the screen finished.
                        if (msg.obj.toString().equals("绑定成功")) {
                            MyApplication.userId = activity.userGuid;
                            MyApplication.appToken = activity.appToken;
                            SpUtil.getInstance().put("appToken", MyApplication.appToken);
                            SpUtil.getInstance().put("LoginType",activity.getIntent().getStringExtra("type"));
                            SpUtil.getInstance().put("IsLogin", true);
                            SpUtil.getInstance().put("ID", MyApplication.userId);
                            activity.finish();
                        }
                        // The server text is shown in both outcomes, after finish has been
                        // requested on success.
                        ToastUtil.show(msg.obj.toString());
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.bind returns Unbinder.EMPTY when it has nothing to bind, so only a real
        // binder is unbound.
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }
}
