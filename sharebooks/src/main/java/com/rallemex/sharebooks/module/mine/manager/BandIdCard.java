/*
 * Lets a user submit a name and ID card number for real-name verification and reacts to the
 * server's answer. A button click validates the trimmed inputs and shows a non-cancelable progress
 * dialog. One second later it posts the form with the user id and app token. The network callback
 * turns the server's code into a message code and sends it to AuthHandler, which dismisses the
 * dialog and then shows a toast, shows a dialog, or ends the session. When the launching intent's
 * "name" extra is "YES", the paths that close the screen by choice (back, toolbar arrow, success,
 * acknowledged dialog) first start MainActivity.
 */
package com.rallemex.sharebooks.module.mine.manager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.SpUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.home.MainActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BandIdCard extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_id_card)
    EditText editIdCard;

    /**
     * Created once in initViews and shown before the request. It is dismissed by AuthHandler, or
     * on the UI thread in submitAuth when the HTTP reply is not successful.
     */
    private ProgressDialog progressDialog;

    /**
     * Set from the "name" extra in initViews. The value "YES" makes leaving the screen open
     * MainActivity first.
     */
    private String returnToMain = "";

    /**
     * Created while the activity is constructed, so its handleMessage runs on that thread's looper
     * even though the network callback does not.
     */
    private AuthHandler handler = new AuthHandler(this);

    @Override
    protected void initViews() {
        initToolbar();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("认证中...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        returnToMain = getIntent().getStringExtra("name");
    }

    /**
     * Holds the activity only weakly and drops messages once the activity is gone or finishing. In
     * each message, what carries a code chosen in submitAuth and obj carries the text to show.
     */
    private static class AuthHandler extends Handler {
        WeakReference<BandIdCard> activityRef;

        AuthHandler(BandIdCard activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final BandIdCard activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // Every message ends the wait, so the dialog is dismissed before the outcome is
                // handled.
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                switch (msg.what) {
                    // Success records a true "id_card" flag in SpUtil before leaving the screen.
                    case 200:
                        ToastUtil.show(msg.obj.toString());
                        SpUtil.getInstance().put("id_card", true);
                        if (activity.returnToMain.equals("YES")) {
                            ActivityUtils.startActivity(activity, new Intent(activity, MainActivity.class));
                        }
                        activity.finish();
                        break;
                    // Server codes 206 and 207 arrive here. The screen stays open behind a
                    // non-cancelable dialog until the user acknowledges it.
                    case 203:
                        new AlertDialog.Builder(activity)
                                .setIcon(R.mipmap.logo)
                                .setTitle("提示")
                                .setMessage(msg.obj.toString())
                                .setCancelable(false)
                                .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (activity.returnToMain.equals("YES")) {
                                            ActivityUtils.startActivity(activity, new Intent(activity, MainActivity.class));
                                        }
                                        activity.finish();
                                    }
                                })
                                .show();
                        break;
                    // Server code 300 switches the main screen to its home tab, raises the global
                    // session flag and closes this screen without starting MainActivity.
                    case 300:
                        MyApplication.from(activity).mainActivity.showHomeTab();
                        MyApplication.sessionExpired = true;
                        activity.finish();
                        break;
                    // Code 400 lands here, whether it comes from a network failure, an unknown
                    // server code or JSON that cannot be parsed.
                    default:
                        ToastUtil.show(msg.obj.toString());
                        break;
                }
            }
        }
    }

    private void initToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("身份认证");
        toolBar.setNavigationIcon(R.mipmap.icon_back2);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (returnToMain.equals("YES")) {
                    ActivityUtils.startActivity((Activity) context, new Intent(BandIdCard.this, MainActivity.class));
                }
                finish();
            }
        });
        // The extra left padding is applied only on API levels 21 and 22.
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_id_card;
    }

    @OnClick(R.id.btn_band)
    public void onClick() {
        validateAndSubmit();
    }

    // 验证并提交身份认证信息
    private void validateAndSubmit() {
        // Each check stops at the first failure with a toast, so the dialog is never shown for bad
        // input.
        if (editName.getText().toString().trim().isEmpty()) {
            ToastUtil.show("姓名项不能为空");
            return;
        }
        if (editIdCard.getText().toString().trim().isEmpty()) {
            ToastUtil.show("身份证号不能为空");
            return;
        }
        // The length is taken from the trimmed text, matching the value that is submitted.
        if (editIdCard.getText().toString().trim().length() != 15 && editIdCard.getText().toString().trim().length() != 18) {
            // For example, a 17-character number is rejected here while 15 or 18 characters pass.
            // The characters themselves are not checked.
            ToastUtil.show("身份证位数不正确");
            return;
        }

        if (progressDialog != null) {
            progressDialog.show();
        }
        // The fields are read only when submitAuth runs, so edits made during the one-second delay
        // are what gets sent.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                submitAuth();
            }
        }, 1000);
    }

    /*提交用户身份验证信息*/
    private void submitAuth() {
        // The user id and app token come from static fields of MyApplication. The name and card
        // number are trimmed as in validation.
        FormBody request = new FormBody.Builder()
                .add("guid", MyApplication.userId)
                .add("username", editName.getText().toString().trim())
                .add("card", editIdCard.getText().toString().trim())
                .add("app_token", MyApplication.appToken)
                .build();
        HttpClient httpClient = new HttpClient();
        httpClient.post("https://www.books.example/Port/Index/realAuthentication", request, new Callback() {
            // One Message is built per request, filled by whichever callback runs, and handed to
            // AuthHandler.
            Message message = new Message();
            @Override
            public void onFailure(Call call, IOException e) {
                message.obj = "访问服务器失败";
                message.what = 400;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String rs = response.body().string();
                    try {
                        JSONObject response1 = new JSONObject(rs);
                        // Server code 200 stays 200, 206 and 207 become 203, 300 stays 300, and
                        // anything else becomes 400. A missing code throws and falls into the JSON
                        // error branch.
                        switch (response1.getString("code")) {
                            case "200":
                                message.what = 200;
                                break;
                            case "206":
                            case "207":
                                message.what = 203;
                                break;
                            case "300":
                                message.what = 300;
                                break;
                            default:
                                message.what = 400;
                                break;
                        }
                        // optString does not throw when msg is missing, unlike getString above.
                        message.obj = response1.optString("msg");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message.what = 400;
                        message.obj = "访问服务器失败";
                    } finally {
                        response.body().close();
                        handler.sendMessage(message);
                    }
                } else {
                    // A reply that is not successful bypasses the handler, so the dialog is
                    // dismissed here on the UI thread instead.
                    response.body().close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ToastUtil.show("访问服务器失败！");
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Pressing back leaves the screen the same way the toolbar arrow does. The event is still
        // passed to the superclass afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (returnToMain.equals("YES")) {
                    ActivityUtils.startActivity(this, new Intent(this, MainActivity.class));
                }
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
