/*
 * Lists the user's system messages page by page and deletes one or all of them on the server.
 * loadPage and deleteMessage send form requests. Their callbacks turn the JSON reply into a
 * Message for SystemInfoHandler, which updates the list, the empty-state panel and the toolbar
 * button. infoList, page, type and position are the state shared between the callbacks and the
 * handler. List changes are posted to the same handler ahead of the matching Message, so the list
 * is already updated when the handler notifies the adapter. Pull-to-refresh starts again from page
 * 1, while load-more and network-error retry reuse the current page.
 */
package com.rallemex.sharebooks.module.mine;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.mine.adapter.SystemInfoAdapter;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;
import com.rallemex.sharebooks.widget.dialog.AlertDialog;
import com.umeng.analytics.MobclickAgent;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemInfo extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, AlertDialog.OnDialogResultListener, OnLoadMoreListener, OnNetWorkErrorListener {

    /**
     * Wrapper around SystemInfoAdapter that the list view uses; every change notification the
     * handler sends goes through it.
     */
    private LuRecyclerViewAdapter adapter;
    /**
     * Index of the row to remove after a single delete. It is set on the handler's thread from
     * indexOf on the deleted object, so it is -1 when that object is no longer in infoList, and
     * the handler then removes nothing.
     */
    private int position; //删除的下标
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rec_system_info)
    LuRecyclerView recSystemInfo;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;
    @BindView(R.id.swip_system_info)
    AutoSwipeRefreshLayout swipSystemInfo;

    /**
     * Created the first time the clear action is used and reused afterwards.
     */
    private AlertDialog dialog;
    /**
     * Rows shown by the list, one JSON object per message; they are changed only inside runnables
     * posted to handler or inside handleMessage.
     */
    private List<JSONObject> infoList = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It goes up by one after each successful page and back
     * to 1 in onRefresh. For example, a refresh requests page 1, success makes it 2, and the next
     * load-more requests page 2.
     */
    private int page = 1;
    /**
     * Kind of the last delete, "one" or "all"; the handler reads it to decide how to update the
     * list after a successful delete.
     */
    private String type = "";
    private SystemInfoHandler handler = new SystemInfoHandler(this);

    /**
     * Holds the activity weakly so a queued message does not keep a closed screen alive, and
     * ignores messages once the activity is gone or finishing.
     */
    private static class SystemInfoHandler extends Handler {
        WeakReference<SystemInfo> activityRef;

        SystemInfoHandler(SystemInfo activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SystemInfo activity = activityRef.get();
            if (activity != null && !(activity.isFinishing())) {

                //关闭下拉刷新动画
                if (activity.swipSystemInfo.isRefreshing()) {
                    activity.swipSystemInfo.setRefreshing(false);
                }

                // Delete replies carry their result text in obj and leave what at 0, which no case
                // of the switch below matches. Page replies leave obj null and carry a code in
                // what.
                if (msg.obj != null) {
                    // Expired session: the user is logged out and the screen closes before any
                    // toast or switch case runs.
                    if (msg.obj.toString().equals("300")) {
                        MyApplication.from(activity).mainActivity.logout();
                        MyApplication.sessionExpired = true;
                        activity.finish();
                        return;
                    } else if (msg.obj.toString().equals("清空成功")) {
                        if (activity.type.equals("all")) {
                            activity.infoList.clear();
                            activity.adapter.notifyDataSetChanged();
                        } else if (activity.type.equals("one") && activity.position >= 0) {
                            activity.infoList.remove(activity.position);
                            activity.adapter.notifyItemRemoved(activity.position);
                            activity.adapter.notifyItemRangeChanged(activity.position, activity.infoList.size()-activity.position);
                        }
                        // When no rows remain, the empty panel replaces the list and the clear-all
                        // button loses its label.
                        if (activity.infoList.size() == 0) {
                            activity.recSystemInfo.setVisibility(View.GONE);
                            activity.linMessageInfo.setVisibility(View.VISIBLE);
                            activity.imgMessage.setImageResource(R.mipmap.error_data);
                            activity.txtMessage.setText("您暂无系统消息");
                            activity.rbRight.setText("");
                        }
                    }

                    // Any obj text other than "300", including the success or failure of a delete,
                    // is also shown as a toast.
                    ToastUtil.show(msg.obj.toString());
                }

                switch (msg.what) {
                    // A page arrived and infoList already holds it, so the page counter moves on
                    // and the list is made visible.
                    case 200:
                        activity.page++;
                        activity.rbRight.setText("忽略全部");
                        activity.recSystemInfo.setVisibility(View.VISIBLE);
                        activity.linMessageInfo.setVisibility(View.GONE);
                        activity.recSystemInfo.refreshComplete(20);
                        activity.adapter.notifyDataSetChanged();
                        break;
                    // The server had no messages. On the first page this is the empty state; on
                    // later pages the footer reports that nothing more exists.
                    case 203:
                        if (activity.page == 1) {
                            activity.recSystemInfo.setVisibility(View.GONE);
                            activity.linMessageInfo.setVisibility(View.VISIBLE);
                            activity.imgMessage.setImageResource(R.mipmap.error_data);
                            activity.txtMessage.setText("暂无系统消息");
                        } else {
                            activity.recSystemInfo.setNoMore(true);
                        }
                        break;
                    // Request or parse failure. With no page loaded yet, the whole screen shows a
                    // tap-to-retry panel; otherwise the activity is set as the list's
                    // network-error listener so reload retries the same page.
                    case 404:
                        if (activity.page == 1) {
                            activity.recSystemInfo.setVisibility(View.GONE);
                            activity.linMessageInfo.setVisibility(View.VISIBLE);
                            activity.imgMessage.setImageResource(R.mipmap.error_net);
                            activity.txtMessage.setText("网络连接失败，点击刷新");
                        } else {
                            activity.recSystemInfo.setOnNetWorkErrorListener(activity);
                        }
                        break;
                    // Expired session from a page request: the same logout as the obj case above,
                    // plus a long toast.
                    case 300:
                        MyApplication.from(activity).mainActivity.logout();
                        MyApplication.sessionExpired = true;
                        activity.finish();
                        ToastUtil.showLong("您已下线，您的账号在另一台设备上登录");
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the init methods run, since each of them uses bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_info);
        ButterKnife.bind(this);

        initToolbar();
        initSwipeRefresh();
        initRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPause to report the screen's visibility to the analytics agent.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initToolbar() {
        //toolbar
        toolBar.setTitle("");
        toolbarTitle.setText("系统消息");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.icon_back);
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

    private void initSwipeRefresh() {
        //下拉刷新
        swipSystemInfo.setOnRefreshListener(this);
        swipSystemInfo.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipSystemInfo.showRefreshing();
    }

    private void initRecycler() {
        //加载更多
        recSystemInfo.setFooterViewColor(R.color.txt_main_color, R.color.colorAccent, android.R.color.white);
        recSystemInfo.setFooterViewHint("加载中...", "没有更多内容了", "加载失败，点击刷新");
        recSystemInfo.setLoadingMoreProgressStyle(23);
        //recycler
        SystemInfoAdapter infoAdapter = new SystemInfoAdapter(this, infoList);
        adapter = new LuRecyclerViewAdapter(infoAdapter);
        recSystemInfo.setAdapter(adapter);
        recSystemInfo.setLayoutManager(new LinearLayoutManager(this));
        recSystemInfo.setHasFixedSize(true);
        //设置加载更多监听
        recSystemInfo.setOnLoadMoreListener(this);
        //设置网络错误回调
        recSystemInfo.setOnNetWorkErrorListener(this);
    }

    /**
     * Requests one page for the current user and maps the reply code to a what value for the
     * handler: 200 for data, 202 to 203 for no data, 300 for an expired session, and 404 for any
     * other code, a JSON error or a failed connection.
     */
    private void loadPage(int page) {
        FormBody request = new FormBody.Builder().add("guid", MyApplication.userId).add("page", page + "").add("app_token", MyApplication.appToken).build();
        new HttpClient().enqueue("https://www.bookapp.example/Port/UserInfo/userSystemInfo", request, new Callback() {
            // Each callback owns one Message, which is sent exactly once on whichever path ends
            // the request.
            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 404;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseData = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        switch (jsonObject.getString("code")) {
                            case "200":
                                JSONArray jsonArray = jsonObject.getJSONArray("info");
                                // Rows are parsed here but added to infoList in a runnable posted
                                // before the 200 message sent in finally, so the handler already
                                // sees the new rows when it notifies the adapter.
                                final List<JSONObject> pageList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    pageList.add(jsonArray.getJSONObject(i));
                                }
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // page here is the method parameter captured at request
                                        // time, so a first-page reply replaces the old rows
                                        // instead of being appended to them.
                                        if (page == 1) {
                                            infoList.clear();
                                        }
                                        infoList.addAll(pageList);
                                    }
                                });
                                message.what = 200;
                                break;
                            case "202":
                                message.what = 203;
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
                        // The body is closed and the message sent whether or not parsing
                        // succeeded.
                        response.body().close();
                        handler.sendMessage(message);
                    }
                } else {
                    response.body().close();
                    message.what = 404;
                    handler.sendMessage(message);
                    // An unsuccessful HTTP status gets its own toast in addition to the 404
                    // handling.
                    showNetworkError();
                }
            }
        });
    }

    /**
     * When type is "one", deletes one message, with userId used as the message id and position
     * used only to pick the row; otherwise deletes every message of the user. The reply text goes
     * to the handler in obj.
     */
    public void deleteMessage(String type, String userId, int position) {
        this.type = type;
        // The row object is kept instead of its index because the list may change before the reply
        // arrives; its index is looked up again at that point.
        final JSONObject deleted = type.equals("one") ? infoList.get(position) : null;
        FormBody request;
        if (type.equals("one")) {
            request = new FormBody.Builder().add("id", userId).build();
        } else {
            request = new FormBody.Builder().add("user_guid", userId).add("app_token", MyApplication.appToken).build();
        }
        new HttpClient().enqueue("https://www.bookapp.example/Port/UserInfo/systemDel", request, new Callback() {
            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                message.obj = "网络异常，稍后再试";
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseData = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        switch (jsonObject.getString("code")) {
                            case "200":
                                // position is set in a runnable posted before the success message,
                                // so the handler reads the row's current index, or -1 if a refresh
                                // has dropped the row.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        SystemInfo.this.position = infoList.indexOf(deleted);
                                    }
                                });
                                message.obj = "清空成功";
                                break;
                            case "300":
                                message.obj = "300";
                                break;
                            default:
                                message.obj = "清空失败";
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message.obj = "清空失败";
                    } finally {
                        response.body().close();
                        handler.sendMessage(message);
                    }
                } else {
                    // A non-success status only shows a toast; no message reaches the handler.
                    response.body().close();
                    showNetworkError();
                }
            }
        });
    }

    private void showNetworkError() {
        // runOnUiThread lets the request callbacks call this whatever thread they run on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("访问服务器失败！");
            }
        });
    }

    @OnClick({R.id.rb_right, R.id.lin_message_info})
    public void onClick(View view) {
        switch (view.getId()) {
            //忽略全部
            case R.id.rb_right:
                showClearDialog();
                break;
            //刷新
            case R.id.lin_message_info:
                swipSystemInfo.showRefreshing();
                break;
        }
    }

    /*
    清空
     */
    private void showClearDialog() {
        if (dialog == null) {
            dialog = new AlertDialog(this, "提示", "是否清空系统消息？", "清空", "取消", R.color.txt_main_color, R.color.txt_color_6, true, 0, this);
        }
        dialog.show();
    }

    @Override
    public void onResult(int type, boolean confirm) {
        // Acts only for dialog type 0 with confirm true: it deletes every message of the current
        // user and closes the dialog; the position argument 0 is not used for "all".
        switch (type) {
            case 0:
                if (confirm) {
                    deleteMessage("all", MyApplication.userId, 0);
                    dialog.dismiss();
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page makes loadPage clear the old rows once page 1 arrives.
        page = 1;
        loadPage(page);
    }

    @Override
    public void onLoadMore() {
        // page already points at the next page, because the handler raised it after the last
        // success.
        loadPage(page);
    }

    @Override
    public void reload() {
        // Retries the page that last failed, since page is not raised on failure.
        loadPage(page);
    }
}
