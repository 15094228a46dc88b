/*
 * Shows a paged list of articles with pull-to-refresh and load-more, plus a bottom sheet for
 * sharing an article. Refresh resets currentPage to 1. Refresh, load-more and network-error reload
 * all wait 500 ms and then post the current page number to the server. The HTTP callback packs the
 * outcome into a Message and sends it to LifeListHandler: what 200 carries the page's JSON
 * objects, 203 means no more articles and 400 means failure. The handler updates newsList, the
 * empty/error panel and currentPage, which advances only after a successful page. showShareDialog
 * dims the window and offers share targets; a successful share also posts a score request.
 */
package com.rallemex.sharebooks.module.life;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;
import com.github.jdsjlzx.ItemDecoration.LuDividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.liulishuo.share.ShareLoginSDK;
import com.liulishuo.share.SsoShareManager;
import com.liulishuo.share.content.ShareContentWebPage;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClassName：LifeList
 * Description：文章列表页面
 */
public class LifeList extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnNetWorkErrorListener {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.swipe_refresh_layout)
    AutoSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rec_life)
    LuRecyclerView recLife;
    /**
     * Created as the activity is constructed, so it runs on that thread's looper, the UI thread.
     * It holds the activity only through a WeakReference, so a late network reply does not keep a
     * closed screen reachable.
     */
    private LifeListHandler handler = new LifeListHandler(this);

    @BindView(R.id.lin_message_info)
    LinearLayout linNoMessage;//无数据或网络连接失败时的提示
    /**
     * Tapping the empty/error panel shows the spinner and restarts from page 1, the same path as a
     * pull-down.
     */
    @OnClick(R.id.lin_message_info)
    public void onClick(){
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;

    private LuRecyclerViewAdapter adapter;
    /**
     * The list given to LifeAdapter. The handler clears it when a page-1 reply arrives, appends
     * every successful page, then notifies the wrapping adapter.
     */
    private List<JSONObject> newsList = new ArrayList<>();
    /**
     * Starts at 1, is reset to 1 by onRefresh and grows by one only in the handler's 200 case. The
     * handler also checks it against 1 to decide whether a failure or an empty reply means the
     * whole list is empty.
     */
    private int currentPage = 1; //下一次要加载的页码

    @Override
    protected int getLayoutId() {
        return R.layout.activity_life_list;
    }

    @Override
    protected void initViews() {
        setupSwipeRefresh();
        setupToolbar();
        setupRecyclerView();
    }

    /**
     * 设置Toolbar
     */
    private void setupToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText(getResources().getText(R.string.life));
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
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
    /**
     * 设置下拉刷新
     */
    private void setupSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayout.showRefreshing();
    }
    /**
     * 设置RecyclerView
     */
    private void setupRecyclerView() {

        recLife.setFooterViewColor(R.color.txt_main_color, R.color.colorAccent, android.R.color.white);
        recLife.setFooterViewHint("加载中...", "没有更多内容了", "加载失败，点击刷新");
        recLife.setLoadingMoreProgressStyle(23);

        LifeAdapter LifeAdapter = new LifeAdapter(context, newsList);
        // The handler calls notifyDataSetChanged on this wrapper, not on LifeAdapter, after
        // newsList changes.
        adapter = new LuRecyclerViewAdapter(LifeAdapter);
        recLife.setAdapter(adapter);

        recLife.setLayoutManager(new LinearLayoutManager(context));
        LuDividerDecoration divider = new LuDividerDecoration.Builder(LifeList.this, adapter)
                .setHeight(R.dimen.dp_05)
                .setColorResource(R.color.view_bg)
                .build();
        recLife.setHasFixedSize(true);
        recLife.addItemDecoration(divider);
        // Load-more and network-error callbacks come back to onLoadMore and reload, and both fetch
        // whatever currentPage holds.
        recLife.setOnLoadMoreListener(this);
        recLife.setOnNetWorkErrorListener(this);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 here tags the next request as page 1, so its 200 reply clears newsList
        // instead of appending.
        currentPage = 1;
        loadDataDelayed();
    }

    @Override
    public void onLoadMore() {
        loadDataDelayed();
    }

    @Override
    public void reload() {
        loadDataDelayed();
    }

    /**
     * Each call makes a new Handler on the calling thread and runs loadNews after 500 ms. It reads
     * currentPage when the delay ends, not when it was scheduled.
     */
    private void loadDataDelayed() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadNews(currentPage);
            }
        }, 500);
    }
    /**
     * 获取文章列表
     */
    private void loadNews(final int page) {
        //请求体
        FormBody request = new FormBody.Builder()
                .add("page",""+page)
                .build();
        HttpClient client = new HttpClient();
        client.post("http://books.example/Port/News/getNewsList", request, new Callback() {
            // Each path below sets what on this one Message and sends it to the handler. The
            // callback is treated as off the UI thread, as the runOnUiThread call further down
            // shows, so view changes are left to the handler.
            Message message = new Message();
            @Override
            public void onFailure(Call call, IOException exception) {
                message.what = 400;
                handler.sendMessage(message);
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.isSuccessful()) {
                    String result = response.body().string();

                    try {
                        JSONObject object = new JSONObject(result);
                        // The server's code is read as a string. "200" carries a news array, and
                        // "202" (no more articles) is mapped to handler code 203. Any other code
                        // becomes 400, and so does a missing code or news array or bad JSON,
                        // through the catch below.
                        switch (object.getString("code")) {
                            case "200":
                                //加载文章成功
                                message.what = 200;
                                JSONArray jsonArray = object.getJSONArray("news");
                                List<JSONObject> pageList = new ArrayList<>();
                                for(int i=0;i<jsonArray.length();i++) {
                                   pageList.add(jsonArray.getJSONObject(i));
                                }
                                message.obj = pageList;
                                // arg1 records which page this reply answers, so the handler
                                // clears the list only when the reply is for page 1.
                                message.arg1 = page;
                                break;
                            case "202":
                                //没有更多文章
                                message.what = 203;
                                break;
                            default:
                                //其他返回码按网络失败处理
                                message.what = 400;
                                break;
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        message.what = 400;
                    } finally {
                        response.body().close();
                        handler.sendMessage(message);
                    }
                } else {
                    // A non-success HTTP status is treated like a network failure, with an extra
                    // toast posted to the UI thread.
                    response.body().close();
                    message.what = 400;
                    handler.sendMessage(message);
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
    //发送消息处理器
    private static class LifeListHandler extends Handler {
        private WeakReference<LifeList> activityRef;
        LifeListHandler(LifeList activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message message) {
            LifeList activity = activityRef.get();
            // Drops the reply if the activity has been collected or is finishing, so no views of a
            // closing screen are touched.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Any reply ends the pull-down spinner, whatever its outcome.
            if(activity.swipeRefreshLayout.isRefreshing())//加载中为true，加载完成false
                activity.swipeRefreshLayout.setRefreshing(false);
            switch (message.what) {
                case 400://网络链接失败
                    // On page 1 a failure shows the error panel in place of the list. On later
                    // pages the activity is registered again as the recycler view's network-error
                    // listener.
                    if(activity.currentPage==1) {
                        activity.linNoMessage.setVisibility(View.VISIBLE);
                        activity.imgMessage.setImageResource(R.mipmap.error_net);
                        activity.txtMessage.setText("网络连接失败，点击刷新");
                    } else {
                        activity.recLife.setOnNetWorkErrorListener(activity);
                    }
                    break;
                case 200://加载文章列表成功
                    // Worked case: refresh sets currentPage to 1, the reply arrives with arg1
                    // equal to 1, and the list is cleared and refilled. currentPage then becomes
                    // 2, so the next load-more asks for page 2.
                    if(message.arg1==1){
                        activity.newsList.clear();
                    }
                    // The unchecked cast holds because only the 200 path sets obj, and it sets it
                    // to the parsed page list.
                    activity.newsList.addAll((List<JSONObject>) message.obj);
                    activity.recLife.setVisibility(View.VISIBLE);
                    activity.linNoMessage.setVisibility(View.GONE);
                    activity.currentPage++;
                    activity.recLife.refreshComplete(10);
                    activity.adapter.notifyDataSetChanged();
                    break;
                case 203://没有更多文章
                    // Code 203 on the first page means there are no articles at all, shown in the
                    // panel. On a later page the list's footer is switched to its no-more state
                    // instead.
                    if(activity.currentPage==1) {
                        activity.linNoMessage.setVisibility(View.VISIBLE);
                        activity.imgMessage.setImageResource(R.mipmap.error_data);
                        activity.txtMessage.setText("暂无相关文章");
                    } else {
                        activity.recLife.setNoMore(true);
                    }
                    break;
            }
        }
    }

    /*********************文章分享**************************************************************************************/
    /**
     * 分享弹框
     */
    public void showShareDialog(final String title, final String content, final Bitmap thumb, final String guid) {
        //让背景变半透明
        setWindowAlpha(0.3f);
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getBaseContext()).inflate(R.layout.share_bottom_item, null);
        // Created focusable at wrap-content size. The width is then set to the screen width, and
        // update applies it before the popup is shown at the bottom.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        //必须设置BackgroundDrawable后setOutSideTouchable(true)才会有效
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置点击弹窗外隐藏自身
        popupWindow.setOutsideTouchable(true);
        //设置默认获取焦点
        popupWindow.setFocusable(true);
        //弹窗宽度设为屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        popupWindow.setWidth(dm.widthPixels);
        //弹窗出现动画效果,设置进入和退出的动画
        popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        popupWindow.update();
        //显示在屏幕底部，无偏移
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        //弹窗消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //PopupWindow消失后，恢复其为原来的颜色
                setWindowAlpha(1f);
            }
        });
        //微信
        contentView.findViewById(R.id.rb_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(1f);
                popupWindow.dismiss();
                showDialog();
                // The progress dialog opens before the install check, so the no-app branch must
                // close it. Otherwise the listener in shareNews closes it when the share ends.
                if (!ShareLoginSDK.isWeiXinInstalled(context)) {
                    ToastUtil.show("你还未安装微信应用");
                    dismissDialog();
                } else {
                    shareNews("WEIXIN_FRIEND",title,content,thumb,guid);
                }
            }
        });
        //朋友圈
        contentView.findViewById(R.id.rb_friends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(1f);
                popupWindow.dismiss();
                showDialog();
                if (!ShareLoginSDK.isWeiXinInstalled(context)) {
                    ToastUtil.show("你还未安装微信应用");
                    dismissDialog();
                } else {
                    // Same flow as the button above, differing only in the platform string passed
                    // to shareNews.
                    shareNews("WEIXIN_FRIEND_ZONE",title,content,thumb,guid);
                }
            }
        });
        //微博
        contentView.findViewById(R.id.rb_weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(1f);
                popupWindow.dismiss();
                showDialog();
                // Checks a different app's install state than the two buttons above before
                // sharing.
                if (!ShareLoginSDK.isWeiBoInstalled(context)) {
                    ToastUtil.show("你还未安装微博应用");
                    dismissDialog();
                } else {
                    shareNews("WEIBO_TIME_LINE",title,content,thumb,guid);
                }
            }
        });
        //QQ
        contentView.findViewById(R.id.rb_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(1f);
                popupWindow.dismiss();
                showDialog();
                if (!ShareLoginSDK.isQQInstalled(context)) {
                    ToastUtil.show("你还未安装QQ应用");
                    dismissDialog();
                } else {
                    shareNews("QQ_FRIEND",title,content,thumb,guid);
                }
            }
        });
        // Cancel only dismisses, because no progress dialog is opened on this path.
        contentView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWindowAlpha(1f);
                popupWindow.dismiss();
            }
        });
    }
    /**
     * 设置窗口的透明度
     */
    private void setWindowAlpha(float alpha) {
        // Alpha on the activity's window dims the whole screen behind the popup: 0.3 while the
        // sheet is open, 1 to restore.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }
    /**
     * 分享文章
     */
    private void shareNews(String platform, String title, String content, Bitmap thumb, final String guid) {
        //摘要最多取前50个字符
        String summary = content.length() > 50 ? content.substring(0,50) : content;
        // The summary keeps the first 50 chars: a 120-char content gives substring(0, 50), and a
        // 30-char one is used whole. The same bitmap fills both image slots, and the link ends
        // with the article's guid.
        ShareContentWebPage webPage = new ShareContentWebPage(title, summary, "http://books.example/Home/Share/newsDetail/guid/"+guid, thumb,thumb);
        // Each outcome closes the progress dialog opened by the button handler and shows a toast.
        SsoShareManager.share(this, platform, webPage, new SsoShareManager.ShareStateListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                dismissDialog();
                ToastUtil.show("分享成功");
                //请求体
                FormBody request = new FormBody.Builder()
                        .add("guid",MyApplication.userId)
                        .add("type","NEWS")
                        .add("other_guid",guid)
                        .build();
                // After a successful share, a form with the current user id, type NEWS and the
                // article guid is posted. Its reply is ignored apart from closing the body.
                HttpClient client = new HttpClient();
                client.post("http://books.example/Port/UserInfo/shareSoreAdd", request, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException exception) {

                    }
                    @Override
                    public void onResponse(Call call, Response response) {
                        response.body().close();
                    }
                });
            }

            @Override
            public void onCancel() {
                super.onCancel();
                dismissDialog();
                ToastUtil.show("取消分享");
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                dismissDialog();
                ToastUtil.show("分享失败");
            }
        });
    }

}
