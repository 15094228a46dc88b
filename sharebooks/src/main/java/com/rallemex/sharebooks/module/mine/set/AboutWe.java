/*
 * Shows the app's about screen. On start it displays the installed version name and requests the
 * about text; tapping the version line sends a version check one second later, behind a progress
 * dialog. Both network callbacks report through one AboutHandler, which holds the activity weakly:
 * the about request sets Message.what codes, the version request sets Message.obj strings, and the
 * handler reacts to both fields. The version reply is kept in init, where showUpdateDialog picks a
 * download link and compares version numbers. Confirming the update starts DownLoadService once
 * storage-write permission is held, asking for it first if needed.
 */
package com.rallemex.sharebooks.module.mine.set;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.login.RuleActivity;
import com.rallemex.sharebooks.service.DownLoadService;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.widget.dialog.AlertDialog;
import com.umeng.analytics.AnalyticsConfig;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 关于我们
 */
public class AboutWe extends BaseActivity implements AlertDialog.OnDialogResultListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.txt_app_code)
    TextView txtAppCode;
    @BindView(R.id.txt_about_info)
    TextView info;

    // 服务器详细
    private JSONObject init;
    // 更新包地址
    private String apkUrl = "";
    // 是否强制更新
    private String updateType = "";
    /**
     * Built anew by each showUpdateDialog call; onResult dismisses it, so onResult relies on it
     * having been set there.
     */
    private AlertDialog updateDialog;
    /**
     * Created only when the version line is tapped; the handler dismisses it on every message when
     * non-null, including messages from the about request.
     */
    private ProgressDialog progressDialog;
    // 响应
    private AboutHandler handler = new AboutHandler(AboutWe.this);
    /**
     * Set from the about reply's info object; optJSONObject gives null when that key is absent.
     * The handler reads it only for code 200.
     */
    private JSONObject aboutInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_we;
    }

    /**
     * Sets up the toolbar, shows the installed version name, then starts the about request, whose
     * loading dialog stays up until the handler closes it.
     */
    @Override
    protected void initViews() {
        initToolbar();
        txtAppCode.setText(getVersionText());
        requestAboutInfo();
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("关于我们");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only on API levels 21 and 22 does the toolbar get 36 pixels of left padding; other
        // levels keep the layout's padding.
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    /**
     * 点击事件注册
     */
    @OnClick({R.id.txt_app_code, R.id.txt_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_app_code:
                progressDialog = new ProgressDialog(AboutWe.this);
                progressDialog.setMessage("版本检测中...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                progressDialog.show();
                // The Handler is created on the main thread, so the check runs there one second
                // later, after the progress dialog is already showing; cancelling the dialog does
                // not stop the delayed request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestVersion();
                    }
                }, 1000);
                break;
            case R.id.txt_rule:
                ActivityUtils.startActivity(this, new Intent(this, RuleActivity.class));
                break;
        }
    }

    /**
     * 请求服务器更新信息
     */
    private void requestVersion() {
        // Sends only type=android; the server's reply decides whether an update exists.
        FormBody body = new FormBody.Builder()
                .add("type", "android")
                .build();
        new HttpClient().post("https://www.app.example/Port/VersionNews/versionCheck", body, new Callback() {

            // One Message per request, filled by whichever callback runs and then sent to the
            // handler. It carries its result in obj, and what stays 0, which matches no case in
            // the handler's switch.
            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                // 访问服务器失败
                message.obj = "NOT_UPDATE";
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // For a non-2xx status the Message goes out with obj still null, so the handler
                // only closes dialogs; a toast is shown separately on the UI thread.
                if (response.isSuccessful()) {
                    String reply = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(reply);
                        // Code 200 means info describes a newer build, and any other code is
                        // reported as already up to date. getString throws JSONException when code
                        // is missing, which lands in the catch and reports a server failure.
                        if (jsonObject.getString("code").equals("200")) {
                            // 当前版本信息
                            message.obj = "UPDATE_APP";
                            // init is written before the message is sent, so showUpdateDialog, run
                            // later by the handler, finds it filled.
                            init = jsonObject.getJSONObject("info");
                        } else {
                            // 当前版本已是最新版本
                            message.obj = "NO_UPDATE";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message.obj = "NOT_UPDATE";
                    } finally {
                        // The finally block closes the body and sends the message whether parsing
                        // succeeded or not.
                        response.body().close();
                        handler.sendMessage(message);
                    }
                } else {
                    response.close();
                    handler.sendMessage(message);
                    showNetworkError();
                }
            }
        });
    }

    /**
     * 请求服务器关于我们的信息
     */
    private void requestAboutInfo() {
        // The dialog opened here is closed by the handler's dismissDialog call when any message
        // arrives.
        showDialog();
        FormBody body = new FormBody.Builder()
                .build();
        new HttpClient().post("http://www.app.example/Port/Index/aboutInfo", body, new Callback() {

            // The result is carried in what: 200 for success, 400 for a transport failure, 404 for
            // a bad code or unparsable JSON. obj stays null, so the handler's update branch is
            // skipped.
            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                // 访问服务器失败
                message.what = 400;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String reply = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(reply);
                        // aboutInfo is assigned before the code check, so it holds whatever info
                        // the reply had even when the code is not 200.
                        aboutInfo = jsonObject.optJSONObject("info");
                        if (jsonObject.optString("code").equals("200")) {
                            message.what = 200;
                        } else {
                            message.what = 404;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message.what = 404;
                    } finally {
                        response.body().close();
                        handler.sendMessage(message);
                    }
                } else {
                    // On a non-2xx status what stays 0, so the handler only closes dialogs and the
                    // toast below is the only feedback.
                    response.close();
                    handler.sendMessage(message);
                    showNetworkError();
                }
            }
        });
    }

    /**
     * Posts the toast to the UI thread so the network callbacks can call it directly.
     */
    private void showNetworkError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("访问服务器失败！");
            }
        });
    }

    /**
     * Static with a weak reference, so queued messages do not keep the activity reachable;
     * messages arriving after it is gone or finishing are dropped.
     */
    private static class AboutHandler extends Handler {

        WeakReference<AboutWe> activityRef;

        AboutHandler(AboutWe activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AboutWe activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // Both dialogs are closed for every message, whichever request sent it.
                activity.dismissDialog();
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }
                // 更新
                Object obj = msg.obj;
                // obj is set only by the version request. 'UPDATE_APP' opens the update flow,
                // 'NOT_UPDATE' means the server could not be reached or parsed, and any other
                // value means no newer version.
                if (obj != null) {
                    if (obj.toString().equals("UPDATE_APP")) {
                        activity.showUpdateDialog();
                    } else if (obj.toString().equals("NOT_UPDATE")) {
                        ToastUtil.show("访问服务器失败");
                    } else {
                        ToastUtil.show("当前已是最新版本");
                    }
                }
                // what is set only by the about request; the version request leaves it at 0, which
                // matches no case.
                switch (msg.what) {
                    case 200: // 获取信息成功
                        // Shows the content field, or an empty string when that field is absent.
                        activity.info.setText(activity.aboutInfo.optString("content"));
                        break;
                    case 400: // 访问服务器失败
                        ToastUtil.show("访问服务器失败");
                        break;
                    case 404: // 拉取信息失败
                        ToastUtil.show("拉取信息失败");
                        break;
                }
            }
        }
    }

    /**
     * 请求更新
     */
    private void showUpdateDialog() {
        // Chooses the link for the install channel: the channel's own key in init if present and
        // non-empty, otherwise apk_link. For example, with channel 'abc' and no 'abc' key,
        // optString returns an empty string and apk_link is used.
        try {
            String channel = AnalyticsConfig.getChannel(context);
            // A channel given as the text 'null' is treated the same as an empty one.
            if (!channel.isEmpty() && !channel.equals("null")) {
                apkUrl = init.optString(channel);
                if (apkUrl.isEmpty()) {
                    apkUrl = init.getString("apk_link");
                }
            } else {
                apkUrl = init.getString("apk_link");
            }
            updateType = init.getString("type");
            // version_num arrives as a string and is parsed so it can be compared with the
            // installed versionCode.
            int version = Integer.parseInt(init.getString("version_num"));
            String versionName = init.getString("version_name");
            // 更改描述
            JSONArray jsonArray = init.getJSONArray("prompt_info");
            String content = "";
            // Numbers each prompt line from 1; for ['a','b'] the content becomes '1、a\n2、b\n'.
            for (int i = 0; i < jsonArray.length(); i++) {
                content = content + (i + 1) + "、" + jsonArray.getString(i) + "\n";
            }
            String title = "版本更新" + versionName;
            // Passes this activity as the result listener, so button presses arrive in onResult.
            updateDialog = new AlertDialog(this, title, content, "立即更新",
                    "暂不更新", R.color.txt_main_color, R.color.txt_color_6,
                    false, 0, 200, this);
            // 版本大于当前版本时
            if (version > getVersionCode()) {
                // Only a strictly higher server number shows the dialog; for example, server 12
                // against installed 12 gives the up-to-date toast instead.
                updateDialog.show();
            } else {
                ToastUtil.show("当前已是最新版本");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前application版本号
     *
     * @return 版本号
     */
    public int getVersionCode() {
        // Returns 0 if the package lookup fails, which makes any positive server version count as
        // newer.
        int currentVersionCode = 0;
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            currentVersionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersionCode;
    }

    /**
     * 更新对话框选择
     *
     * @param id      对话框id
     * @param confirm true—>确定，false—>否定
     */
    @Override
    public void onResult(int id, boolean confirm) {
        // The download starts right away only if write-storage permission is already granted.
        // Otherwise request code 1001 routes the answer to onRequestPermissionsResult, which
        // starts the same service.
        if (confirm) {
            // 立即更新
            updateDialog.dismiss();
            // 判断权限
            if (ContextCompat.checkSelfPermission(AboutWe.this,
                    "android.permission.WRITE_EXTERNAL_STORAGE") !=
                    PackageManager.PERMISSION_GRANTED) {//检查是否有某个权限
                //申请相应权限
                ActivityCompat.requestPermissions(AboutWe.this,
                        new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1001);
            } else {
                // 启动服务
                Intent intent = new Intent(this, DownLoadService.class);
                // apkUrl was chosen in showUpdateDialog; the service receives it under the 'url'
                // key.
                intent.putExtra("url", apkUrl);
                startService(intent);
            }
        } else {
            // When type is 'YES', declining closes this screen; any other type leaves the screen
            // open.
            if (updateType.equals("YES")) {
                finish();
                updateDialog.setCancelable(false);
            }
        }
    }

    /**
     * (申请权限回掉)
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1001 is handled, and the download starts only if the first result is a
        // grant; a denial does nothing further.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
                // 权限申请返回
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 启动服务
                    Intent intent = new Intent(this, DownLoadService.class);
                    intent.putExtra("url", apkUrl);
                    startService(intent);
                }
                break;
        }

    }

    /**
     * 获取当前版本号文字描述
     *
     * @return 版本描述
     */
    private String getVersionText() {
        // Falls back to the text for 1.0.0, with a toast, when the package lookup fails.
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            String version = packInfo.versionName;
            return "版本号：" + version;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            ToastUtil.show("版本号检测异常");
            return "版本号：1.0.0";
        }
    }
}
