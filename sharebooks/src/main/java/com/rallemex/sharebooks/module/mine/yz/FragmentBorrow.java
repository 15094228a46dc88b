/*
 * Shows the signed-in user's borrow history as a paged list with pull-to-refresh, load-more and a
 * tap-to-delete action on each row. loadPage and deleteBorrow post form requests through
 * HttpClient, and their callbacks run off the main thread. Each callback hands work back through
 * the shared handler. List edits are posted as Runnables ahead of a Message, so items is only
 * changed on the handler's thread. The handler then updates the views and the page counter. The
 * items list, page and position fields are shared between the request callbacks, the adapter click
 * listener and the handler.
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
import com.rallemex.sharebooks.module.mine.yz.adapter.BorrowAdapter;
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
 * The three listener interfaces are served by onRefresh (swipe), onLoadMore (list footer) and
 * reload (tap on the footer's error state). All three end in loadPage.
 */
public class FragmentBorrow extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnNetWorkErrorListener {

    @BindView(R.id.rec_borrow)
    LuRecyclerView recBorrow;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;
    @BindView(R.id.aut_my_borrow)
    AutoSwipeRefreshLayout autMyBorrow;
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
        initRefresh();
        initRecycler();
    }

    //初始化刷新控件
    private void initRefresh() {
        autMyBorrow.setOnRefreshListener(this);
        autMyBorrow.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        autMyBorrow.showRefreshing();
    }

    //初始化列表
    private void initRecycler() {
        recBorrow.setFooterViewColor(R.color.txt_main_color, R.color.colorAccent, android.R.color.white);
        recBorrow.setFooterViewHint("加载中...", "没有更多内容了", "加载失败，点击刷新");
        recBorrow.setLoadingMoreProgressStyle(23);
        //设置适配器
        BorrowAdapter adapter1 = new BorrowAdapter(getActivity(), items);
        // A row tap stores the tapped row's index in the position field before deleteBorrow runs,
        // because deleteBorrow reads it at once to capture the row's object.
        adapter1.setItemClickListener(new BorrowAdapter.BorrowItemClickListener() {
            @Override
            public void onItemClick(String id, int position) {
                FragmentBorrow.this.position = position;
                deleteBorrow(id);
            }
        });
        // The BorrowAdapter is wrapped so the LuRecyclerView can add its load-more footer. The
        // notify calls in the handler go through this wrapper, not through adapter1.
        adapter = new LuRecyclerViewAdapter(adapter1);
        recBorrow.setAdapter(adapter);
        //设置管理者
        recBorrow.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The divider is built against the wrapping adapter, the same one set on the list.
        LuDividerDecoration divider = new LuDividerDecoration.Builder(getActivity(), adapter).setHeight(R.dimen.dp_05).setColorResource(R.color.view_bg).build();

        recBorrow.setHasFixedSize(true);

        recBorrow.addItemDecoration(divider);
        // Scrolling to the footer calls onLoadMore, which requests the current value of page.
        recBorrow.setOnLoadMoreListener(this);
        recBorrow.setOnNetWorkErrorListener(this);
    }

    //加载数据
    private void loadPage(final int page) {
        //构建表单
        FormBody request = new FormBody.Builder()
                .add("type", "BORROW")
                .add("guid", MyApplication.userId)
                .add("page", "" + page)
                .add("app_token", MyApplication.appToken).build();
        //请求数据
        new HttpClient().post("http://app.example/Port/UserInfo/myBorrowShareLog", request, new Callback() {

            // One Message per request callback. Every path through onFailure or onResponse sends
            // it exactly once.
            private Message msg=new Message();
            @Override
            public void onFailure(Call call, IOException e) {
                msg.what=404;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses take the else branch below and are reported as 404.
                if (response.isSuccessful()){
                    String result=response.body().string();
                    try {
                        JSONObject root=new JSONObject(result);
                        // Server codes are mapped to handler codes: "200" becomes 200, "202" (no
                        // more data) becomes 203, "300" becomes 300, and any other code becomes
                        // 404. For example, {"code":"202"} on page 3 leads the handler to call
                        // setNoMore.
                        switch (root.getString("code")){
                            case "200":
                                msg.what=200;
                                JSONArray info=root.getJSONArray("info");
                                // Rows are parsed into a local list on the network thread. Only
                                // the posted Runnable touches items, so the list the adapter reads
                                // is never changed off the handler's thread.
                                final List<JSONObject> loaded=new ArrayList<>();
                                for (int i = 0; i <info.length() ; i++) {
                                    loaded.add(info.getJSONObject(i));
                                }
                                // The Runnable is queued before the Message sent in finally. The
                                // same looper runs it first, so items already holds the new rows
                                // when case 200 calls notifyDataSetChanged.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        //刷新操作
                                        if (page==1){
                                            // The loadPage parameter, not the field, decides
                                            // clearing. A request for page 1 replaces the list,
                                            // and any later page appends to it.
                                            items.clear();
                                        }
                                        //向集合中添加内容
                                        items.addAll(loaded);
                                    }
                                });
                                break;
                            case "202":
                                //没有更多数据
                                msg.what=203;
                                break;
                            case "300":
                                //掉线了
                                msg.what=300;
                                break;
                            default:
                                //请求数据失败
                                msg.what=404;
                                break;
                        }
                    } catch (JSONException e) {
                        // A malformed body or a missing "code" or "info" key is treated like a
                        // network failure.
                        e.printStackTrace();
                        msg.what=404;
                    }finally {
                        // The body is closed and the message sent in finally, so both also happen
                        // after a JSONException.
                        response.body().close();
                        handler.sendMessage(msg);
                    }
                }else {
                    response.body().close();
                    msg.what=404;
                    handler.sendMessage(msg);
                    // Besides the 404 message, a toast reports the HTTP-level failure.
                    showServerError();
                }
            }
        });

    }

    //删除借阅
    private void deleteBorrow(String id){
        //开始刷新
        autMyBorrow.setRefreshing(true);
        // The row object is captured now, not its index. The success path looks it up again, so
        // the right row is removed even if the list shifted in between.
        final JSONObject deleted = items.get(position);
        //准备表单
        FormBody request=new FormBody.Builder()
                .add("type","BORROW")
                .add("id",id).build();
        //请求网络
        new HttpClient().post("http://app.example/Port/UserInfo/myBorrowShareDel", request, new Callback() {

            // This Message's what stays 0, which no switch case handles. Only obj and arg1 drive
            // the delete result in the handler.
            private Message msg=new Message();
            @Override
            public void onFailure(final Call call, IOException e) {
                // The failure text is shown as a toast by the handler, and the refresh spinner is
                // stopped.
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
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // indexOf falls back to Object.equals for JSONObject, so this
                                    // finds the same instance. It yields -1 if a refresh replaced
                                    // the list meanwhile. The Runnable is queued before the
                                    // message in finally, so arg1 is set before handleMessage
                                    // reads it.
                                    msg.arg1=items.indexOf(deleted);
                                }
                            });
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
                    // The message sent here has no obj. The handler only stops the spinner, and
                    // showServerError supplies the toast.
                    handler.sendMessage(msg);
                    showServerError();
                }
            }
        });
    }

    // 显示服务器异常
    private void showServerError() {
        // Returns when the fragment is no longer attached, since there is no Activity to run the
        // toast on.
        if (getActivity()==null){
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast("访问服务器失败！");
            }
        });
    }

    //处理消息
    private Handler handler=new Handler(){
        // Runs on the looper of the thread that constructed the fragment. It receives both load
        // results (what) and delete results (obj, arg1).
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A detached fragment drops the message before any view is touched, including the
            // spinner.
            if (getActivity()==null){
                return;
            }
            // Any result, load or delete, ends the refresh indicator.
            if (autMyBorrow.isRefreshing()){
                autMyBorrow.setRefreshing(false);
            }
            switch (msg.what){
                case 200:
                    recBorrow.setVisibility(View.VISIBLE);
                    linMessageInfo.setVisibility(View.GONE);
                    //成功拿到数据
                    page++;
                    // Ends the list's load-more state before the data change is announced.
                    recBorrow.refreshComplete(20);
                    adapter.notifyDataSetChanged();
                    break;
                case 203:
                    // With page still 1 nothing has loaded yet, so an empty result shows the
                    // placeholder. On later pages it only marks the list as complete.
                    if (page==1){
                        recBorrow.setVisibility(View.GONE);
                        linMessageInfo.setVisibility(View.VISIBLE);
                        imgMessage.setImageResource(R.mipmap.error_data);
                        txtMessage.setText("您暂无借阅历史信息");
                    }else {
                        //没有更多内容了
                        recBorrow.setNoMore(true);
                    }
                    break;
                case 300:
                    // Code 300 logs the user out through the main activity, sets the application's
                    // session-expired flag, closes this Activity and shows a long toast.
                    MyApplication.from(getActivity()).mainActivity.logout();
                    MyApplication.sessionExpired=true;
                    getActivity().finish();
                    ToastUtil.showLongToast("您已下线，您的账号在另一台设备上登录");
                    break;
                case 404:
                    // A failure before any page has loaded shows the error placeholder, which is
                    // tappable through onClick. Later failures keep the loaded rows.
                    if (page==1){
                        recBorrow.setVisibility(View.GONE);
                        linMessageInfo.setVisibility(View.VISIBLE);
                        imgMessage.setImageResource(R.mipmap.error_net);
                        txtMessage.setText("访问数据失败，点击刷新");
                    }else {
                        //失败了，设置点击重新加载
                        recBorrow.setOnNetWorkErrorListener(FragmentBorrow.this);
                    }
                    break;
            }
            // Only delete results set obj. Load messages skip this block.
            if (msg.obj!=null){
                if (msg.obj.toString().equals("删除成功")){
                    // arg1 is -1 when the deleted object is no longer in items, so nothing is
                    // removed.
                    if (msg.arg1<0){
                        return;
                    }
                    items.remove(msg.arg1);
                    adapter.notifyItemRemoved(msg.arg1);
                    // Rows after the removed one are rebound so their stored positions shift down.
                    // For example, removing index 1 of 5 leaves 4 rows and refreshes indices 1 to
                    // 3. Removing the last row skips this step.
                    if (msg.arg1!=items.size()){
                        adapter.notifyItemRangeChanged(msg.arg1,items.size()-msg.arg1);
                    }
                }else {
                    ToastUtil.showToast(msg.obj.toString());
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_borrow;
    }

    /**
     * Tapping the empty or error placeholder shows the refresh indicator again.
     */
    @OnClick(R.id.lin_message_info)
    public void onClick() {
        autMyBorrow.showRefreshing();
    }

    @Override
    public void onRefresh() {
        // A manual refresh always restarts from page 1. The posted Runnable then clears items
        // before adding the new rows.
        page=1;
        loadPage(page);
    }

    @Override
    public void onLoadMore() {
        // Requests the page after the last one loaded successfully.
        loadPage(page);
    }

    @Override
    public void reload() {
        // Retries the page that last failed, since page only advances on success.
        loadPage(page);
    }

    /**
     * Nothing happens on becoming visible. Setup is done once in initViews.
     */
    @Override
    public void onVisible() {

    }
}
