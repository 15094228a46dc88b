/*
 * Shows a paged list of the users who joined an activity identified by the launching intent's id
 * extra. loadUsers posts the id and page, and its callback reduces the reply to a message code:
 * 200 with the page's users, 203 for no data or 404 for failure. A static handler applies that
 * code on the UI thread. page advances only on success, so load-more, footer retry and the panel
 * click all request the next unloaded page again. Empty or failed first-page results swap the list
 * for a message panel; later pages report through the list footer.
 */
package com.rallemex.sharebooks.module.activity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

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
import com.rallemex.sharebooks.module.activity.adapter.UserListAdapter;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.network.HttpClient;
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

public class JoinUserList extends BaseActivity implements OnLoadMoreListener, OnNetWorkErrorListener {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rec_join_user)
    LuRecyclerView recJoinUser;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;

    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;

    /**
     * Next page to request, starting at 1. Only the handler increments it, after a successful
     * load, so a value above 1 also means rows are already shown.
     */
    private int page = 1;
    /**
     * Shared with UserListAdapter; the handler appends each loaded page here.
     */
    private List<JSONObject> users = new ArrayList<>();
    private JoinUserListHandler handler = new JoinUserListHandler(this);
    private LuRecyclerViewAdapter adapter;

    @Override
    protected void initViews() {
        initToolbar();
        initRecycler();
        loadUsers(page);
    }

    private void initToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("参与者列表");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    /**
     * Footer texts cover loading, no more data and load failure; this activity is registered for
     * both the load-more and the footer retry callbacks.
     */
    private void initRecycler() {
        recJoinUser.setFooterViewColor(R.color.txt_main_color, R.color.colorAccent, android.R.color.white);
        recJoinUser.setFooterViewHint("加载中...", "没有更多内容了", "加载失败，点击刷新");
        recJoinUser.setLoadingMoreProgressStyle(23);
        UserListAdapter adapter1 = new UserListAdapter(context, users);
        // The wrapper adds the loading footer around UserListAdapter; both see the same users list
        // that the handler appends to.
        adapter = new LuRecyclerViewAdapter(adapter1);
        recJoinUser.setAdapter(adapter);
        recJoinUser.setLayoutManager(new LinearLayoutManager(context));
        recJoinUser.setHasFixedSize(true);
        recJoinUser.setOnLoadMoreListener(this);
        recJoinUser.setOnNetWorkErrorListener(this);
    }

    private void loadUsers(int page) {
        // Shown for every request and dismissed by the handler when a result message arrives.
        showDialog();
        FormBody body = new FormBody.Builder()
                .add("guid", getIntent().getStringExtra("id"))
                .add("page", "" + page)
                .build();
        new HttpClient().post("http://www.app-server.example/Port/Activity/actUserList", body, new Callback() {
            // One Message per request, filled by whichever callback runs.
            Message message = new Message();
            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 404;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String res = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        String code = jsonObject.getString("code");
                        switch (code) {
                            // Server code 200 carries the page's users, copied into a fresh list
                            // for the handler to append. Server code 202 maps to 203, meaning no
                            // data; any other code or a JSON error maps to 404.
                            case "200":
                                message.what = 200;
                                JSONArray jsonArray = jsonObject.getJSONArray("user");
                                List<JSONObject> pageUsers = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    pageUsers.add(jsonArray.getJSONObject(i));
                                }
                                message.obj = pageUsers;
                                break;
                            case "202":
                                message.what = 203;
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
                    } else {
                        // HTTP error statuses are also treated as 404 and additionally show a
                        // toast.
                        response.body().close();
                        message.what = 404;
                        handler.sendMessage(message);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShort("访问服务器失败！");
                            }
                        });
                    }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Load-more, footer retry and the panel click all request the current page, which after a
        // success is already the next unloaded one.
        loadUsers(page);
    }

    @Override
    public void reload() {
        loadUsers(page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_user_list;
    }

    @OnClick(R.id.lin_message_info)
    public void onClick() {
        loadUsers(page);
    }

    /**
     * Static with a weak reference, so replies arriving after the activity is gone are dropped
     * without holding it.
     */
    private static class JoinUserListHandler extends Handler {
        WeakReference<JoinUserList> listRef;

        JoinUserListHandler(JoinUserList list) {
            listRef = new WeakReference<>(list);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JoinUserList list = listRef.get();
            if (list == null || list.isFinishing()) return;
            list.dismissDialog();
            switch (msg.what) {
                case 200:
                    // Only messages with code 200 carry the users list in obj.
                    list.users.addAll((List<JSONObject>) msg.obj);
                    // For example, after page 1 loads, page becomes 2 and the next load-more asks
                    // for page 2.
                    list.page++;
                    list.linMessageInfo.setVisibility(View.GONE);
                    list.recJoinUser.setVisibility(View.VISIBLE);
                    list.recJoinUser.refreshComplete(30);
                    list.adapter.notifyDataSetChanged();
                    break;
                case 203:
                    // A page above 1 means earlier rows are on screen, so no data just ends the
                    // list through the footer. On the first page, the list is hidden behind a
                    // no-data panel instead.
                    if (list.page > 1) {
                        list.recJoinUser.setNoMore(true);
                    } else {
                        list.recJoinUser.setVisibility(View.GONE);
                        list.linMessageInfo.setVisibility(View.VISIBLE);
                        list.imgMessage.setImageResource(R.mipmap.error_data);
                        list.txtMessage.setText("暂无数据");
                    }
                    break;
                case 404:
                    // A later-page failure keeps the list and re-registers this activity as the
                    // footer retry listener. A first-page failure shows the network error panel,
                    // whose click reloads page 1.
                    if (list.page > 1) {
                        list.recJoinUser.setOnNetWorkErrorListener(list);
                    } else {
                        list.recJoinUser.setVisibility(View.GONE);
                        list.linMessageInfo.setVisibility(View.VISIBLE);
                        list.imgMessage.setImageResource(R.mipmap.error_net);
                        list.txtMessage.setText("网络异常，点击刷新");
                    }
                    break;
            }
        }
    }
}
