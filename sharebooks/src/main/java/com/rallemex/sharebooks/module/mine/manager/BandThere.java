/*
 * Lets the signed-in user see, link and unlink the QQ, WX and WB accounts tied to their profile.
 * Each server request first writes state, plus the values needed to repeat it, and then posts its
 * outcome as a Message to BandHandler. The handler stops the refresh spinner and reads state, not
 * the message alone, to decide whether the message answers a query, a bind or an unbind, so state
 * must be set before each request is enqueued. A successful bind or unbind chains into a fresh
 * query. A server code of 300 closes the screen as an expired login.
 */
package com.rallemex.sharebooks.module.mine.manager;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;
import okhttp3.FormBody;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;
import com.liulishuo.share.ShareLoginSDK;
import com.liulishuo.share.SsoLoginManager;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class BandThere extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.txt_bang_qq)
    TextView txtBangQq;
    @BindView(R.id.rb_qq)
    RadioButton rbQq;
    @BindView(R.id.txt_bang_wx)
    TextView txtBangWx;
    @BindView(R.id.rb_wx)
    RadioButton rbWx;
    @BindView(R.id.txt_bang_wb)
    TextView txtBangWb;
    @BindView(R.id.rb_wb)
    RadioButton rbWb;
    @BindView(R.id.lin_bang)
    LinearLayout linBang;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;
    @BindView(R.id.swipe_refresh_band)
    AutoSwipeRefreshLayout swipeRefreshBand;

    /**
     * Tells the next handler message and the next pull-to-refresh which request they belong to:
     * "init" for the bind-status query, "band" for a bind, "unBand" for an unbind. Only these
     * three values are ever assigned.
     */
    private String state = "init";
    /**
     * Set inside the query's response callback when the server answers code 200, and read by
     * BandHandler for the qq_account, wx_account and wb_account flags.
     */
    private JSONObject userInfo;
    /**
     * bindThird stores these so that a pull-to-refresh while state is "band" can resend the same
     * bind request.
     */
    private String bindType = "";
    private String bindAccount = "";
    /**
     * unbindThird stores this for the same retry through onRefresh.
     */
    private String unbindType;

    /**
     * Created along with the activity, so it handles messages on the activity's main-thread
     * Looper. The request callbacks report their outcomes through it.
     */
    private BandHandler handler = new BandHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_band_thress;
    }

    @Override
    protected void initViews() {
        initToolbar();
        initSwipeRefresh();
    }

    private void initSwipeRefresh() {
        swipeRefreshBand.setOnRefreshListener(this);
        swipeRefreshBand.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Only starts the spinner here. The bind-status query itself runs only from onRefresh, or
        // after a successful bind or unbind.
        swipeRefreshBand.showRefreshing();
    }

    private void initToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("绑定第三方账号");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //在5.0和5.1上给Toolbar左侧留出间距
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Padding values are raw pixels, not dp, so the visible gap varies with screen
            // density.
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    /**
     * Row clicks bind, radio-button clicks unbind, and a click on the message panel restarts the
     * spinner. A row acts only while its label reads "去绑定", the text BandHandler writes for an
     * account whose flag is not "YES"; with any other label the click does nothing. BandHandler
     * sets the radio buttons' visibility from the same flags and shows each one only for "YES".
     */
    @OnClick({R.id.rb_qq, R.id.rb_wx, R.id.rb_wb, R.id.lin_message_info, R.id.lin_bang_qq, R.id.lin_bang_weixin,
            R.id.lin_bang_weibo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_bang_qq: {
                if (txtBangQq.getText().toString().equals("去绑定")) {
                    // When the app is missing, the spinner is turned off again below, because no
                    // request follows that would let BandHandler stop it.
                    swipeRefreshBand.setRefreshing(true);
                    if (!ShareLoginSDK.isQQInstalled(context)) {
                        if (swipeRefreshBand != null && swipeRefreshBand.isRefreshing()) {
                            swipeRefreshBand.setRefreshing(false);
                        }
                        ToastUtil.show("你还未安装QQ应用");
                        return;
                    }
                    // The first argument is the server's type code and the second is the login
                    // SDK's platform name; the two differ for WX and WB.
                    bindThirdAccount("QQ", "QQ");
                }
                break;
            }
            case R.id.rb_qq:
                unbindThird("QQ");
                break;
            case R.id.lin_bang_weixin: {
                if (txtBangWx.getText().toString().equals("去绑定")) {
                    swipeRefreshBand.setRefreshing(true);
                    if (!ShareLoginSDK.isWeiXinInstalled(context)) {
                        if (swipeRefreshBand != null && swipeRefreshBand.isRefreshing()) {
                            swipeRefreshBand.setRefreshing(false);
                        }
                        ToastUtil.show("你还未安装微信应用");
                        return;
                    }
                    bindThirdAccount("WX", "WEIXIN");
                }
                break;
            }
            case R.id.rb_wx:
                unbindThird("WX");
                break;
            case R.id.lin_bang_weibo: {
                if (txtBangWb.getText().toString().equals("去绑定")) {
                    swipeRefreshBand.setRefreshing(true);
                    if (!ShareLoginSDK.isWeiBoInstalled(context)) {
                        if (swipeRefreshBand != null && swipeRefreshBand.isRefreshing()) {
                            swipeRefreshBand.setRefreshing(false);
                        }
                        ToastUtil.show("你还未安装微博应用");
                        return;
                    }
                    bindThirdAccount("WB", "WEIBO");
                }
                break;
            }
            case R.id.rb_wb:
                unbindThird("WB");
                break;
            case R.id.lin_message_info:
                // Only restarts the spinner; it does not call onRefresh itself or reset state.
                swipeRefreshBand.showRefreshing();
                break;
        }
    }

    /**
     * Runs the SDK login for share_type and, on success, passes the returned openId with the
     * server type code to bindThird. Cancel and error stop the spinner that the row click started
     * and show a toast. State is left unchanged, so a later pull-to-refresh repeats whatever
     * request ran before.
     */
    private void bindThirdAccount(final String type, String share_type) {

        SsoLoginManager.login(this, share_type, new SsoLoginManager.LoginListener() {
            @Override
            public void onSuccess(String account, String openId, long expires, @Nullable String token) {
                super.onSuccess(account, openId, expires, token);
                // The platform's user id, as the login screen sends it (account is the access token).
                bindThird(type, openId);
            }

            @Override
            public void onCancel() {
                super.onCancel();
                if (swipeRefreshBand != null && swipeRefreshBand.isRefreshing()) {
                    swipeRefreshBand.setRefreshing(false);
                }
                ToastUtil.show("取消绑定");
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                if (swipeRefreshBand != null && swipeRefreshBand.isRefreshing()) {
                    swipeRefreshBand.setRefreshing(false);
                }
                ToastUtil.show("绑定失败");
            }
        });
    }

    /*************************************************************************************************
     * 查询绑定信息
     **/
    private void queryBindInfo() {
        // Reset first so BandHandler reads the reply as a query result, even when this call
        // follows a successful bind or unbind.
        state = "init";
        FormBody bodyForm = new FormBody.Builder()
                .add("guid", MyApplication.userId)
                .add("app_token", MyApplication.appToken)
                .build();
        new HttpClient().enqueue("https://www.bookshare.example/Port/userInfo/myIsBind", bodyForm, new Callback() {
            // A fresh Message for each request. Its what field carries 404, 200, 203 or 300 to
            // BandHandler.
            Message msg = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                msg.what = 404;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // A missing "code" key throws JSONException and is reported as 404. Any code
                    // other than 200, 202 or 300 leaves what at 0, so BandHandler only stops the
                    // spinner.
                    switch (jsonObject.getString("code")) {
                        case "200":
                            msg.what = 200;
                            // Stored before the finally block sends the message, so it is in place
                            // by the time BandHandler reads it for what 200.
                            userInfo = jsonObject.getJSONObject("info");
                            break;
                        case "202":
                            // Server code 202 is passed on as 203, the value BandHandler tests for
                            // this case.
                            msg.what = 203;
                            break;
                        case "300":
                            msg.what = 300;
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg.what = 404;
                } finally {
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /****************************************************************************
     * 绑定第三方账号【微信：WX QQ：QQ 微博：WB】
     **/
    private void bindThird(String type, String account) {
        // State and both arguments are recorded before the request so that onRefresh can repeat
        // this exact bind after a failure.
        state = "band";
        bindType = type;
        bindAccount = account;
        FormBody bodyForm = new FormBody.Builder()
                .add("guid", MyApplication.userId)
                .add("type", type)
                .add("account", account)
                .add("app_token", MyApplication.appToken)
                .build();
        new HttpClient().enqueue("https://www.bookshare.example/Port/Index/bindThird", bodyForm, new Callback() {
            Message msg = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                // Failure is signalled through obj rather than what, because the band and unBand
                // branches of BandHandler check obj first.
                msg.obj = "网络错误，试着下拉刷新";
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Code 300 leaves obj null, so BandHandler falls through to its what ==
                        // 300 branch. Any other code forwards the server's msg text, which
                        // BandHandler compares against fixed strings. Example: a reply
                        // {"code":"200","msg":"绑定成功"} sets obj to "绑定成功" and triggers a fresh
                        // query.
                        if (jsonObject.optString("code").equals("300")) {
                            msg.what = 300;
                        } else {
                            msg.obj = jsonObject.getString("msg");
                        }
                    } catch (JSONException e) {
                        // A malformed body or a missing msg leaves obj null and what at 0, so the
                        // handler only stops the spinner.
                        e.printStackTrace();
                    } finally {
                        response.body().close();
                        handler.sendMessage(msg);
                    }
                } else {
                    // A non-2xx reply still sends the empty message so BandHandler clears the
                    // spinner. The toast is posted to the UI thread separately.
                    response.body().close();
                    handler.sendMessage(msg);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("访问服务器失败！");
                        }
                    });
                }
            }
        });
    }

    /***********************************************************************
     * 解除绑定
     */
    private void unbindThird(final String type) {
        // Mirrors bindThird, recording type and state for a retry through onRefresh. Unlike
        // bindThird, it starts the spinner itself, because the radio-button click does not.
        unbindType = type;
        state = "unBand";
        swipeRefreshBand.setRefreshing(true);
        FormBody bodyForm = new FormBody.Builder()
                .add("guid", MyApplication.userId)
                .add("type", type)
                .add("app_token", MyApplication.appToken)
                .build();
        new HttpClient().enqueue("https://www.bookshare.example/Port/Index/unBindThird", bodyForm, new Callback() {
            Message msg = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                msg.obj = "网络错误，试着下拉刷新";
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Same protocol as bindThird: code 300 goes out as what, and any other
                        // code goes out as the server's msg text in obj.
                        if (jsonObject.optString("code").equals("300")) {
                            msg.what = 300;
                        } else {
                            msg.obj = jsonObject.getString("msg");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        response.body().close();
                        handler.sendMessage(msg);
                    }
                } else {
                    // The empty message clears the spinner, and the failure toast goes through
                    // runOnUiThread.
                    response.body().close();
                    handler.sendMessage(msg);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("访问服务器失败！");
                        }
                    });
                }
            }
        });
    }

    /**
     * Repeats the last kind of request rather than always reloading. Example: after a failed bind,
     * state is still "band", so pulling down resends bindThird with the saved bindType and
     * bindAccount. Only queryBindInfo, called directly or after a successful bind or unbind, puts
     * state back to "init".
     */
    @Override
    public void onRefresh() {
        switch (state) {
            case "init":
                queryBindInfo();
                break;
            case "band":
                bindThird(bindType, bindAccount);
                break;
            case "unBand":
                unbindThird(unbindType);
                break;
        }
    }

    /**
     * Applies request outcomes to the views. It holds the activity through a WeakReference, so a
     * queued message does not keep a closed screen reachable. Messages that arrive after the
     * activity is collected or while it is finishing are dropped.
     */
    private static class BandHandler extends Handler {

        WeakReference<BandThere> activityRef;

        BandHandler(BandThere activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BandThere activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // The spinner is stopped for every message before any branch runs, so even an empty
            // message (what 0, obj null) ends the loading state.
            if (activity.swipeRefreshBand.isRefreshing()) {
                activity.swipeRefreshBand.setRefreshing(false);
            }

            // The meaning of what and obj depends on the request kind recorded in state at the
            // moment the message is handled.
            switch (activity.state) {
                case "init":
                    if (msg.what == 404) {
                        activity.linBang.setVisibility(View.GONE);
                        activity.linMessageInfo.setVisibility(View.VISIBLE);
                        activity.txtMessage.setText("网络错误，获取信息失败，点击刷新");
                    } else if (msg.what == 200) {
                        //得到信息
                        activity.linMessageInfo.setVisibility(View.GONE);
                        activity.linBang.setVisibility(View.VISIBLE);
                        // If any of the three keys is missing, getString throws before the loop is
                        // reached, so no row is updated and the previous labels remain.
                        String[] bindInfo = new String[3];
                        try {
                            bindInfo[0] = activity.userInfo.getString("qq_account");
                            bindInfo[1] = activity.userInfo.getString("wx_account");
                            bindInfo[2] = activity.userInfo.getString("wb_account");
                            RadioButton rb[] = {activity.rbQq, activity.rbWx, activity.rbWb};
                            TextView txt[] = {activity.txtBangQq, activity.txtBangWx, activity.txtBangWb};
                            // Index i pairs the same platform across bindInfo, rb and txt.
                            // Example: with qq_account "YES" and wx_account "NO", rb_qq is shown
                            // with label "已绑定", while rb_wx is hidden and labelled "去绑定", which
                            // makes the WX row bindable in onClick.
                            for (int i = 0; i < rb.length; i++) {
                                if (bindInfo[i].equals("YES")) {
                                    rb[i].setVisibility(View.VISIBLE);
                                    txt[i].setText("已绑定");
                                } else {
                                    rb[i].setVisibility(View.GONE);
                                    txt[i].setText("去绑定");
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (msg.what == 203) {
                        activity.linMessageInfo.setVisibility(View.GONE);
                        activity.linBang.setVisibility(View.VISIBLE);
                        ToastUtil.show("你还没有绑定第三方账号");
                    } else if (msg.what == 300) {
                        // Server code 300: the main activity's onLoginExpired is called, the
                        // app-wide sessionExpired flag is set, and this screen closes.
                        MyApplication.from(activity).mainActivity.onLoginExpired();
                        MyApplication.sessionExpired = true;
                        activity.finish();
                    }
                    break;
                case "band":
                    // obj is checked before what. A code-300 reply never sets obj, so it reaches
                    // the what == 300 branch.
                    if (msg.obj != null) {
                        if (msg.obj.toString().equals("绑定成功")) {
                            // On success the spinner is shown again and the status is reloaded,
                            // which also resets state to "init".
                            activity.swipeRefreshBand.setRefreshing(true);
                            activity.queryBindInfo();
                        } else if (msg.obj.toString().equals("网络错误，试着下拉刷新")) {
                            ToastUtil.show(msg.obj.toString());
                        } else if (msg.obj.toString().equals("绑定失败")) {
                            // The exact server text "绑定失败" is shown as a longer toast. A
                            // pull-to-refresh in state "band" then retries the same bind.
                            ToastUtil.show("绑定失败，试着下拉刷新");
                        } else {
                            ToastUtil.show(msg.obj.toString());
                        }
                    } else if (msg.what == 300) {
                        MyApplication.from(activity).mainActivity.onLoginExpired();
                        MyApplication.sessionExpired = true;
                        activity.finish();
                    }
                    break;
                case "unBand":
                    if (msg.obj != null) {
                        // Same handling as the band branch, matched against the unbind texts. A
                        // retry from here resends unbindThird with the saved unbindType.
                        if (msg.obj.toString().equals("解除绑定成功")) {
                            activity.swipeRefreshBand.setRefreshing(true);
                            activity.queryBindInfo();
                        } else if (msg.obj.toString().equals("网络错误，试着下拉刷新")) {
                            ToastUtil.show(msg.obj.toString());
                        } else if (msg.obj.toString().equals("解除绑定失败")) {
                            ToastUtil.show("解除绑定失败，试着下拉刷新");
                        } else {
                            ToastUtil.show(msg.obj.toString());
                        }
                    } else if (msg.what == 300) {
                        MyApplication.from(activity).mainActivity.onLoginExpired();
                        MyApplication.sessionExpired = true;
                        activity.finish();
                    }
                    break;
            }
        }
    }
}
