/*
 * Shows the signed-in user's share history as a paged list with pull-to-refresh, load-more and
 * tap-to-delete, in the same way as the borrow list but for type SHARE. Network callbacks run off
 * the main thread and report back through the shared handler. Runnables posted to the handler edit
 * items, and Messages then drive the view updates, the page counter and delete removal. The
 * refresh control and list are set up in onVisible, and initViews does nothing. The click listener
 * stores the tapped index in position, and the handler later removes that index on a successful
 * delete.
 */
package com.rallemex.sharebooks.module.mine.yz;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseFragment;
import com.rallemex.sharebooks.module.mine.yz.adapter.ShareAdapter;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;
import com.github.jdsjlzx.ItemDecoration.LuDividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onRefresh, onLoadMore and reload serve the swipe, list-footer and footer-error listeners, and
 * each one calls loadPage.
 */
public class FragmentShare extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnNetWorkErrorListener {


    @BindView(R.id.rec_share)
    LuRecyclerView recShare;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;
    @BindView(R.id.aut_my_share)
    AutoSwipeRefreshLayout autMyShare;
    //装载数据的集合
    private List<JSONObject> items = new ArrayList<>();
    //适配器
    private LuRecyclerViewAdapter adapter;
    //页面
    private int page=1;
    //记录点击的位置
    private int position;

    @Override
    protected void initViews() {


    }

    //初始化刷新控件
    private void initRefresh() {
        autMyShare.setOnRefreshListener(this);
        autMyShare.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        autMyShare.showRefreshing();
    }

    //初始化列表
    private void initRecycler() {
        recShare.setFooterViewColor(R.color.txt_main_color, R.color.colorAccent, android.R.color.white);
        recShare.setFooterViewHint("加载中...", "没有更多内容了", "加载失败，点击刷新");
        recShare.setLoadingMoreProgressStyle(23);
        //设置适配器
        ShareAdapter adapter1 = new ShareAdapter(getActivity(), items);
        // The tapped index is stored in the position field. On a successful delete the handler
        // removes the row at this index.
        adapter1.setItemClickListener(new ShareAdapter.ShareItemClickListener() {
            @Override
            public void onItemClick(String id, int position) {
                FragmentShare.this.position = position;
                deleteShare(id);
            }
        });
        // The wrapper adds the load-more footer, and the handler's notify calls go through it.
        adapter = new LuRecyclerViewAdapter(adapter1);
        recShare.setAdapter(adapter);
        //设置管理者
        recShare.setLayoutManager(new LinearLayoutManager(getActivity()));
        LuDividerDecoration divider = new LuDividerDecoration.Builder(getActivity(), adapter).setHeight(R.dimen.dp_05).setColorResource(R.color.view_bg).build();
        recShare.setHasFixedSize(true);
        recShare.addItemDecoration(divider);
        // Reaching the footer calls onLoadMore with the current page.
        recShare.setOnLoadMoreListener(this);
        recShare.setOnNetWorkErrorListener(this);
    }

    //加载数据
    private void loadPage(final int page) {
        //构建表单
        FormBody request = new FormBody.Builder()
                .add("type", "SHARE")
                .add("guid", MyApplication.userId)
                .add("page", "" + page)
                .add("app_token", MyApplication.appToken).build();
        //请求数据
        new HttpClient().post("http://app.example/Port/UserInfo/myBorrowShareLog", request, new Callback() {

            // Each request has its own Message. Every callback path sends it exactly once.
            private Message msg=new Message();
            @Override
            public void onFailure(Call call, IOException e) {
                msg.what=404;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String result=response.body().string();
                    try {
                        JSONObject root=new JSONObject(result);
                        // Server "200" becomes 200, "202" becomes 203 (no more data), "300"
                        // becomes 300 (session ended), and anything else becomes 404.
                        switch (root.getString("code")){
                            case "200":
                                msg.what=200;
                                JSONArray info=root.getJSONArray("info");
                                final List<JSONObject> list=new ArrayList<>();
                                for (int i = 0; i <info.length() ; i++) {
                                    list.add(info.getJSONObject(i));
                                }
                                // Queued before the message from finally, so the rows are in items
                                // when case 200 calls notifyDataSetChanged.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //刷新操作
                                        if (page==1){
                                            // Only a request for page 1 clears, so a refresh
                                            // replaces the list and later pages append to it.
                                            items.clear();
                                        }
                                        //向集合中添加内容
                                        items.addAll(list);
                                    }
                                });
                                break;
                            case "202":
                                //没有更多数据
                                msg.what=203;
                                break;
                            case "300":
                                msg.what=300;
                                break;
                            default:
                                //请求数据失败
                                msg.what=404;
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Unparseable JSON or missing keys count as a failed load.
                        msg.what=404;
                    }finally {
                        // Runs after a JSONException too, so the body is always closed and a
                        // message always sent.
                        response.body().close();
                        handler.sendMessage(msg);
                    }
                }else {
                    response.body().close();
                    // An HTTP error shows a toast and also sends 404, so the placeholder or footer
                    // reflects the failure.
                    showServerError();
                    msg.what=404;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    //删除分享
    private void deleteShare(String id){
        //开始刷新
        autMyShare.setRefreshing(true);
        //准备表单
        FormBody request=new FormBody.Builder()
                .add("type","SHARE")
                .add("id",id).build();
        //请求网络
        new HttpClient().post("http://app.example/Port/UserInfo/myBorrowShareDel", request, new Callback() {

            // what stays 0 here, so the load switch ignores this message. The outcome travels in
            // obj.
            private Message msg=new Message();
            @Override
            public void onFailure(final Call call, IOException e) {
                // Becomes a toast in the handler.
                msg.obj="网络异常，删除失败";
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    String result = response.body().string();
                    try {
                        JSONObject root = new JSONObject(result);
                        if (root.getString("code").equals("200")) {
                            // Success is signalled only by this exact text, which the handler
                            // compares against.
                            msg.obj="删除成功";
                        }else {
                            msg.obj="删除失败";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg.obj="删除失败";
                    }finally {
                        response.body().close();
                        handler.sendMessage(msg);
                    }
                }else {
                    response.body().close();
                    showServerError();
                    // No obj is set on this path, so the handler only stops the spinner.
                    handler.sendMessage(msg);
                }
            }
        });
    }

    // 显示服务器异常
    private void showServerError() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast("访问服务器失败！");
            }
        });
    }

    //处理消息
    private Handler handler=new Handler(){
        // Handles load results by what and delete results by obj, on the looper of the thread that
        // built the fragment.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every result stops the refresh spinner first.
            if (autMyShare.isRefreshing()){
                autMyShare.setRefreshing(false);
            }
            switch (msg.what){
                case 200:
                    recShare.setVisibility(View.VISIBLE);
                    linMessageInfo.setVisibility(View.GONE);
                    //成功拿到数据
                    page++;
                    recShare.refreshComplete(20);
                    adapter.notifyDataSetChanged();
                    break;
                case 203:
                    // page is 1 only before any successful load, so an empty first result shows
                    // the placeholder. Later it marks the end of the list.
                    if (page==1){
                        recShare.setVisibility(View.GONE);
                        linMessageInfo.setVisibility(View.VISIBLE);
                        imgMessage.setImageResource(R.mipmap.error_data);
                        txtMessage.setText("您暂无分享历史信息");
                    }else {
                        //没有更多内容了
                        recShare.setNoMore(true);
                    }
                    break;
                case 300:
                    // Logs out through the main activity, sets the session-expired flag, closes
                    // the Activity and shows a long toast.
                    MyApplication.from(getActivity()).mainActivity.logout();
                    MyApplication.sessionExpired=true;
                    getActivity().finish();
                    ToastUtil.showLongToast("您已下线，您的账号在另一台设备上登录");
                    break;
                case 404:
                    // The error placeholder appears only when nothing has loaded yet. Otherwise
                    // the loaded rows stay on screen.
                    if (page==1){
                        recShare.setVisibility(View.GONE);
                        linMessageInfo.setVisibility(View.VISIBLE);
                        imgMessage.setImageResource(R.mipmap.error_net);
                        txtMessage.setText("访问数据失败，点击刷新");
                    }else {
                        //失败了，设置点击重新加载
                        recShare.setOnNetWorkErrorListener(FragmentShare.this);
                    }
                    break;
            }
            if (msg.obj!=null){
                if (msg.obj.toString().equals("删除成功")){
                    // Removes by the index stored at click time. For example, deleting index 2 of
                    // 6 leaves 5 rows and rebinds indices 2 to 4.
                    items.remove(position);
                    adapter.notifyItemRemoved(position);
                    // When the last row was removed, position equals the new size and no rows
                    // follow it.
                    if (position!=items.size()){
                        adapter.notifyItemRangeChanged(position,items.size()-position);
                    }
                }else {
                    ToastUtil.showToast(msg.obj.toString());
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share;
    }

    @OnClick(R.id.lin_message_info)
    public void onClick() {
        // Tapping the placeholder shows the refresh indicator again.
        autMyShare.showRefreshing();
    }

    @Override
    public void onRefresh() {
        // Refresh always starts over at page 1.
        page=1;
        loadPage(page);
    }

    @Override
    public void onLoadMore() {
        // Asks for the page after the last successful one.
        loadPage(page);
    }

    @Override
    public void reload() {
        // Repeats the page that failed, since page only advances on success.
        loadPage(page);
    }

    @Override
    public void onVisible() {
        // The refresh control and list are configured here instead of in initViews.
        initRefresh();
        initRecycler();
    }
}
