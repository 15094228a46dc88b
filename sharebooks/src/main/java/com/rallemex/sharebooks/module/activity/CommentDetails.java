/*
 * Shows the paged list of comments for one item, whose id arrives as the "guid" intent extra, and
 * lets the user like or report a comment. Each network call posts a form that carries the stored
 * user id and token. Its OkHttp callback runs off the main thread, so the result is packed into a
 * Message and sent to MessageHandler, which updates the views on the main thread. The field page
 * is the next page to request: a refresh resets it to 1, and only a successful load advances it.
 * Like and report store the row index in position before their request, and the handler reads it
 * back when the reply text arrives.
 */
package com.rallemex.sharebooks.module.activity;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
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
import com.rallemex.sharebooks.module.activity.adapter.CommentAdapter;
import com.rallemex.sharebooks.module.activity.bean.CommentItem;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;
import com.rallemex.sharebooks.widget.dialog.AlertDialog;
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

public class CommentDetails extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AlertDialog.OnDialogResultListener,
        OnLoadMoreListener, OnNetWorkErrorListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rec_activity_content)
    LuRecyclerView recActivityContent;
    //用于显示无数据等信息的控件
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;
    @BindView(R.id.auto_fresh)
    AutoSwipeRefreshLayout autoRefresh;

    /**
     * The same list instance is passed to CommentAdapter, so rows change only by mutating it. It
     * is changed only on the main thread, through handler.post in loadComments and in
     * MessageHandler.
     */
    private List<CommentItem> comments = new ArrayList<>();
    private LuRecyclerViewAdapter adapter;
    private AlertDialog dialog2;
    private String guid = "", actGuid = "";
    /**
     * Next page to fetch, starting at 1. onRefresh resets it, and MessageHandler increments it
     * after each successful load.
     */
    private int page = 1;
    /**
     * Row index of the comment that a like or report acts on. One field serves all requests, and
     * MessageHandler reads it when the matching reply arrives.
     */
    private int position;
    /**
     * Created in a field initializer, so the handler binds to the looper of the thread that
     * constructs the activity, which is the main thread, and its messages run there.
     */
    private MessageHandler handler = new MessageHandler(this);

    @Override
    protected void initViews() {
        initToolbar();
        initRefresh();
        initRecycler();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_details;
    }

    private void initToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("评论列表");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra left padding is applied only on API levels 21 and 22.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    private void initRefresh() {
        autoRefresh.setOnRefreshListener(this);
        autoRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        autoRefresh.showRefreshing();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success path clear the old rows before adding the new ones, so
        // a refresh replaces the list rather than appending to it.
        page = 1;
        loadComments(page);
    }

    @Override
    public void onLoadMore() {
        // There is no increment here because page already holds the next page: MessageHandler
        // advanced it after the last success. For example, after page 1 loads, page is 2, so this
        // asks for page 2.
        loadComments(page);
    }

    @Override
    public void reload() {
        // Called from the footer's error state. It retries the same page, since a failed load left
        // page unchanged.
        loadComments(page);
    }

    @OnClick(R.id.lin_message_info)
    public void onViewClicked() {
        // The empty or error panel is the retry target when the first page fails or is empty;
        // tapping it re-enters the refresh state in the same way initRefresh does on start.
        autoRefresh.showRefreshing();
    }

    private void initRecycler() {
        recActivityContent.setFooterViewColor(R.color.txt_main_color, R.color.colorAccent, android.R.color.white);
        recActivityContent.setFooterViewHint("加载中...", "没有更多内容了", "加载失败，点击刷新");
        recActivityContent.setLoadingMoreProgressStyle(23);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recActivityContent.setLayoutManager(manager);
        recActivityContent.setHasFixedSize(true);
        CommentAdapter commentAdapter = new CommentAdapter(comments, context);
        // The wrapper is what recActivityContent holds and what MessageHandler notifies. The inner
        // CommentAdapter reads the shared comments list.
        adapter = new LuRecyclerViewAdapter(commentAdapter);
        recActivityContent.setAdapter(adapter);
        recActivityContent.setOnLoadMoreListener(this);
        recActivityContent.setOnNetWorkErrorListener(this);
    }

    /**
     * The parameter shadows the field and is final, so the callback sees the page this request
     * asked for. The clear-on-first-page decision uses this value, not the field's value when the
     * reply arrives.
     */
    private void loadComments(final int page) {
        // The item id comes from the intent extra on every call, not from the guid field, which
        // holds the comment chosen for a report.
        FormBody request = new FormBody.Builder()
                .add("guid", getIntent().getStringExtra("guid"))
                .add("user_guid", MyApplication.userId)
                .add("page", "" + page)
                .add("app_token", MyApplication.appToken)
                .build();
        new HttpClient().post("https://www.bookapp.example/Port/Activity/actDetailComment", request, new Callback() {
            // One Message is created per request, and each branch below fills in what and sends it
            // exactly once.
            Message msg = new Message();

            @Override
            public void onFailure(final Call call, final IOException e) {
                // A transport failure is reported the same way as an unknown server code: 404 on
                // the message, which shows the error panel on page 1.
                msg.what = 404;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    try {
                        JSONObject object = new JSONObject(string);
                        switch (object.getString("code")) {
                            case "200":
                                // A reply with code 200 but no "comment" array throws here, and
                                // the catch turns it into 404.
                                JSONArray jsonArray = object.getJSONArray("comment");
                                final List<CommentItem> loaded = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // optString yields an empty string for absent keys, so every
                                    // CommentItem field is non-null even when the server omits it.
                                    String guid = jsonArray.getJSONObject(i).optString("guid");
                                    String actGuid = jsonArray.getJSONObject(i).optString("act_guid");
                                    String title = jsonArray.getJSONObject(i).optString("title");
                                    String comment = jsonArray.getJSONObject(i).optString("comment");
                                    String report = jsonArray.getJSONObject(i).optString("report");
                                    String likeNum = jsonArray.getJSONObject(i).optString("like_num");
                                    String addTime = jsonArray.getJSONObject(i).optString("add_time");
                                    String nickname = jsonArray.getJSONObject(i).optString("nickname");
                                    String headImg = jsonArray.getJSONObject(i).optString("head_img");
                                    String isReport = jsonArray.getJSONObject(i).optString("is_report");
                                    String isLike = jsonArray.getJSONObject(i).optString("is_like");
                                    JSONArray array = jsonArray.getJSONObject(i).optJSONArray("img");
                                    List<String> list = new ArrayList<>();
                                    // A missing or non-array "img" value gives null from
                                    // optJSONArray. The null test in the loop condition turns that
                                    // into an empty image list.
                                    for (int j = 0; array != null && j < array.length(); j++) {
                                        list.add(array.optString(j));
                                    }
                                    loaded.add(new CommentItem(guid, actGuid, title,
                                            comment, report, likeNum, addTime, nickname,
                                            headImg, isReport, isLike, list));
                                }
                                // This is posted before the result message is sent in finally.
                                // Both go to the same queue in order, so the rows are already in
                                // the list when the 1001 case calls notifyDataSetChanged.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Only a first-page load clears old rows, and later pages
                                        // append. For example, a refresh (page 1) that returns 10
                                        // results leaves exactly those 10.
                                        if (page == 1) comments.clear();
                                        comments.addAll(loaded);
                                    }
                                });
                                msg.what = 1001;
                                break;
                            // Server code 202 maps to 203. That shows the no-comments panel on
                            // page 1, or ends load-more on later pages.
                            case "202":
                                msg.what = 203;
                                break;
                            // Code 300 is mapped to 9111, which logs the user out and closes this
                            // screen.
                            case "300":
                                msg.what = 9111;
                                break;
                            default:
                                msg.what = 404;
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg.what = 404;
                    } finally {
                        // Closing the body and sending the message in finally means a parse
                        // failure still reaches the handler, which then stops the spinner.
                        response.body().close();
                        handler.sendMessage(msg);
                    }
                } else {
                    // The toast goes through showNetworkError, which posts it to the main thread.
                    showNetworkError();
                    msg.what = 404;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * The ids are kept in fields because the report request is sent later, from onResult, once the
     * user confirms.
     */
    public void confirmReport(String guid, String actGuid, int position) {
        this.guid = guid;
        this.actGuid = actGuid;
        showConfirmDialog();
        this.position = position;
    }

    private void showConfirmDialog() {
        // The dialog is built once and reused. Its id 0 is what onResult checks, and this activity
        // is its result listener.
        if (dialog2 == null) {
            dialog2 = new AlertDialog(this, "提示", "确定要举报吗？",
                    "确定", "取消", R.color.txt_main_color, R.color.txt_color_6, true, 0, this);
        }
        dialog2.show();
    }

    @Override
    public void onResult(int id, boolean confirm) {
        // Only dialog id 0 with confirm true sends the report; a cancel does nothing here.
        switch (id) {
            case 0:
                if (confirm) {
                    dialog2.dismiss();
                    reportComment(guid, actGuid);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The progress dialog opened here is closed by MessageHandler, which calls dismissDialog for
     * every message it receives.
     */
    private void reportComment(String guid, String actGuid) {
        showDialog();
        FormBody request = new FormBody.Builder()
                .add("guid", guid)
                .add("act_guid", actGuid)
                .add("user_guid", MyApplication.userId)
                .add("app_token", MyApplication.appToken)
                .build();
        new HttpClient().post("https://www.bookapp.example/Port/Activity/report", request,
                new Callback() {
                    // Only obj is set on this message, so what stays 0 and MessageHandler's code
                    // switch skips it. The reply text alone drives the outcome.
                    Message msg = new Message();

                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        msg.obj = "连接服务器失败，举报失败";
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String result = response.body().string();
                            try {
                                JSONObject object = new JSONObject(result);
                                // Each known code becomes the text shown as a toast. Code 300
                                // becomes the "outline" marker, which MessageHandler treats as a
                                // forced logout. An unknown code leaves obj null, so nothing is
                                // shown.
                                switch (object.getString("code")) {
                                    case "200":
                                        msg.obj = "举报成功";
                                        break;
                                    case "201":
                                        msg.obj = "参数错误";
                                        break;
                                    case "202":
                                        msg.obj = "举报失败";
                                        break;
                                    case "203":
                                        msg.obj = "你已举报过此评论，不能重复举报";
                                        break;
                                    case "300":
                                        msg.obj = "outline";
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                msg.obj = "举报失败";
                            } finally {
                                response.body().close();
                                handler.sendMessage(msg);
                            }
                        } else {
                            // Here obj stays null, so after the toast the handler only stops the
                            // spinner and closes the dialog.
                            showNetworkError();
                            handler.sendMessage(msg);
                        }
                    }
                });
    }

    private void showNetworkError() {
        // Wraps the toast in runOnUiThread because this method is called from OkHttp callbacks off
        // the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("访问服务器失败！");
            }
        });
    }

    //1001 加载成功，203 没有数据，404 网络错误，9111 账号在另一台设备登录
    private static class MessageHandler extends Handler {
        /**
         * Held weakly so that a queued message does not keep a closed activity alive.
         * handleMessage skips all work when the activity is gone or finishing.
         */
        private WeakReference<CommentDetails> activity;

        MessageHandler(CommentDetails activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every message first stops the refresh spinner and closes the progress dialog. It
            // then branches on what for list loads and on obj for like and report replies.
            CommentDetails activity = this.activity.get();
            if (activity != null && !activity.isFinishing()) {
                if (activity.autoRefresh.isRefreshing()) {
                    activity.autoRefresh.setRefreshing(false);
                }
                activity.dismissDialog();
                switch (msg.what) {
                    case 1001:
                        // Advanced only on success, so a page that failed is requested again by
                        // the next load-more or reload.
                        activity.page++;
                        activity.recActivityContent.refreshComplete(15);
                        activity.adapter.notifyDataSetChanged();
                        activity.linMessageInfo.setVisibility(View.GONE);
                        break;
                    case 203:
                        // For the first page, the empty panel replaces the list. For later pages,
                        // the footer is switched to its no-more state instead.
                        if (activity.page == 1) {
                            activity.linMessageInfo.setVisibility(View.VISIBLE);
                            activity.imgMessage.setImageResource(R.mipmap.error_data);
                            activity.txtMessage.setText("暂无评论");
                        } else activity.recActivityContent.setNoMore(true);
                        break;
                    case 404:
                        // Same split as above: a first-page failure shows the tap-to-retry panel,
                        // while later failures leave retry to the footer through reload.
                        if (activity.page == 1) {
                            activity.linMessageInfo.setVisibility(View.VISIBLE);
                            activity.imgMessage.setImageResource(R.mipmap.error_net);
                            activity.txtMessage.setText("网络连接失败，点击刷新");
                        } else activity.recActivityContent.setOnNetWorkErrorListener(activity);
                        break;
                    case 9111:
                        // Forces a logout through the main activity, flags the session as expired
                        // and closes this screen before telling the user.
                        MyApplication.from(activity).mainActivity.logout();
                        MyApplication.sessionExpired = true;
                        activity.finish();
                        ToastUtil.showLong("您已下线，您的账号在另一台设备上登录");
                        break;
                    default:
                        break;
                }
                // List loads never set obj, so this part acts only on like and report replies.
                if (msg.obj != null) {
                    // The "outline" marker triggers the same logout as code 9111, but without the
                    // toast.
                    if (msg.obj.toString().equals("outline")) {
                        MyApplication.from(activity).mainActivity.logout();
                        MyApplication.sessionExpired = true;
                        activity.finish();
                    } else {
                        // The server's own msg text decides the update: the row changes only when
                        // the text matches one of these strings exactly. like_num must be integer
                        // text; for example, "4" becomes "5" and is_like becomes YES.
                        if (msg.obj.toString().equals("点赞成功")) {
                            CommentItem item = activity.comments.get(activity.position);
                            item.setIsLike("YES");
                            item.setLikeNum(String.valueOf(Integer.parseInt(item.getLikeNum()) + 1));
                            activity.comments.set(activity.position, item);
                            ((SimpleItemAnimator) activity.recActivityContent.getItemAnimator()).setSupportsChangeAnimations(false);
                            // Rebinds only the row at position, the index stored by likeComment or
                            // confirmReport.
                            activity.adapter.notifyItemRangeChanged(activity.position, 1);
                        } else if (msg.obj.toString().equals("取消点赞成功")) {
                            CommentItem item = activity.comments.get(activity.position);
                            item.setIsLike("NO");
                            // The reverse of a like: for example, like_num "5" becomes "4" and
                            // is_like becomes NO.
                            item.setLikeNum(String.valueOf(Integer.parseInt(item.getLikeNum()) - 1));
                            activity.comments.set(activity.position, item);
                            ((SimpleItemAnimator) activity.recActivityContent.getItemAnimator()).setSupportsChangeAnimations(false);
                            activity.adapter.notifyItemRangeChanged(activity.position, 1);
                        } else if (msg.obj.toString().equals("举报成功")) {
                            CommentItem item = activity.comments.get(activity.position);
                            item.setIsReport("YES");
                            activity.comments.set(activity.position, item);
                            ((SimpleItemAnimator) activity.recActivityContent.getItemAnimator()).setSupportsChangeAnimations(false);
                            activity.adapter.notifyItemRangeChanged(activity.position, 1);
                        }
                        // Every reply text other than the logout marker is shown as a toast,
                        // whether it reports success or an error.
                        ToastUtil.show(msg.obj.toString());
                    }
                }
            }
        }
    }

    /**
     * Position is stored before the request because MessageHandler needs it to find the row once
     * the reply arrives.
     */
    public void likeComment(String guid, String actGuid, int position) {
        this.position = position;
        showDialog();
        FormBody request = new FormBody.Builder()
                .add("guid", guid)
                .add("act_guid", actGuid)
                .add("user_guid", MyApplication.userId)
                .add("app_token", MyApplication.appToken)
                .build();
        new HttpClient().post("https://www.bookapp.example/Port/Activity/giveLike", request,
                new Callback() {
                    Message msg = new Message();

                    @Override
                    public void onFailure(final Call call, final IOException e) {
                        msg.obj = "连接服务器失败，操作失败";
                        handler.sendMessage(msg);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (response.isSuccessful()) {
                            String string = response.body().string();
                            try {
                                JSONObject object = new JSONObject(string);
                                // Code 300 becomes the logout marker. Any other code passes the
                                // server's msg text straight to the handler, which compares it
                                // with the like and unlike texts.
                                if (object.optString("code").equals("300")) {
                                    msg.obj = "outline";
                                } else {
                                    msg.obj = object.getString("msg");
                                }
                            } catch (JSONException e) {
                                // A missing msg or an unparsable body leaves obj null, so the
                                // handler only closes the dialog.
                                e.printStackTrace();
                            } finally {
                                response.body().close();
                                handler.sendMessage(msg);
                            }
                        } else {
                            showNetworkError();
                            handler.sendMessage(msg);
                        }
                    }
                });
    }
}
