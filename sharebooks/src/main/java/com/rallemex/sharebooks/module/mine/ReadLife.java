/*
 * Shows a paged list of the user's activities, loaded by POST on swipe refresh, load-more or a
 * retry tap, and lets a row be deleted on the server. Request callbacks hand results to the main
 * thread in two ways: rows go into items through showPage via runOnUiThread, and an outcome code
 * goes to LifeHandler, which updates the page counter, the empty or error view and the list
 * footer. Both post to the same main looper in that order, so the handler runs after the rows are
 * in place. onRefresh must set page to 1 before load-more makes sense, since only a successful
 * load advances it.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.mine.adapter.MyActivityAdapter;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;
import com.github.jdsjlzx.ItemDecoration.LuDividerDecoration;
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

/**
 * Each of the three listener callbacks ends in loadPage; they differ only in whether page is reset
 * first.
 */
public class ReadLife extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener,  OnNetWorkErrorListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rec_mine_join_life)
    LuRecyclerView recMineJoinLife;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;
    @BindView(R.id.swip_activity)
    AutoSwipeRefreshLayout swipActivity;

    //声明数据源
    private List<JSONObject> items = new ArrayList<>();
    /**
     * Next page to request: onRefresh sets it to 1 and the handler adds one after each successful
     * load, so after a refresh and one load-more it reads 3.
     */
    private int page;
    /**
     * Wraps MyActivityAdapter over the same items list, so every change to items has to be
     * followed by a notify call on this wrapper on the main thread.
     */
    private LuRecyclerViewAdapter adapter;

    /**
     * Outcome codes put in Message.what; the handler's switch uses the literals 200, 203, 300 and
     * 404 instead of these fields, so a change here must be made there too.
     */
    private int REFRESH_SUCCESS = 200;
    private int REFRESH_LOGIN = 300;
    private int REFRESH_NO_INTERNET = 404;
    private int REFRESH_NOMORE = 203;
    /**
     * Built while the activity is constructed on the main thread, so the implicit no-argument
     * Handler constructor binds it to the main looper.
     */
    private LifeHandler handler = new LifeHandler(this);
    /**
     * Set by deleteActivity, then overwritten in the handler with the row's current index once the
     * server confirms the delete.
     */
    private int deletePosition;

    /**
     * Static, with a weak reference, so a pending message does not keep a finished activity alive;
     * if the activity has been collected, the message is dropped.
     */
    private static class LifeHandler extends Handler {

        WeakReference<ReadLife> activityRef;

        LifeHandler(ReadLife activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final ReadLife activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Messages that arrive after finish() are ignored entirely.
            if (!activity.isFinishing()) {
                // Every result ends the pull-to-refresh spinner, whether it is a page load, a
                // failure or a delete.
                if (activity.swipActivity.isRefreshing()) {
                    activity.swipActivity.setRefreshing(false);
                }
                // Only delete results carry obj; page loads leave it null and go straight to the
                // switch, while delete messages keep what at 0 and fall to the default case.
                if (msg.obj != null) {
                    if (msg.obj.toString().equals("删除成功")) {
                        // deletePosition takes the deleted row's place now; a row that is gone
                        // is left alone.
                        activity.deletePosition = msg.arg1;
                        if (activity.deletePosition < 0) {
                            return;
                        }
                        // Example: with 5 rows, deleting index 2 leaves 4, and rows 2 and 3 are
                        // told their positions changed; deleting index 4 leaves 4 rows, so no
                        // range update is needed.
                        activity.items.remove(activity.deletePosition);
                        activity.adapter.notifyItemRemoved(activity.deletePosition);
                        if (activity.deletePosition != activity.items.size()) {
                            activity.adapter.notifyItemRangeChanged(activity.deletePosition, activity.items.size() - activity.deletePosition);
                        }
                        activity.adapter.notifyDataSetChanged();
                        // Removing the last remaining row switches to the empty-state view.
                        if (activity.items.size() == 0){
                            activity.recMineJoinLife.setVisibility(View.GONE);
                            activity.linMessageInfo.setVisibility(View.VISIBLE);
                            activity.imgMessage.setImageResource(R.mipmap.error_data);
                            activity.txtMessage.setText("您暂无活动记录");
                        }
                    }
                    ToastUtil.show(msg.obj.toString());
                }
                switch (msg.what) {
                    case 200:
                        // Advances only on success, so a failed load-more retries the same page.
                        activity.page++;
                        activity.recMineJoinLife.setVisibility(View.VISIBLE);
                        activity.linMessageInfo.setVisibility(View.GONE);
                        activity.recMineJoinLife.refreshComplete(20);
                        activity.adapter.notifyDataSetChanged();
                        break;
                    // Server code 202 maps here: an empty first page shows the empty-state view,
                    // while a later page with nothing left turns on the footer's no-more state.
                    case 203:
                        if (activity.items.size() == 0) {
                            activity.recMineJoinLife.setVisibility(View.GONE);
                            activity.linMessageInfo.setVisibility(View.VISIBLE);
                            activity.imgMessage.setImageResource(R.mipmap.error_data);
                            activity.txtMessage.setText("您暂无活动记录");
                        } else {
                            activity.recMineJoinLife.setNoMore(true);
                        }
                        break;
                    // Server code 300: the app logs out through its main activity, flags the
                    // session as expired and closes this screen.
                    case 300:
                        MyApplication.from(activity).mainActivity.logout();
                        MyApplication.sessionExpired = true;
                        activity.finish();
                        ToastUtil.showNotice("您已下线，您的账号在另一台设备上登录");
                        break;
                    // With rows already shown, the list stays and the footer's retry calls reload
                    // for the same page; with none, the full-screen error view is shown and a tap
                    // on it goes to onClick.
                    case 404:
                        if (activity.items.size() == 0) {
                            activity.recMineJoinLife.setVisibility(View.GONE);
                            activity.linMessageInfo.setVisibility(View.VISIBLE);
                            activity.imgMessage.setImageResource(R.mipmap.error_net);
                            activity.txtMessage.setText("网络连接失败，点击刷新");
                        } else {
                            activity.recMineJoinLife.setOnNetWorkErrorListener(activity);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_life);
        ButterKnife.bind(this);
        initToolbar();
        initSwipeRefresh();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("我的活动");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //仅在 API 21、22 上给工具栏加左内边距
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            // setPadding takes pixels, not dp.
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    /**
     * SwipeRefreshLayout 初始化
     */
    private void initSwipeRefresh() {
        swipActivity.setOnRefreshListener(this);
        swipActivity.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipActivity.showRefreshing();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recMineJoinLife.setFooterViewColor(R.color.txt_main_color, R.color.colorAccent, android.R.color.white);
        recMineJoinLife.setFooterViewHint("加载中...", "没有更多内容了", "加载失败，点击刷新");
        recMineJoinLife.setLoadingMoreProgressStyle(23);
        MyActivityAdapter myAdapter = new MyActivityAdapter(this, items);
        adapter = new LuRecyclerViewAdapter(myAdapter);
        // The list view and the divider use this wrapper, not MyActivityAdapter, so notifications
        // go through the wrapper.
        recMineJoinLife.setAdapter(adapter);
        recMineJoinLife.setLayoutManager(new LinearLayoutManager(this));
        LuDividerDecoration divider = new LuDividerDecoration.Builder(this, adapter)
                .setHeight(R.dimen.dp_05)
                .setColorResource(R.color.view_bg)
                .build();
        recMineJoinLife.setHasFixedSize(true);
        recMineJoinLife.addItemDecoration(divider);
        // Both callbacks request the current page value without changing it.
        recMineJoinLife.setOnLoadMoreListener(this);
        recMineJoinLife.setOnNetWorkErrorListener(this);
    }

    /**
     * 根据页数加载数据
     * Post : userId、appToken、page
     *
     * @param num 页数
     */
    private void loadPage(final int num) {
        // The page number is sent as a string, together with the stored user id and token.
        FormBody requestBody = new FormBody.Builder()
                .add("page", "" + num)
                .add("guid", MyApplication.userId)
                .add("app_token", MyApplication.appToken)
                .build();
        HttpClient httpClient = new HttpClient();
        httpClient.post("https://api.example/Port/UserInfo/myActivity", requestBody, new Callback() {
            // One Message per request, sent once from whichever callback path runs; obj is never
            // set, so page loads show no toast.
            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                message.what = REFRESH_NO_INTERNET;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read once into a string here and closed in finally after
                    // parsing.
                    String data = response.body().string();
                    try {
                        JSONObject object = new JSONObject(data);
                        // A missing code or info field throws JSONException, which is caught below
                        // and reported as a network failure.
                        switch (object.getString("code")) {
                            case "200":
                                //解析
                                List<JSONObject> rows = new ArrayList<>();
                                JSONArray array = object.getJSONArray("info");
                                for (int i = 0; i < array.length(); i++) {
                                    rows.add(array.getJSONObject(i));
                                }
                                // The first page replaces items and later pages are appended;
                                // showPage posts to the main thread before the message below is
                                // sent, so the handler sees the new rows.
                                showPage(num == 1, rows);
                                message.what = REFRESH_SUCCESS;
                                break;
                            case "202":
                                // An empty later page leaves the current rows as they are; only
                                // page 1 clears them.
                                if (num == 1) {
                                    showPage(true, new ArrayList<JSONObject>());
                                }
                                message.what = REFRESH_NOMORE;
                                break;
                            case "300":
                                message.what = REFRESH_LOGIN;
                                break;
                            default:
                                // Any other code reaches the user the same way a lost connection
                                // does.
                                message.what = REFRESH_NO_INTERNET;
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message.what = REFRESH_NO_INTERNET;
                    } finally {
                        response.body().close();
                        // Sent in finally so the handler gets an outcome after a parse error as
                        // well.
                        handler.sendMessage(message);
                    }
                } else {
                    // A toast appears and the handler treats it like a network failure.
                    response.close();
                    showServerError();
                    message.what = REFRESH_NO_INTERNET;
                    handler.sendMessage(message);
                }
            }
        });
    }

    @OnClick({R.id.lin_message_info})
    public void onClick() {
        swipActivity.showRefreshing();
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1; the success path of loadPage then clears the old rows.
        page = 1;
        loadPage(page);
    }

    @Override
    public void onLoadMore() {
        loadPage(page);
    }

    @Override
    public void reload() {
        // Retries the page that last failed, since page only moves forward after a success.
        loadPage(page);
    }

    /**
     * Sends the delete and keeps the row so the handler can drop it once the server answers
     * "200".
     */
    public void deleteActivity(String actId, int position) {
        deletePosition = position;
        // Holds the row object itself so its index can be looked up again later; the position may
        // shift if the list changes before the reply arrives.
        final JSONObject deleted = items.get(position);
        FormBody body = new FormBody.Builder()
                .add("guid", actId)
                .build();
        HttpClient client = new HttpClient();
        client.post("https://api.example/Port/UserInfo/actLogDel", body, new Callback() {
            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                // what stays 0, so the handler only shows this text as a toast.
                message.obj = "网络异常，稍后再试";
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String data = response.body().string();
                    try {
                        JSONObject object = new JSONObject(data);
                        if (object.getString("code").equals("200")) {
                            // This runnable is queued on the main looper before the message sent
                            // in finally, so arg1 holds the row's current index by the time
                            // handleMessage reads it; if the row is no longer in the list, indexOf
                            // gives -1 and the handler returns without removing anything.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    message.arg1 = items.indexOf(deleted);
                                }
                            });
                            // The handler compares against this exact text to decide whether to
                            // remove the row, so the two strings must stay equal.
                            message.obj = "删除成功";
                        }else {
                            message.obj = "删除失败";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message.obj = "删除失败";
                    } finally {
                        response.body().close();
                        handler.sendMessage(message);
                    }
                } else {
                    // No message is sent on this path; only the toast appears.
                    response.close();
                    showServerError();
                }
            }
        });
    }

    /**
     * Posts to the main thread because it is called from request callbacks.
     */
    private void showServerError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("访问服务器失败！");
            }
        });
    }

    /**
     * Runs on the main thread so items and the adapter change together; clear is true for page 1,
     * including an empty first page.
     */
    private void showPage(final boolean clear, final List<JSONObject> rows) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (clear) {
                    items.clear();
                }
                items.addAll(rows);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
