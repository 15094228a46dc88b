/*
 * Shows a paged list of score log entries fetched from the server. initViews requests page 1 and
 * sets up the list. loadPage posts guid, page and token through OkHttp, and the callback turns the
 * server's code into a message (200 data, 203 nothing more, 300 session ended, 404 failure) for
 * ResultHandler, which updates the views on its looper. page holds the next page to fetch and
 * advances only on success, so a retry, load-more or network-error reload all ask for the same
 * page again.
 */
package com.rallemex.sharebooks.module.mine.jf;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.mine.jf.adapter.JfLogAdapter;
import com.rallemex.sharebooks.network.HttpClient;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JfResult extends BaseActivity implements OnLoadMoreListener, OnNetWorkErrorListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rec_ji_result)
    LRecyclerView recJiResult;


    /**
     * The next page to request, starting at 1. Only a 200 message increments it, so after a
     * failure the same page is requested again.
     */
    private int page = 1;
    /**
     * This same list instance is handed to JfLogAdapter, so handler appends plus
     * notifyDataSetChanged show new rows without rebuilding the adapter.
     */
    private List<JSONObject> logs = new ArrayList<>();

    @Override
    protected void initViews() {
        // setup toolbar
        setupToolbar();

        // The request starts before the adapter exists. Its result is delivered through handler on
        // the looper it was created on, so when that is the thread running initViews, the handler
        // cannot touch adapter before this method returns.
        loadPage(page);
        setupRecyclerView();
    }

    private LRecyclerViewAdapter adapter;

    private void setupRecyclerView() {
        JfLogAdapter jfLogAdapter = new JfLogAdapter(logs);
        // The wrapper adapter adds the footer that LRecyclerView uses for its load-more and error
        // states.
        adapter = new LRecyclerViewAdapter(jfLogAdapter);
        adapter.notifyDataSetChanged();
        recJiResult.setAdapter(adapter);
        recJiResult.setLayoutManager(new LinearLayoutManager(this));
        recJiResult.setFooterViewColor(R.color.txt_main_color, R.color.colorAccent, android.R.color.white);
        // The three hints are the footer texts for loading, no more content, and load failed with
        // tap to refresh.
        recJiResult.setFooterViewHint("加载中...", "没有更多内容了", "加载失败，点击刷新");
        // 设置加载更多样式
        recJiResult.setLoadingMoreProgressStyle(23);
        // Pull-to-refresh is off, so new data arrives only through onLoadMore paging.
        recJiResult.setPullRefreshEnabled(false);
        recJiResult.setOnLoadMoreListener(this);
        recJiResult.setOnNetWorkErrorListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jf_result;
    }

    private void setupToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("积分记录");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JfResult.this.finish();
            }
        });
        // On API 21 and 22 only, the toolbar gets 36 px of left padding.
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;

    /**
     * A weak reference lets a finished activity be collected while a response is still queued.
     * Messages that arrive after that, or while it is finishing, are ignored.
     */
    private static class ResultHandler extends Handler {
        WeakReference<JfResult> activityRef;

        ResultHandler(JfResult activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JfResult activity = activityRef.get();
            if (activity != null) {
                if (!activity.isFinishing()) {
                    activity.dismissDialog();
                    // On success the error panel is hidden, page advances, and the new entries are
                    // appended to logs before the adapter is notified. For example, after page 1
                    // succeeds, page becomes 2 for the next load-more.
                    if (msg.what == 200) {
                        activity.linMessageInfo.setVisibility(View.GONE);
                        activity.page ++;
                        activity.logs.addAll((List<JSONObject>) msg.obj);
                        activity.recJiResult.refreshComplete(20);
                        activity.adapter.notifyDataSetChanged();
                        activity.recJiResult.setVisibility(View.VISIBLE);
                    } else if(msg.what == 300){
                        // Session ended: the main activity logs out, the global sessionExpired
                        // flag is set, and this screen closes with a long toast saying the account
                        // signed in on another device.
                        MyApplication.from(activity).mainActivity.logout();
                        MyApplication.sessionExpired = true;
                        activity.finish();
                        ToastUtil.showLong("您已下线，您的账号在另一台设备上登录");
                    }
                    else if (msg.what == 404) {
                        // page still equal to 1 means nothing has loaded yet, so the full-screen
                        // panel shows the error. That panel is clickable and retries through
                        // onClick.
                        if (activity.page == 1) {
                            activity.linMessageInfo.setVisibility(View.VISIBLE);
                            activity.imgMessage.setImageResource(R.mipmap.error_net);
                            activity.recJiResult.setVisibility(View.GONE);
                            activity.txtMessage.setText("访问服务器失败，点击刷新");
                        } else {
                            // On later pages the list stays visible and the network-error listener
                            // is attached to the list again.
                            activity.recJiResult.setOnNetWorkErrorListener(activity);
                        }
                    } else if (msg.what == 203) {
                        if (activity.page == 1) {
                            activity.linMessageInfo.setVisibility(View.VISIBLE);
                            activity.imgMessage.setImageResource(R.mipmap.error_data);
                            activity.recJiResult.setVisibility(View.GONE);
                            activity.txtMessage.setText("暂无积分记录信息");
                        } else {
                            activity.recJiResult.setNoMore(true);
                        }
                    }
                }
            }
        }
    }

    /**
     * The field is created during activity construction, so handler belongs to the looper of the
     * thread that constructs the activity.
     */
    private ResultHandler handler = new ResultHandler(this);

    private void loadPage(int page) {
        showDialog();
        // page is sent as a form string, for example 3 becomes "3", together with the global user
        // id and app token.
        FormBody request = new FormBody.Builder().add("guid", MyApplication.userId).add(
                "page", page + "").add("app_token", MyApplication.appToken).build();


        new HttpClient().post("https://www.server.example/Port/UserInfo/userRuleLog", request, new Callback() {
            // Each loadPage call builds a new Callback, so every request fills and sends its own
            // Message.
            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 404;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(json);
                        String code = jsonObject.getString("code");
                        // Server code mapping: "202" becomes 203, "200" becomes 200 with the "log"
                        // array attached, "300" becomes 300, and anything else becomes 404.
                        switch (code) {
                            case "202":
                                message.what = 203;
                                break;
                            case "200":
                                message.what = 200;
                                // 这里应该拿到数据
                                JSONArray jsonArray = jsonObject.getJSONArray("log");
                                List<JSONObject> newLogs = new ArrayList<>();
                                // Each array element is copied into a new plain list, which the
                                // handler appends to logs with addAll.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    newLogs.add(jsonArray.getJSONObject(i));
                                }
                                message.obj = newLogs;
                                break;
                            case "300":
                                message.what = 300;

                                break;
                            default:
                                message.what = 404;
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message.what = 404;
                    } finally {
                        response.body().close();
                        handler.sendMessage(message);
                    }

                }else {
                    // A non-successful HTTP status is reported as 404 to the handler, and a toast
                    // is also shown on the UI thread.
                    response.body().close();
                    message.what = 404;
                    handler.sendMessage(message);
                    JfResult.this.runOnUiThread(new Runnable() {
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
     * Tapping the error panel retries the page that last failed or has not loaded yet.
     */
    @OnClick(R.id.lin_message_info)
    public void onClick() {
        loadPage(page);
    }

    @Override
    public void onLoadMore() {
        // Load-more and network-error reload both fetch the current page value, which is already
        // the next unloaded page.
        loadPage(page);
    }

    @Override
    public void reload() {
        loadPage(page);
    }
}
