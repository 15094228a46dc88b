/*
 * Shows the books in a scanned book cabinet and runs borrowing from it. The cabinet token is cut
 * from the scan result. One HTTP call then fetches the socket server address and a second fetches
 * the cabinet's books, after which a web socket tells the cabinet of the scan. onBorrowAction
 * starts a chain of HTTP calls (identity check, point lookup, borrow) that report their results as
 * Messages to one handler, which reads each message according to the shared requestType field, so
 * every request sets that field before posting. After a successful borrow the open-lock message
 * goes over the web socket, and the cabinet's replies drive the dialogs, while dialogState decides
 * whether a dropped socket is reported as an open or a close failure.
 */
package com.rallemex.sharebooks.module.books;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.SpUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.books.BookListAdapter;
import com.rallemex.sharebooks.module.home.ScannerActivity;
import com.rallemex.sharebooks.module.mine.jf.JfRule;
import com.rallemex.sharebooks.module.mine.manager.BandIdCard;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.network.SocketClient;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;
import com.rallemex.sharebooks.widget.dialog.OkDialog;
import com.rallemex.sharebooks.widget.dialog.ScannerDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 柜子书籍详情列表
 */
public class BookStopDetails extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener
        , OkDialog.OkDialogListener, ScannerDialog.ScannerDialogListener {

    //最外面布局
    @BindView(R.id.aut_ref)
    AutoSwipeRefreshLayout autRef;

    //标题
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Becomes the support action bar in initToolbar; its own title is blanked so only toolbarTitle
     * shows the cabinet name.
     */
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    //错误提示
    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;
    /**
     * Error image of the message panel: error_net for network failures, error_data for empty or
     * rejected data.
     */
    @BindView(R.id.img_message)
    ImageView imgMessage;
    /**
     * Text of the message panel; tapping the panel (lin_message_info) retries through onClick.
     */
    @BindView(R.id.txt_message)
    TextView txtMessage;

    //书籍列表
    @BindView(R.id.rec_book_details)
    RecyclerView recBookDetails;

    //token
    private String token = "";

    //扫描二维码获取的信息
    private List<JSONObject> bookList = new ArrayList<>();

    //title
    private String titleText;

    //书籍类型
    private String bookType = "";
    /**
     * Created once, on the first INIT success, over bookList itself, so later loads refill
     * bookList in place and only notify the adapter; null until then.
     */
    private BookListAdapter bookAdapter;

    //请求类型
    private String requestType = "";

    /**
     * Point amount read from getUserScore as a string; used in the confirm text and in
     * requestBorrow's insufficient-points message.
     */
    private String score = "";
    /**
     * 获得 when the server's borrow type is ADD, otherwise 消耗; placed before score in the confirm
     * text.
     */
    private String scoreAction = "";

    //单据id
    private String borrowId = "";

    //位置
    private int position;

    //标记刷新状态
    private String refreshState = "";

    //需要操作的功能
    private String action = "";

    //借书确认对话框
    private ScannerDialog borrowConfirmDialog;
    //赚取积分对话框
    private ScannerDialog earnPointsDialog;
    //借书成功对话框
    private ScannerDialog openSuccessDialog;
    //关柜操作结果对话框
    private OkDialog operationDoneDialog;
    //进度条对话框
    private ProgressDialog progressDialog;

    //柜子锁号
    private String lockNum;
    /**
     * Cabinet code, first from getCaseInfo and then overwritten by conBorrow's case_info; used as
     * ToUser in both socket messages.
     */
    private String cabCode;

    //发给柜子的消息
    private String openBlockMessage = "";
    /**
     * SCAN_CODE socket message built on INIT success and sent through openBlock each time the list
     * loads.
     */
    private String scanMessage = "";
    /**
     * Board id from conBorrow's case_info, placed as BoardID in the BORROW_OPEN_BLOCK message.
     */
    private String boardId;

    //连接异常时要提示的状态
    private String dialogState = "";

    //开柜失败的提示对话框
    private AlertDialog openFailDialog;

    //关柜失败的提示对话框
    private AlertDialog closeAlertDialog;

    /**
     * Built while the activity is constructed on the main thread, so it is bound to the main
     * looper and handleMessage runs on the UI thread.
     */
    private StopDetailsHandler handler = new StopDetailsHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_stop_details;
    }

    @Override
    protected void initViews() {
        // Registers this instance app-wide so onResult can finish it; onDestroy clears the entry
        // only if it still points here.
        MyApplication.from(context).bookStopDetails = this;
        MyApplication.recheckCameraPermission = "YES";

        //获取扫描的信息
        Intent intent = getIntent();
        // Takes the text between token= and &key=, e.g. ...?token=ab12&key=k9 gives ab12; without
        // &key= the rest of the string is kept, and the scan result must contain token= or the [1]
        // index throws.
        token = intent.getStringExtra("result").split("token=")[1].split("&key=")[0];
        // One progress dialog serves every wait (loading, opening, closing) with its message
        // swapped; the user cannot dismiss it, only code can.
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // Shown when the cabinet reports OPEN_BLOCK_OK; type 2 routes its buttons to the feedback
        // and close-door branches of onResult.
        openSuccessDialog = new ScannerDialog(context, "书柜已开，请核实图书信息；若信息有误，可提交反馈。", "确认", "反馈信息", 2
                , R.mipmap.work_done, this);
        openSuccessDialog.setClose(false);
        openSuccessDialog.setDismiss(false);
        // Shown on CLOSE_BLOCK_OK; its callback is onResult2, which finishes the screen.
        operationDoneDialog = new OkDialog(context, "操作完成！", "确认", 1
                , R.mipmap.work_done, this);

        initToolbar();
        initRecycler();
        initRefresh();
    }

    /**
     * 获取柜子服务器地址
     */
    private void requestServerIp() {

        // The address lookup takes no parameters, so the form body is empty.
        FormBody request = new FormBody.Builder()
                .build();

        HttpClient client = new HttpClient();
        // Runs on an OkHttp worker thread, so view changes below are posted with runOnUiThread
        // instead of going through the handler, and requestType is left untouched.
        client.post("http://www.booklocker.example/Port/text/getServerIp", request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only shows the panel; tapping it calls onClick to try again.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        linMessageInfo.setVisibility(View.VISIBLE);
                        imgMessage.setImageResource(R.mipmap.error_net);
                        txtMessage.setText("网络连接失败，点击刷新");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    try {
                        // addr_ip and port set the server that SocketClient.connect uses in
                        // openBlock; requestCaseInfo is only started after this parse succeeds, so
                        // getCaseInfo never runs before the socket server is set.
                        JSONObject jsonObject = new JSONObject(result);
                        //解析
                        SocketClient.setServer(jsonObject.optString("addr_ip"), Integer.parseInt(jsonObject.optString("port")));
                        // The cabinet is told of the scan once its server is known.
                        requestCaseInfo();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                autRef.setRefreshing(false);
                                linMessageInfo.setVisibility(View.VISIBLE);
                                imgMessage.setImageResource(R.mipmap.error_net);
                                txtMessage.setText("解析数据失败，点击刷新");
                            }
                        });
                    } finally {
                        // Closes the body on both the success and the parse-failure path; string()
                        // has already read it.
                        response.body().close();
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            linMessageInfo.setVisibility(View.VISIBLE);
                            imgMessage.setImageResource(R.mipmap.error_net);
                            txtMessage.setText("解析数据失败，点击刷新");
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the dialog references; openFailDialog and closeAlertDialog being null is also what
        // lets showStateDialog build them again.
        borrowConfirmDialog = null;
        earnPointsDialog = null;
        openSuccessDialog = null;
        operationDoneDialog = null;
        closeAlertDialog = null;
        openFailDialog = null;
        // Cleared only when this instance is really finishing and is still the registered one, so
        // a newer screen that already registered itself is left in place.
        if (isFinishing() && MyApplication.from(context).bookStopDetails == this) {
            MyApplication.from(context).bookStopDetails = null;
        }
        // Stops SocketClient and cancels its static webSocket, if one exists, so the cabinet
        // connection opened by openBlock does not outlive the screen.
        SocketClient.running = false;
        if (SocketClient.webSocket != null) {
            SocketClient.webSocket.cancel();
        }
    }

    /**
     * 初始化toolbar
     */
    private void initToolbar() {
        // Blanks the bar's own title so only toolbarTitle, filled on the first INIT success, shows
        // a name.
        toolBar.setTitle("");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // On API 21 and 22 only, 36 pixels (12 × 3) of left padding are added to keep the title at
        // the left; other levels keep the default.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            //title居左
            toolBar.setPadding(12 * 3, 0, 0, 0);
        }
    }

    private void initRefresh() {
        // This activity is the refresh listener, so every pull-to-refresh reloads from
        // requestServerIp, fetching the server address again before the case info.
        autRef.setOnRefreshListener(this);
        autRef.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Puts the layout into its refreshing state when the screen opens; the message panel's
        // onClick uses the same call to retry after an error.
        autRef.showRefreshing();
    }

    private void initRecycler() {
        // Three books per row; setHasFixedSize tells RecyclerView that item changes do not change
        // its own size.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recBookDetails.setLayoutManager(layoutManager);
        recBookDetails.setHasFixedSize(true);
    }

    /**
     * Loads the cabinet named by token. requestType is set to INIT before the post so the handler
     * reads the reply as a list load.
     */
    private void requestCaseInfo() {
        FormBody request = null;

        requestType = "INIT";

        request = new FormBody.Builder()
                .add("token", token)
                .build();

        HttpClient client = new HttpClient();
        client.post("https://www.booklocker.example/Port/BorrowShare/getCaseInfo", request, new Callback() {
            // One Message per call, filled by whichever callback runs and sent once; a code
            // outside 200/202/203/204, or a JSON error before a branch sets it, leaves what at 0,
            // which the INIT switch ignores apart from stopping the spinner.
            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 404;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getString throws JSONException when code is missing, which lands in the
                        // catch with what still 0.
                        switch (jsonObject.getString("code")) {
                            case "200":
                                message.what = 200;
                                // type is handed to BookListAdapter; time_out goes to the app-wide
                                // caseTimeOut and is reused as TimeOut in the later open-lock
                                // message.
                                bookType = jsonObject.optString("type");
                                MyApplication.caseTimeOut = jsonObject.optString("time_out");
                                cabCode = jsonObject.optString("cab_code");
                                titleText = jsonObject.optString("case_name") + "易栈";
                                // e.g. user u1, cabinet C9 and time_out 60 give
                                // {"SocketFlag":"XYP","MsgType":"SCAN_CODE","FromUser":"u1","ToUser":"C9","TimeOut":"60"}.
                                scanMessage = "{\"SocketFlag\":\"XYP\",\"MsgType\":\"SCAN_CODE\",\"FromUser\":\""
                                        + MyApplication.userId + "\",\"ToUser\":\""
                                        + cabCode + "\",\"TimeOut\":\"" + MyApplication.caseTimeOut + "\"}";
                                // message.obj takes the list before it is filled; the loop fills
                                // that same list, so the handler sees every book.
                                JSONArray jsonArray = jsonObject.optJSONArray("book_info");
                                List<JSONObject> books = new ArrayList<>();
                                message.obj = books;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    books.add(jsonArray.getJSONObject(i));
                                }

                                break;
                            // 202 means the cabinet holds no books; it is mapped to 203, which
                            // shows 暂无书籍 only if no list was shown before.
                            case "202":
                                message.what = 203;
                                break;
                            // 203 and 204 both become the generic 400 display, each with its own
                            // text in obj.
                            case "203":
                                message.what = 400;
                                message.obj = "数据解析错误，请重新扫码";
                                break;
                            case "204":
                                message.what = 400;
                                message.obj = "二维码失效，请重新扫码";
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Sending in finally means a parse error or unknown code still reaches the
                        // handler, so on any 2xx reply the spinner stops.
                        response.body().close();
                        handler.sendMessage(message);
                    }

                } else {
                    // A non-2xx status only toasts; no message is sent, so the handler's switch
                    // does not run.
                    showServerError();
                }
            }
        });
    }

    /**
     * Turns each HTTP outcome into UI work. It keeps only a weak reference so a pending message
     * does not keep a closed activity alive, and it drops messages once the activity is gone or
     * finishing. The what code is read according to activity.requestType at handling time: INIT
     * for the list, GET for points, BORROW for the borrow and BAND for the identity check.
     */
    private static class StopDetailsHandler extends Handler {

        //弱引用
        WeakReference<BookStopDetails> activityRef;

        StopDetailsHandler(BookStopDetails activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            final BookStopDetails activity = activityRef.get();
            // Returns early so no dialog is shown on a window that is closing.
            if (activity == null || activity.isFinishing()) {
                return;
            }

            // Every message, whatever its type, first stops the pull-to-refresh spinner.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (activity.autRef.isRefreshing()) {
                        activity.autRef.setRefreshing(false);
                    }
                }
            });

            // The switch keys on the shared requestType, not on the message, which is why each
            // request method sets requestType before posting.
            switch (activity.requestType) {
                case "INIT":
                    switch (msg.what) {
                        case 200:
                            // bookList is cleared and refilled in place because the adapter holds
                            // this same list.
                            activity.bookList.clear();
                            activity.bookList.addAll((List<JSONObject>) msg.obj);
                            // Title and adapter are set only on the first success and reused on
                            // later refreshes; after this block every success, refreshes included,
                            // sends scanMessage through openBlock.
                            if (activity.bookAdapter == null) {
                                activity.toolbarTitle.setText(activity.titleText); //title
                                activity.bookAdapter = new BookListAdapter(activity.context, activity.bookList, activity.bookType);
                                activity.recBookDetails.setAdapter(activity.bookAdapter);
                            }

                            //开柜
                            activity.openBlock(activity.scanMessage);

                            // When refreshState is ok only the one item at position is redrawn and
                            // the flag is reset; otherwise the whole grid is redrawn.
                            if (activity.refreshState.equals("ok")) {
                                activity.bookAdapter.notifyItemRangeChanged(activity.position, 1);
                                activity.refreshState = "";
                            } else {
                                activity.bookAdapter.notifyDataSetChanged();
                            }

                            // Hides the error panel once a list is displayed.
                            activity.linMessageInfo.setVisibility(View.GONE);
                            break;
                        case 203:
                            // An empty-cabinet reply shows 暂无书籍 only when nothing was listed
                            // before; an earlier list stays on screen.
                            if (activity.bookList.size() == 0) {
                                activity.linMessageInfo.setVisibility(View.VISIBLE);
                                activity.imgMessage.setImageResource(R.mipmap.error_data);
                                activity.txtMessage.setText("暂无书籍");
                            }
                            break;
                        case 300:
                            closeOnSessionExpired(activity);
                            break;

                        case 400:
                            // 400 carries its text in msg.obj, set by requestCaseInfo for server
                            // codes 203 and 204.
                            activity.linMessageInfo.setVisibility(View.VISIBLE);
                            activity.imgMessage.setImageResource(R.mipmap.error_data);
                            activity.txtMessage.setText(msg.obj.toString());
                            break;
                        case 404:
                            // A network failure keeps any list already shown and only shows the
                            // panel when the list is empty.
                            if (activity.bookList.size() == 0) {
                                activity.linMessageInfo.setVisibility(View.VISIBLE);
                                activity.imgMessage.setImageResource(R.mipmap.error_net);
                                activity.txtMessage.setText("网络连接失败，点击刷新");
                            }
                            break;
                    }
                    break;
                // GET is the point lookup that handleAction starts for 取书.
                case "GET":
                    //获取积分
                    if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                        activity.progressDialog.dismiss();
                    }
                    // dialogState other means a later socket drop only dismisses the progress
                    // dialog and shows no open or close alert.
                    activity.dialogState = "other";
                    if (msg.what == 200) {
                        // e.g. scoreAction 消耗 and score 5 give 此次取书您将消耗5积分，是否确认取书？; the dialog
                        // also receives the score's character count, here 1.
                        String confirmBorrow = "此次取书您将" + activity.scoreAction + activity.score + "积分，是否确认取书？";
                        //借书确认dialog
                        activity.borrowConfirmDialog = new ScannerDialog(activity, confirmBorrow
                                , "确认取书", "返回首页", 0, R.mipmap.work_is, activity.score.length(), activity);
                        if (!activity.borrowConfirmDialog.isShowing()) {
                            activity.borrowConfirmDialog.show();
                        }

                    } else if (msg.what == 300) {
                        closeOnSessionExpired(activity);
                    } else {
                        // Any other code, including 404 and a what of 0 left by a JSON error,
                        // offers a retry that shows the progress dialog and calls requestUserScore
                        // again.
                        new AlertDialog.Builder(activity).setIcon(R.mipmap.logo).setTitle("提示").setCancelable(false)
                                .setMessage("获取我的积分失败！").setNegativeButton("我知道了", null)
                                .setPositiveButton("再试一次", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        activity.progressDialog.setMessage("加载中,请稍候...");
                                        activity.progressDialog.show();
                                        activity.requestUserScore();
                                    }
                                }).show();
                    }
                    break;
                // BORROW is the conBorrow reply; 200 carries no obj because requestBorrow has
                // already stored openBlockMessage.
                case "BORROW":
                    if (msg.what == 200) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The progress dialog from requestBorrow stays up with a new text
                                // while the cabinet is asked to open; dialogState open makes a
                                // socket close or failure report an open failure.
                                activity.progressDialog.setMessage("开柜中，请稍候...");
                                activity.openBlock(activity.openBlockMessage);
                                activity.dialogState = "open";
                            }
                        });
                    } else if (msg.what == 203) {
                        // Not enough points: the wait ends and earnPointsDialog (type 1) offers
                        // the points rules or the home screen.
                        activity.dialogState = "other";
                        //赚取积分
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (activity.progressDialog.isShowing()) {
                                    activity.progressDialog.dismiss();
                                }
                                activity.earnPointsDialog = new ScannerDialog(activity, msg.obj.toString(), "赚取积分", "返回首页"
                                        , 1, R.mipmap.work_is, activity);
                                activity.earnPointsDialog.show();
                            }
                        });
                    } else if (msg.what == 400) {
                        // requestBorrow gives every 400 a text (server msg, parse error or network
                        // failure); the retry calls requestBorrow again.
                        activity.dialogState = "other";
                        if (msg.obj != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity.progressDialog.isShowing()) {
                                        activity.progressDialog.dismiss();
                                    }
                                    new AlertDialog.Builder(activity).setIcon(R.mipmap.logo)
                                            .setCancelable(false).setTitle("提示")
                                            .setMessage(msg.obj.toString())
                                            .setPositiveButton("再试一次", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    activity.progressDialog.setMessage("数据加载中...");
                                                    activity.progressDialog.show();
                                                    activity.requestBorrow();
                                                }
                                            }).setNegativeButton("我知道了", null).show();
                                }
                            });
                        }
                    } else if (msg.what == 300) {
                        if (activity.progressDialog.isShowing()) {
                            activity.progressDialog.dismiss();
                        }
                        closeOnSessionExpired(activity);
                    }
                    break;
                // BAND is the identity check from onBorrowAction, whose server codes were remapped
                // there: 202 to 203, 203 to 400, and errors to 404.
                case "BAND":
                    activity.dialogState = "other";
                    // On success the stored action continues just as it does when the local
                    // id_card flag is already true.
                    if (msg.what == 200) {
                        //跳转到相应的方法
                        handleAction(activity);
                    } else if (msg.what == 203) {
                        //多次认证失败提示
                        if (msg.obj != null) {
                            // 203 here means repeated failed identity checks; the alert only
                            // informs and offers no way forward.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new AlertDialog.Builder(activity).setIcon(R.mipmap.logo).setCancelable(false)
                                            .setTitle("提示").setMessage(msg.obj.toString())
                                            .setPositiveButton("我知道了", null).show();
                                }
                            });
                        }
                    } else if (msg.what == 400) {
                        // 400 means the user is not yet verified; 立即认证 opens BandIdCard with name
                        // NO.
                        if (msg.obj != null) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new AlertDialog.Builder(activity).setIcon(R.mipmap.logo)
                                            .setCancelable(false).setTitle("提示")
                                            .setMessage(msg.obj.toString()).setNegativeButton("暂不认证", null)
                                            .setPositiveButton("立即认证", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(activity, BandIdCard.class);
                                                    intent.putExtra("name", "NO");
                                                    activity.startActivity(intent);
                                                }
                                            }).show();
                                }
                            });
                        }

                    } else if (msg.what == 300) {
                        closeOnSessionExpired(activity);
                    } else {
                        // Other codes (404 from a network or parameter error) toast their text; a
                        // JSON error leaves obj null, so nothing is shown.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (msg.obj != null) {
                                    ToastUtil.show(msg.obj.toString());
                                }
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Continues a book action once identity is settled: 取书 starts the point lookup that leads to
     * the confirm dialog, and 分享 opens ScannerActivity with the stored borrowId and position. Any
     * other action string does nothing.
     */
    private static void handleAction(BookStopDetails activity) {
        if (activity.action.equals("取书")) {
            activity.requestUserScore();
        } else if (activity.action.equals("分享")) {
            //分享功能
            Intent intent = new Intent(activity, ScannerActivity.class);
            intent.putExtra("id", activity.borrowId);
            intent.putExtra("position", activity.position);
            activity.startActivity(intent);
        }
    }

    /**
     * Sends the app's mainActivity back home, raises the app-wide sessionExpired flag and finishes
     * this screen; MyApplication.mainActivity must be set for this to work.
     */
    private static void closeOnSessionExpired(BookStopDetails activity) {
        //会话过期
        MyApplication.from(activity).mainActivity.backToHome();
        MyApplication.sessionExpired = true;
        activity.finish();
    }

    /**
     * Tapping the error panel retries by putting the layout back into its refreshing state.
     */
    @OnClick(R.id.lin_message_info)
    public void onClick() {
        autRef.showRefreshing();
    }

    /**
     * Each refresh restarts the whole chain: server address, then case info, then the scan
     * message.
     */
    @Override
    public void onRefresh() {
        requestServerIp();
    }

    /**
     * Fetches the user's points for this borrow with guid and app_token from MyApplication;
     * requestType GET makes the handler show the confirm dialog or a retry alert.
     */
    private void requestUserScore() {
        autRef.setRefreshing(true);
        requestType = "GET";
        FormBody params = new FormBody.Builder()
                .add("guid", MyApplication.userId)
                .add("app_token", MyApplication.appToken)
                .build();

        HttpClient client = new HttpClient();
        client.post("https://www.booklocker.example/Port/BorrowShare/getUserScore", params, new Callback() {
            // Created once per call; a JSON error leaves what at 0, which GET treats like a
            // failure and answers with a retry alert.
            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 404;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        switch (jsonObject.getString("code")) {
                            // 203 falls through to 200, so both read the borrow object's score and
                            // type; ADD maps to 获得 and any other type to 消耗.
                            case "203":
                            case "200":
                                JSONObject borrow = jsonObject.getJSONObject("borrow");
                                score = borrow.getString("score");
                                if (borrow.getString("type").equals("ADD")) {
                                    scoreAction = "获得";
                                } else {
                                    scoreAction = "消耗";
                                }

                                message.what = 200;
                                break;

                            case "300":
                                message.what = 300;
                                break;
                            // Unknown codes are reported as 404, which GET shows as 获取我的积分失败 with
                            // a retry.
                            default:
                                message.what = 404;
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        response.body().close();
                        handler.sendMessage(message);
                    }
                } else {
                    // A non-2xx status only toasts; the handler is not reached.
                    showServerError();
                }
            }
        });
    }


    /**
     * Callback for the three ScannerDialogs, told apart by type: 0 is the borrow confirm, 1 the
     * earn-points prompt, 2 the open-success dialog. Button 2 is the first label passed to the
     * dialog and button 1 the second, e.g. for type 2 button 2 is 确认 and button 1 is 反馈信息.
     */
    @Override
    public void onResult(int type, int button) {

        if (type == 0) {
            // Going home finishes both the app-wide registered instance and this activity, so this
            // screen closes even when another instance is registered; bookStopDetails must not be
            // null here.
            if (button == 1) {
                //返回首页
                MyApplication.from(context).mainActivity.backToHome();
                MyApplication.from(context).bookStopDetails.finish();
                finish();
            } else if (button == 2) {
                //借书逻辑
                requestBorrow();
            }
        } else if (type == 1) {
            // Button 2 (赚取积分) opens the points rules and closes this screen.
            if (button == 1) {
                //返回首页
                MyApplication.from(context).mainActivity.backToHome();
                MyApplication.from(context).bookStopDetails.finish();
                finish();
            } else if (button == 2) {
                //积分规则逻辑
                ActivityUtils.startActivity(BookStopDetails.this, new Intent(context, JfRule.class));
                finish();
            }
        } else if (type == 2) {
            // Feedback is opened for a result so onActivityResult can move on to the close-door
            // wait once the feedback succeeds.
            if (button == 1) {
                //图书信息反馈
                Intent intent = new Intent(context, FeedBackBook.class);
                intent.putExtra("guid", borrowId);
                startActivityForResult(intent, 1001);

            } else if (button == 2) {
                //关柜操作
                progressDialog.setMessage("请取走图书，并关好柜门！");
                // No message goes to the cabinet here; the screen waits for CLOSE_BLOCK_OK on the
                // socket already open, and dialogState close makes a drop show the close alert.
                progressDialog.show();
                dialogState = "close";
            }
        }
    }

    /**
     * OkDialog callback; operationDoneDialog is the only OkDialog here, so confirming it ends the
     * screen.
     */
    @Override
    public void onResult2(int type, int button) {
        finish();
    }

    /**
     * Confirms the borrow of borrowId with the server and, on success, builds the
     * BORROW_OPEN_BLOCK message that the handler's BORROW branch sends to the cabinet. requestType
     * is set to BORROW before posting.
     */
    private void requestBorrow() {

        // The progress dialog stays up until the handler or the non-2xx branch dismisses it;
        // dialogState is reset so a socket drop during this wait shows no cabinet alert.
        if (progressDialog != null) {
            progressDialog.setMessage("数据加载中...");
            progressDialog.show();
            dialogState = "other";
        }

        requestType = "BORROW";

        FormBody borrow = new FormBody.Builder()
                .add("guid", borrowId)
                .add("user_guid", MyApplication.userId)
                .add("app_token", MyApplication.appToken)
                .build();

        HttpClient client = new HttpClient();
        client.post("https://www.booklocker.example/Port/BorrowShare/conBorrow", borrow, new Callback() {
            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 400;
                message.obj = "网络异常，取书失败";
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        switch (jsonObject.optString("code")) {
                            case "200":
                                JSONObject caseInfo = jsonObject.optJSONObject("case_info");
                                // case_num becomes the lock number; cabCode is replaced by this
                                // reply's value.
                                lockNum = caseInfo.optString("case_num");
                                cabCode = caseInfo.optString("cab_code");
                                boardId = caseInfo.optString("board_id");
                                String dataText = caseInfo.optString("types");
                                message.what = 200;
                                // e.g. user u1, cabinet C9, board B2, types T, lock 7 and timeout
                                // 60 give
                                // {"SocketFlag":"XYP","MsgType":"BORROW_OPEN_BLOCK","FromUser":"u1","ToUser":"C9","BoardID":"B2","MsgData":"T","LockID":"7","TimeOut":"60"}.
                                openBlockMessage = "{\"SocketFlag\":\"XYP\",\"MsgType\":\"BORROW_OPEN_BLOCK\",\"FromUser\":\""
                                        + MyApplication.userId + "\",\"ToUser\":\""
                                        + cabCode + "\",\"BoardID\":\"" + boardId + "\",\"MsgData\":\"" + dataText
                                        + "\",\"LockID\":\"" + lockNum + "\",\"TimeOut\":\"" + MyApplication.caseTimeOut + "\"}";

                                break;
                            // The text reuses score from the earlier lookup, e.g. score 5 gives
                            // 取书失败，此次取书需要消耗5积分,您的积分不足.
                            case "203":
                                message.what = 203;
                                message.obj = "取书失败，此次取书需要消耗" + score + "积分,您的积分不足";
                                break;
                            case "300":
                                message.what = 300;
                                break;
                            // Any other code shows the server's msg; if msg is absent, getString
                            // throws and the catch replaces the text with the parse-error message.
                            default:
                                message.obj = jsonObject.getString("msg");
                                message.what = 400;
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message.what = 400;
                        message.obj = "数据解析错误，取书失败";
                    } finally {
                        response.body().close();
                        handler.sendMessage(message);
                    }

                } else {
                    // A non-2xx status toasts and dismisses the progress dialog directly, because
                    // no handler message follows.
                    showServerError();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Starts a book action for the item at position with the given borrow id. It stores the three
     * values, then continues at once when the local id_card flag is true, or first asks
     * isAuthentication under requestType BAND. handleAction and requestBorrow later read the
     * stored action, position and borrowId.
     */
    public void onBorrowAction(String action, int position, String id) {
        this.position = position;
        this.borrowId = id;
        this.action = action;
        if (SpUtil.getInstance().getBoolean("id_card")) {
            handleAction(this);
        } else {
            autRef.setRefreshing(true);
            requestType = "BAND";
            FormBody band = new FormBody.Builder()
                    .add("guid", MyApplication.userId)
                    .add("app_token", MyApplication.appToken)
                    .build();
            final HttpClient httpClient = new HttpClient();
            httpClient.post("https://www.booklocker.example/Port/UserInfo/isAuthentication", band, new Callback() {
                Message message = new Message();

                @Override
                public void onFailure(Call call, IOException e) {
                    message.obj = "网络错误，拉取认证信息失败";
                    message.what = 404;
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String result = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optString gives an empty string when code is missing, which falls to
                            // default and ends as a toast.
                            switch (jsonObject.optString("code")) {
                                case "200":
                                    message.obj = "认证成功";
                                    message.what = 200;
                                    break;
                                // Codes are remapped for the handler's BAND branch: 203
                                // (unverified) becomes 400 with the verify prompt, and 202
                                // (repeated failures) becomes 203.
                                case "203":
                                    message.obj = "您还未进行身份认证，暂时不能操作取书分享功能";
                                    message.what = 400;
                                    break;
                                case "202":
                                    message.obj = "您已多次身份认证不成功，不能操作取书分享功能，您可以联系管理人员进行核实。";
                                    message.what = 203;
                                    break;
                                case "300":
                                    message.what = 300;
                                    break;
                                default:
                                    message.obj = "参数错误，拉取认证信息失败";
                                    message.what = 404;
                                    break;
                            }
                        } catch (JSONException e) {
                            // A JSON error leaves what 0 and obj null, which BAND sends to its
                            // last branch, where nothing is shown.
                            e.printStackTrace();
                        } finally {
                            response.body().close();
                            handler.sendMessage(message);
                        }
                    } else {
                        showServerError();
                    }
                }
            });
        }
    }

    /**
     * Toasts a generic server failure from any thread by posting to the UI thread; used for
     * non-2xx replies, which send no handler message.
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
     * Connects the web socket through SocketClient and sends the given JSON text once it opens;
     * token here is that message (scanMessage or openBlockMessage), not the token field. Each call
     * makes a new listener that maps cabinet replies to dialogs and, on close or failure, calls
     * showStateDialog with the dialogState current at that moment.
     */
    private void openBlock(final String token) {
        SocketClient.connect(new WebSocketListener() {
            @Override
            public void onOpen(final WebSocket webSocket, Response result) {
                super.onOpen(webSocket, result);
                SocketClient.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        webSocket.send(token);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket webSocket, String result) {
                super.onMessage(webSocket, result);

                try {
                    // Replies that arrive after the screen starts finishing are dropped.
                    if (isFinishing()) {
                        return;
                    }

                    JSONObject jsonObject = new JSONObject(result);
                    // MsgData is trimmed before matching; unknown values and replies without
                    // MsgData are ignored.
                    switch (jsonObject.optString("MsgData").trim()) {
                        case "OPEN_BLOCK_OK":
                            // Setting the state to other first means the socket closing after a
                            // successful open shows no failure alert.
                            dialogState = "other";
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failure alert left from an earlier attempt is dismissed,
                                    // the wait ends and openSuccessDialog is shown if it is not
                                    // already up.
                                    if (openFailDialog != null && openFailDialog.isShowing()) {
                                        openFailDialog.dismiss();
                                    }

                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }

                                    if (openSuccessDialog != null && !openSuccessDialog.isShowing()) {
                                        openSuccessDialog.show();
                                    }

                                }
                            });
                            break;
                        case "OPEN_BLOCK_FAIL":
                            dialogState = "other";
                            String remark = jsonObject.optString("Remark");
                            String str = "";
                            // Only SYSTEM_ERROR and IN_OPERATION have texts; any other Remark
                            // gives an alert with an empty message.
                            if (remark.equals("SYSTEM_ERROR")) {
                                str = "很抱歉，系统错误，开柜失败！";
                            } else if (remark.equals("IN_OPERATION")) {
                                str = "很抱歉，开柜失败，该柜正在使用中！";
                            }
                            // The retry in showOpenError resends this same message.
                            showOpenError(token, str);
                            break;
                        // CLOSE_BLOCK_OK leaves dialogState as it is; it clears any close alert
                        // and the wait, then shows operationDoneDialog.
                        case "CLOSE_BLOCK_OK":
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (closeAlertDialog != null && closeAlertDialog.isShowing()) {
                                        closeAlertDialog.dismiss();
                                    }
                                    if (progressDialog != null && progressDialog.isShowing()) {
                                        progressDialog.dismiss();
                                    }
                                    if (operationDoneDialog != null && !operationDoneDialog.isShowing()) {
                                        operationDoneDialog.show();
                                    }
                                }
                            });

                            break;
                        // NO_TARGET is handled like an open failure, with the same retry.
                        case "NO_TARGET":
                            dialogState = "other";
                            showOpenError(token, "很抱歉，连接柜子服务器失败");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString result) {
                super.onMessage(webSocket, result);
            }

            // Both closing and closed call showStateDialog; the alert fields are built only while
            // null, so the second call adds no second alert.
            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                showStateDialog(dialogState);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                showStateDialog(dialogState);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                showStateDialog(dialogState);
            }
        });
    }

    /**
     * Reacts to a socket that closed or failed. Unless the screen is finishing, it ends the
     * progress wait, then shows an open-failure alert for state open, or for state close an alert
     * whose button finishes the screen; other shows nothing more. Each alert is built only while
     * its field is null, and those fields are reset only in onDestroy, so each appears at most
     * once per screen.
     */
    private void showStateDialog(final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if ("open".equals(str) && openFailDialog == null) {
                    //开柜失败提示dialog
                    openFailDialog = new AlertDialog.Builder(context).setIcon(R.mipmap.logo)
                            .setCancelable(false).setTitle("提示").setMessage("开柜失败，与柜子服务端连接出现异常！")
                            .setPositiveButton("我知道了", null).show();
                }
                if ("close".equals(str) && closeAlertDialog == null) {
                    closeAlertDialog = new AlertDialog.Builder(context).setIcon(R.mipmap.logo)
                            .setCancelable(false).setTitle("提示").setMessage("与柜子服务端连接出现异常，若柜子未关，请关好柜门即可！")
                            .setPositiveButton("我已关柜", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * Shows an open-failure alert with text str; 再试一次 shows the progress dialog, resends the same
     * message through a new openBlock and sets dialogState to open, so a drop during the retry
     * shows the connection alert.
     */
    private void showOpenError(final String token, final String str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                //开柜失败提示dialog
                new AlertDialog.Builder(context).setIcon(R.mipmap.logo)
                        .setCancelable(false).setTitle("提示").setMessage(str)
                        .setNegativeButton("我知道了", null)
                        .setPositiveButton("再试一次", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                progressDialog.setMessage("开柜中,请稍候...");
                                progressDialog.show();
                                openBlock(token);
                                dialogState = "open";
                            }
                        }).show();
            }
        });
    }

    /**
     * Handles the feedback screen started with request 1001: when it returns RESULT_OK with extra
     * type 200, the open-success dialog is closed and the screen starts waiting for the door to
     * close, as button 2 of that dialog does. Other results, codes or missing extras change
     * nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        int type = bundle.getInt("type");
                        if (type == 200) {
                            if (openSuccessDialog != null && openSuccessDialog.isShowing()) {
                                openSuccessDialog.dismiss();
                            }

                            // Skipped when the operation is already shown as done, so a late
                            // feedback result does not start the close wait again.
                            if (operationDoneDialog != null && !operationDoneDialog.isShowing()) {
                                progressDialog.setMessage("放回所取物品，并关好柜门！");
                                progressDialog.show();
                                dialogState = "close";
                            }
                        }
                    }
                }
            }
        }
    }
}
