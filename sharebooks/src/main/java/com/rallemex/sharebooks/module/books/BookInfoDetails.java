/*
 * Shows one book's details and drives a share or borrow through the server and a cabinet lock. In
 * share mode the details come from an intent JSON string; in other modes they are fetched by guid.
 * Each HTTP callback runs off the UI thread, fills fields and posts a Message whose what code
 * (200, 203, 300, 400, 404) MessageHandler reads in the branch chosen by requestType. A successful
 * share or borrow reply yields a command that openCabinet sends over a WebSocket. The cabinet's
 * replies and the nextState field then pick the progress, success or failure dialog.
 */
package com.rallemex.sharebooks.module.books;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.SpUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.mine.jf.JfRule;
import com.rallemex.sharebooks.module.mine.manager.BandIdCard;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.network.SocketClient;
import com.rallemex.sharebooks.widget.ViewPagerActivity;
import com.rallemex.sharebooks.widget.dialog.AlertDialog;
import com.rallemex.sharebooks.widget.dialog.OkDialog;
import com.rallemex.sharebooks.widget.dialog.ScannerDialog;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Three dialog callbacks meet here. The int-result onResult routes by request code: 0 is
 * confirmDialog, 1 is rewardDialog and 2 is openBlockDialog. The boolean onResult answers
 * shareWarnDialog. onResult2 ends the whole flow.
 */
public class BookInfoDetails extends BaseActivity implements AlertDialog.OnDialogResultListener, OkDialog.OkDialogListener, ScannerDialog.ScannerDialogListener {
    /**
     * ButterKnife assigns each of these fields from the view with the given id once binding runs;
     * they stay null before that.
     */
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.img_book_info)
    ImageView imgBookInfo;
    @BindView(R.id.txt_book_name)
    TextView txtBookName;
    @BindView(R.id.txt_book_author)
    TextView txtBookAuthor;
    @BindView(R.id.txt_book_isbn)
    TextView txtBookIsbn;
    @BindView(R.id.txt_book_price)
    TextView txtBookPrice;
    @BindView(R.id.txt_book_press)
    TextView txtBookPress;
    @BindView(R.id.txt_info)
    TextView txtInfo;
    @BindView(R.id.btn_borrow)
    Button btnBorrow;
    @BindView(R.id.btn_book_info)
    Button btnBookInfo;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.lin_borrow_share)
    LinearLayout linBorrowShare;
    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;
    @BindView(R.id.lin_all)
    LinearLayout linAll;
    @BindView(R.id.txt_my_point)
    TextView txtMyPoint;
    /**
     * Holds the note about closing the door, which is worded per mode.
     */
    @BindView(R.id.textView)
    TextView textView;

    /**
     * One non-cancelable progress dialog serves every wait, from loading to the door-closing
     * prompt. Its message is swapped rather than building a new dialog.
     */
    private ProgressDialog progressDialog;
    /**
     * Dialog references are kept so later callbacks can check isShowing before they show or
     * dismiss; onDestroy drops them all.
     */
    private OkDialog shareSuccessDialog;
    private OkDialog workDoneDialog;
    private ScannerDialog confirmDialog;
    private ScannerDialog rewardDialog;
    private ScannerDialog openBlockDialog;
    /**
     * Built lazily by showStateDialog and reset only in onDestroy, so each of these two is created
     * at most once per activity.
     */
    private android.app.AlertDialog openFailDialog;
    private android.app.AlertDialog closeFailDialog;
    /**
     * Assigned on the OkHttp thread just before the 200 message is posted, and read by
     * fillBorrowInfo when the handler shows the details.
     */
    private JSONObject caseInfo;
    private JSONObject bookInfo;
    private AlertDialog shareWarnDialog;

    /**
     * Mode from the intent. Lowercase "share" fills the views from the "info" extra. "SHARE" and
     * "BORROW" fetch details with the user's credentials. Any other value fetches by guid only.
     * Comparisons are case-sensitive, so "share" and "SHARE" take different paths.
     */
    private String type = "";
    private String bookId = "";
    private String infoJson = "";
    /**
     * Filled by parseScore: scoreText feeds the points label, and score and scoreAction feed the
     * confirm text.
     */
    private String scoreText = "";
    private String scoreAction = "";
    private String score = "";
    /**
     * Selects which MessageHandler branch reads a reply. SHARE, GET, BORROW and BAND are set by
     * their requests; any other value falls to the details branch.
     */
    private String requestType = "";
    /**
     * Book image address; it is shown full-screen on tap and posted as the photo with a share.
     */
    private String imageUrl = "";
    /**
     * Either "share" or "borrow". It names both the score request type and the key that parseScore
     * reads in the reply.
     */
    private String role = "";
    /**
     * Cabinet command JSON from buildOpenBlockMessage. It is written on the network thread and
     * sent by openCabinet once the handler sees 200.
     */
    private String openBlockMessage = "";
    // Cabinet state used to pick the dialog when the socket drops: "open", "close" or "other"
    private String nextState = "";

    /**
     * Cleared when the score reply has code 203, after which btn_borrow shows shareWarnDialog
     * first. Nothing here sets it back to true.
     */
    private boolean canBorrow = true;

    /**
     * Built on the thread that constructs the activity, the main thread, so handleMessage runs
     * there too.
     */
    private MessageHandler handler = new MessageHandler(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        confirmDialog = null;
        shareSuccessDialog = null;
        workDoneDialog = null;
        rewardDialog = null;
        openBlockDialog = null;
        openFailDialog = null;
        closeFailDialog = null;
        shareWarnDialog = null;
        // Clears the global reference only while it still points to this instance, so a newer
        // instance registered in initViews is not unhooked.
        if (MyApplication.from(this).bookInfoDetails == this) {
            MyApplication.from(this).bookInfoDetails = null;
        }
    }

    @Override
    protected void initViews() {
        // Registers this screen globally; onDestroy removes it only if it is still the registered
        // one.
        MyApplication.from(context).bookInfoDetails = this;
        initToolbar();
        // type must be present, because loadBookData calls type.equals on it. id is the book guid
        // and info is the share-mode JSON.
        type = getIntent().getStringExtra("type");
        bookId = getIntent().getStringExtra("id");
        infoJson = getIntent().getStringExtra("info");
        loadBookData();
        txtBookName.setFocusable(true);
        txtBookName.requestFocus();

        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // Built up front so it exists before any CLOSE_BLOCK_OK reply or feedback result looks at
        // it.
        workDoneDialog = new OkDialog(context, "操作完成！", "确认", 1, R.mipmap.work_done, this);
        // Shown instead of starting the flow once canBorrow is false; the answer arrives in the
        // boolean onResult.
        shareWarnDialog = new AlertDialog(this, "提示", "您今日分享获取积分已达到上限，此次分享将不会增加积分，是否继续分享？", "继续", "返回", R.color.txt_main_color, R.color.txt_color_6, false, 0, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_info_details;
    }

    /**
     * Shows the title through the separate toolbarTitle view with the toolbar's own title left
     * empty; the back arrow just finishes.
     */
    private void initToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("书籍详情");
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

    /**
     * Picks the source of the details. Share mode fills the views synchronously and then needs
     * only the user's score. Other modes fetch the details, and the handler's default branch shows
     * them.
     */
    private void loadBookData() {
        if (type.equals("share")) {
            showDialog();
            fillShareInfo();
            btnBorrow.setText("分享");
            textView.setText("注：分享成功后请关好柜门");
            linBorrowShare.setVisibility(View.VISIBLE);
            linAll.setVisibility(View.VISIBLE);
            role = "share";
            // The role "share" is sent as type SHARE and is also the key parseScore reads.
            loadUserScore(role);
        } else {
            showDialog();
            FormBody request;
            // SHARE and BORROW both ask with type BORROW plus the user's guid and token; other
            // modes send only the book guid.
            if (type.equals("SHARE") || type.equals("BORROW")) {
                request = new FormBody.Builder()
                        .add("guid", bookId)
                        .add("type", "BORROW")
                        .add("user_guid", MyApplication.userId)
                        .add("app_token", MyApplication.appToken)
                        .build();
            } else {
                request = new FormBody.Builder()
                        .add("guid", bookId)
                        .build();
            }
            // Unlike the other requests, this one does not set requestType. Its reply is read by
            // the handler's default branch, which applies while requestType holds none of SHARE,
            // GET, BORROW or BAND, as on first load.
            new HttpClient().request("https://www.bookcabinet.example/Port/BorrowShare/getBookDetail", request, new Callback() {
                // One Message per request, filled by whichever callback runs and posted once.
                Message message = new Message();

                @Override
                public void onFailure(Call call, IOException e) {
                    message.what = 404;
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String responseBody = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);

                            // Server codes map to handler codes. 200 stays 200 and stores both
                            // objects, 202 becomes 203 (no details), and 300 means the session was
                            // taken over. Anything else becomes 404, like a network failure.
                            switch (jsonObject.getString("code")) {
                                case "200":
                                    message.what = 200;
                                    caseInfo = jsonObject.getJSONObject("case_info");
                                    bookInfo = jsonObject.getJSONObject("book_info");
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
                            message.obj = "解析数据错误！";
                        } finally {
                            response.body().close();
                            handler.sendMessage(message);
                        }
                    } else {
                        showNetworkError();
                    }
                }
            });
        }
    }

    /**
     * Fetches the user's total points and the points this action adds or costs, and sets
     * requestType to GET for the reply. Code 203 still parses the scores, but also makes
     * btn_borrow show the share-limit warning.
     */
    private void loadUserScore(String role) {
        requestType = "GET";
        // Only "share" is renamed, to "SHARE"; "borrow" is sent unchanged. This local type shadows
        // the activity's type field inside the method.
        String type = "share".equals(role) ? "SHARE" : role;
        FormBody request = new FormBody.Builder()
                .add("guid", MyApplication.userId)
                .add("app_token", MyApplication.appToken)
                .add("type", type)
                .build();
        new HttpClient().request("https://www.bookcabinet.example/Port/BorrowShare/getUserScore", request, new Callback() {

            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 404;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseBody = response.body().string();

                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);

                        // Here 203 stays 203, unlike the details and auth requests, which remap
                        // codes.
                        switch (jsonObject.getString("code")) {
                            case "200":
                                parseScore(jsonObject);
                                message.what = 200;
                                break;
                            case "203":
                                parseScore(jsonObject);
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
                        message.obj = "解析数据错误！";
                        e.printStackTrace();
                    } finally {
                        response.body().close();
                        handler.sendMessage(message);
                    }

                } else {
                    showNetworkError();
                }
            }

            // Example: {"user_score":{"score":"120"},"share":{"score":"5","type":"ADD"}} with role
            // share gives scoreText 我的积分：120分, score 5 and scoreAction 获得. Any type other than ADD
            // gives 消耗. Here role is the enclosing method's parameter, which shadows the field.
            private void parseScore(JSONObject jsonObject) {
                String userScore = jsonObject.optJSONObject("user_score").optString("score");
                scoreText = "我的积分：" + userScore + "分";
                JSONObject type1 = jsonObject.optJSONObject(role);
                score = type1.optString("score");
                if (type1.optString("type").equals("ADD")) {
                    scoreAction = "获得";
                } else {
                    scoreAction = "消耗";
                }
            }
        });
    }

    /**
     * Handles server code 300 from any request. It closes bookStopDetails if one is registered,
     * sends the main activity home, flags the expired session, finishes this screen and toasts.
     * mainActivity must be registered, since it is used without a check.
     */
    private static void forceOffline(final BookInfoDetails activity) {
        if (MyApplication.from(activity).bookStopDetails != null) {
            MyApplication.from(activity).bookStopDetails.finish();
        }
        MyApplication.from(activity).mainActivity.backToHome();
        MyApplication.sessionExpired = true;
        activity.finish();
        ToastUtil.showLong("您已下线，您的账号在另一台设备上登录");
    }

    /**
     * Fills the views from the info extra. getString throws on any missing key, and the catch then
     * leaves every later view untouched; img is read first, so a missing img leaves all text as
     * laid out. Android's org.json returns the text "null" for a JSON null, so that text counts as
     * unknown, except for intro.
     */
    private void fillShareInfo() {
        try {
            JSONObject jsonObject = new JSONObject(infoJson);
            imageUrl = jsonObject.getString("img");
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.img_book);
            options.error(R.mipmap.img_book);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            // Glide is given the application context, so the load is not tied to this activity's
            // lifecycle. The placeholder and the error image are the same default book image.
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(jsonObject.getString("img"))
                    .apply(options)
                    .into(imgBookInfo);
            String book_name = jsonObject.getString("book_name");
            if (book_name == null || book_name.isEmpty() || book_name.equals("null")) {
                book_name = "未知";
            }
            txtBookName.setText(book_name);

            String author = jsonObject.getString("author");
            if (author == null || author.isEmpty() || author.equals("null")) {
                author = "未知";
            }
            txtBookAuthor.setText(author);

            String ISBN = jsonObject.getString("ISBN");
            if (ISBN == null || ISBN.isEmpty() || ISBN.equals("null")) {
                ISBN = "未知";
            }
            txtBookIsbn.setText(ISBN);

            String press = jsonObject.getString("press");
            if (press == null || press.isEmpty() || press.equals("null")) {
                press = "未知";
            }
            txtBookPress.setText(press);

            String price = jsonObject.getString("price");
            if (price == null || price.isEmpty() || price.equals("null")) {
                price = "未知";
            }
            txtBookPrice.setText(price);
            String intro = jsonObject.getString("intro");
            if (intro == null || intro.isEmpty()) {
                txtInfo.setText("暂无简介");
            } else {
                txtInfo.setText(intro);
            }
            // Only reached when every key was present; the door button is labelled only in
            // fillBorrowInfo.
            btnBookInfo.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the views from bookInfo and caseInfo, so it must run only after a 200 details reply.
     * Unlike fillShareInfo, it does not treat the text "null" as unknown. img is a file name under
     * the Uploads folder, which is prefixed here to form the full URL.
     */
    private void fillBorrowInfo() {
        try {
            imageUrl = "http://www.bookcabinet.example/Uploads/" + bookInfo.getString("img");
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.img_book);
            options.error(R.mipmap.img_book);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(imageUrl)
                    .apply(options)
                    .into(imgBookInfo);
            String book_name = bookInfo.getString("book_name");
            if (book_name == null || book_name.isEmpty()) {
                book_name = "未知";
            }
            txtBookName.setText(book_name);

            String author = bookInfo.getString("author");
            if (author == null || author.isEmpty()) {
                author = "未知";
            }
            txtBookAuthor.setText(author);

            String ISBN = bookInfo.getString("ISBN");
            if (ISBN == null || ISBN.isEmpty()) {
                ISBN = "未知";
            }
            txtBookIsbn.setText(ISBN);

            String press = bookInfo.getString("press");
            if (press == null || press.isEmpty()) {
                press = "未知";
            }
            txtBookPress.setText(press);

            String price = bookInfo.getString("price");
            if (price == null || price.isEmpty()) {
                price = "未知";
            }
            txtBookPrice.setText(price);

            String intro = bookInfo.getString("intro");
            if (intro == null || intro.isEmpty()) {
                txtInfo.setText("暂无简介");
            } else {
                txtInfo.setText(intro);
            }

            // For example, door_id 3 gives the label 3号柜. A missing door_id throws, and the button
            // keeps its layout text.
            String doorText = caseInfo.getString("door_id") + "号柜";
            btnBookInfo.setText(doorText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_book_info, R.id.btn_borrow, R.id.txt_my_point, R.id.lin_message_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_book_info:
                // Appends the current image to the global pictureUrls list before opening the
                // viewer in book mode.
                MyApplication.pictureUrls.add(imageUrl);
                Intent intent = new Intent(context, ViewPagerActivity.class);
                intent.putExtra("type", "book");
                ActivityUtils.start(this, intent);
                break;
            case R.id.btn_borrow:
                // When canBorrow is false, the share-limit warning must be accepted first; its
                // confirm calls checkAuthAndBorrow.
                if (canBorrow) {
                    checkAuthAndBorrow();
                } else {
                    if (shareWarnDialog != null && !shareWarnDialog.isShowing()) {
                        shareWarnDialog.show();
                    }
                }
                break;
            case R.id.txt_my_point:
                // Re-fetches the points; the GET failure path labels this view as a tap-to-retry.
                loadUserScore(role);
                break;
            case R.id.lin_message_info:
                // The message area doubles as a retry after an empty or failed details load.
                loadBookData();
                break;
            default:
                break;
        }
    }

    /**
     * A stored id_card flag skips the server check. Only the share and BORROW modes open a dialog;
     * other modes show nothing. Otherwise requestType becomes BAND and the reply is mapped for
     * that branch.
     */
    private void checkAuthAndBorrow() {
        boolean isAuth = SpUtil.getInstance().getBoolean("id_card");
        if (isAuth) {
            if ("share".equals(type)) {
                showShareDialog();
            } else if ("BORROW".equals(type)) {
                showBorrowDialog();
            }
        } else {
            showDialog();
            requestType = "BAND";
            FormBody request = new FormBody.Builder()
                    .add("guid", MyApplication.userId)
                    .add("app_token", MyApplication.appToken)
                    .build();
            new HttpClient().request("https://www.bookcabinet.example/Port/UserInfo/isAuthentication", request, new Callback() {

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
                        String responseBody = response.body().string();

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);

                            // optString gives an empty string when code is missing, which lands in
                            // default. Server 203 (not yet verified) becomes 400, which offers
                            // verification. Server 202 (repeated failures) becomes 203, which only
                            // informs.
                            switch (jsonObject.optString("code")) {
                                case "200":
                                    message.obj = "认证成功";
                                    message.what = 200;
                                    break;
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
                            e.printStackTrace();
                            message.obj = "解析数据错误！";
                        } finally {
                            response.body().close();
                            handler.sendMessage(message);
                        }
                    } else {
                        showNetworkError();
                    }
                }
            });
        }
    }

    /**
     * The confirm text is fixed when confirmDialog is first built. For example, 消耗 and 3 give
     * 此次取书您将消耗3积分，是否确认取书？, and a later score change does not reach it. openBlockDialog is rebuilt
     * on every call, with request code 2 and close and dismiss turned off. It is shown only after
     * OPEN_BLOCK_OK.
     */
    private void showBorrowDialog() {
        if (confirmDialog == null) {
            String message = "此次取书您将" + scoreAction + score + "积分，是否确认取书？";
            confirmDialog = new ScannerDialog(context, message, "确认取书", "返回首页", 0, R.mipmap.work_is, score.length(), this);
        }
        confirmDialog.show();
        openBlockDialog = new ScannerDialog(context, "书柜已开，请核实图书信息；若信息有误，可提交反馈。", "确认", "反馈信息", 2, R.mipmap.work_done, this);
        openBlockDialog.setClose(false);
        openBlockDialog.setDismiss(false);
    }

    /**
     * confirmDialog is shared with showBorrowDialog, and whichever runs first builds it.
     * shareSuccessDialog also fixes its points text once, e.g. score 5 gives 积分 +5, and is shown
     * on CLOSE_BLOCK_OK.
     */
    private void showShareDialog() {
        if (confirmDialog == null) {
            String message = "此次分享您将" + scoreAction + score + "积分，是否确认分享？";
            confirmDialog = new ScannerDialog(context, message, "确认分享", "返回首页", 0, R.mipmap.work_is, score.length(), this);
        }
        confirmDialog.show();
        if (shareSuccessDialog == null) {
            String msg = "分享成功，感谢你的分享！" + "\n" + "积分 +" + score;
            shareSuccessDialog = new OkDialog(context, msg, "确认", 0, R.mipmap.work_done, score.length(), this);
        }
    }

    /**
     * Result 1 on request codes 0 and 1 leaves the flow: home, close bookStopDetails, finish.
     * bookStopDetails must be non-null for that.
     */
    @Override
    public void onResult(int requestCode, int result) {
        if (requestCode == 0) {
            if (result == 1) {
                MyApplication.from(context).mainActivity.backToHome();
                MyApplication.from(context).bookStopDetails.finish();
                finish();

            } else if (result == 2) {
                // Result 2 on the confirm dialog starts the request for the mode. The progress
                // dialog shown next is kept by the 200 path with the opening text.
                if (type.equals("share")) {
                    requestShare(true);
                } else if (type.equals("BORROW")) {
                    requestBorrow();
                }
                progressDialog.setMessage("数据加载中...");
                progressDialog.show();
            }
        } else if (requestCode == 1) {
            if (result == 1) {
                MyApplication.from(context).mainActivity.backToHome();
                MyApplication.from(context).bookStopDetails.finish();
                finish();
            } else if (result == 2) {
                // Only in borrow mode does the second result lead to the points rules screen.
                if (type.equals("BORROW")) {
                    Intent intent = new Intent(context, JfRule.class);
                    ActivityUtils.start(this, intent);
                    finish();
                }
            }
        } else if (requestCode == 2) {
            if (result == 1) {

                // Opens feedback for this book; onActivityResult handles its return under code
                // 1001.
                Intent intent = new Intent(context, FeedBackBook.class);
                intent.putExtra("guid", getIntent().getStringExtra("id"));
                startActivityForResult(intent, 1001);

            } else if (result == 2) {
                // The user confirmed the book, so the code now waits for CLOSE_BLOCK_OK. A socket
                // drop from here shows the close prompt.
                progressDialog.setMessage("请取走图书，并关好柜门！");
                progressDialog.show();
                nextState = "close";
            }
        }
    }

    /**
     * Answer from shareWarnDialog. Confirming continues to the auth check and the confirm dialog
     * even though the share adds no points. Either way the warning is dismissed.
     */
    @Override
    public void onResult(int requestCode, boolean isConfirm) {
        if (isConfirm) {
            checkAuthAndBorrow();
        }
        shareWarnDialog.dismiss();
    }

    /**
     * Asks the server to approve the borrow. Code 200 turns case_info into a BORROW_OPEN_BLOCK
     * command. 203 means too few points and quotes score. Other codes carry the server's msg as
     * 400, and a network failure is also 400, so its retry calls this method again.
     */
    private void requestBorrow() {
        showDialog();
        requestType = "BORROW";
        FormBody request = new FormBody.Builder()
                .add("guid", getIntent().getStringExtra("id"))
                .add("user_guid", MyApplication.userId)
                .add("app_token", MyApplication.appToken)
                .build();
        new HttpClient().request("https://www.bookcabinet.example/Port/BorrowShare/conBorrow", request, new Callback() {

            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 400;
                message.obj = "网络错误，取书失败";
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseBody = response.body().string();

                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);

                        switch (jsonObject.getString("code")) {
                            case "200":
                                message.what = 200;
                                JSONObject caseInfo = jsonObject.optJSONObject("case_info");
                                openBlockMessage = buildOpenBlockMessage("BORROW_OPEN_BLOCK", caseInfo);
                                break;
                            case "203":
                                message.what = 203;
                                message.obj = "取书失败，此次取书需要消耗" + score + "积分,您的积分不足";
                                break;
                            default:
                                message.obj = jsonObject.getString("msg");
                                message.what = 400;
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message.obj = "解析数据错误！";
                    } finally {
                        response.body().close();
                        handler.sendMessage(message);
                    }
                } else {
                    showNetworkError();
                }
            }
        });
    }

    /**
     * Posts the book fields as currently shown, including placeholders such as 未知, with the
     * cabinet cell guid from the shareId extra. isShow is false on retry because the retry button
     * has already shown progressDialog.
     */
    private void requestShare(boolean isShow) {
        if (isShow) {
            showDialog();
        }
        requestType = "SHARE";
        FormBody request = new FormBody.Builder()
                .add("guid", MyApplication.userId)
                .add("grid_guid", getIntent().getStringExtra("shareId"))
                .add("book_name", txtBookName.getText().toString().trim())
                .add("author", txtBookAuthor.getText().toString().trim())
                .add("ISBN", txtBookIsbn.getText().toString().trim())
                .add("price", txtBookPrice.getText().toString().trim())
                .add("press", txtBookPress.getText().toString().trim())
                .add("intro", txtInfo.getText().toString().trim())
                .add("photo", imageUrl)
                .add("app_token", MyApplication.appToken)
                .build();
        new HttpClient().request("https://www.bookcabinet.example/Port/BorrowShare/bookInfoShare", request, new Callback() {

            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 400;
                message.obj = "网络错误，分享失败";
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseBody = response.body().string();

                    try {
                        JSONObject jsonObject = new JSONObject(responseBody);

                        switch (jsonObject.getString("code")) {
                            case "200":
                                message.what = 200;
                                JSONObject caseInfo = jsonObject.optJSONObject("case_info");
                                String caseId = caseInfo.optString("case_num");
                                String doorId = caseInfo.optString("cab_code");
                                String blockId = caseInfo.optString("board_id");
                                String blockNum = caseInfo.optString("types");
                                message.what = 200;
                                // The same case_info is turned into a SHARE_OPEN_BLOCK command for
                                // openCabinet.
                                openBlockMessage = buildOpenBlockMessage("SHARE_OPEN_BLOCK", caseInfo);
                                break;
                            case "300":
                                message.what = 300;
                                break;
                            default:
                                message.what = 400;
                                message.obj = jsonObject.getString("msg");
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message.obj = "解析数据错误！";
                    } finally {
                        response.body().close();
                        handler.sendMessage(message);
                    }

                } else {
                    showNetworkError();
                }
            }
        });
    }

    /**
     * Maps case_info into the cabinet command, and optString turns any missing key into an empty
     * string. Example: cab_code C01, board_id 1, types 5 and case_num 12 give ToUser C01, BoardID
     * 1, MsgData 5 and LockID 12, plus the flag, the message type, the user id and the global
     * timeout.
     */
    private static String buildOpenBlockMessage(String msgType, JSONObject caseInfo) throws JSONException {
        JSONObject command = new JSONObject();
        command.put("SocketFlag", "XYP");
        command.put("MsgType", msgType);
        command.put("FromUser", String.valueOf(MyApplication.userId));
        command.put("ToUser", caseInfo.optString("cab_code"));
        command.put("BoardID", caseInfo.optString("board_id"));
        command.put("MsgData", caseInfo.optString("types"));
        command.put("LockID", caseInfo.optString("case_num"));
        command.put("TimeOut", String.valueOf(MyApplication.caseTimeOut));
        return command.toString();
    }

    /**
     * Called from OkHttp threads, so the toast is posted to the UI thread.
     */
    private void showNetworkError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("访问服务器失败！");
            }
        });
    }

    /**
     * Ends the flow whatever the request code: it closes bookStopDetails, which must be
     * registered, and then this activity.
     */
    @Override
    public void onResult2(int requestCode, int result) {
        MyApplication.from(context).bookStopDetails.finish();
        finish();
    }

    /**
     * Holds the activity through a WeakReference so a pending reply does not keep it reachable.
     * Replies that arrive after the activity is collected or finishing are dropped.
     */
    private static class MessageHandler extends Handler {
        WeakReference<BookInfoDetails> activityRef;

        MessageHandler(BookInfoDetails activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            final BookInfoDetails activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // dismissDialog runs before every branch; progressDialog is handled separately in
                // each branch.
                activity.dismissDialog();
                switch (activity.requestType) {
                    case "SHARE":
                        // Keeps progressDialog up with the opening text, sends the command and
                        // marks the state open. A socket drop before any cabinet reply then shows
                        // the open failure dialog.
                        if (msg.what == 200) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.progressDialog.setMessage("开柜中，请稍候...");
                                    activity.openCabinet(activity.openBlockMessage);
                                    activity.nextState = "open";
                                }
                            });

                        } else if (msg.what == 300) {
                            forceOffline(activity);
                        } else if (msg.what == 400) {
                            activity.nextState = "other";
                            if (activity.progressDialog.isShowing()) {
                                activity.progressDialog.dismiss();
                            }
                            new android.app.AlertDialog.Builder(activity)
                                    .setIcon(R.mipmap.logo)
                                    .setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage(msg.obj.toString())
                                    .setPositiveButton("再试一次", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            activity.progressDialog.setMessage("数据加载中...");
                                            activity.progressDialog.show();
                                            activity.requestShare(false);
                                        }
                                    })
                                    .setNegativeButton("我知道了", null)
                                    .show();
                        }
                        break;
                    case "GET":
                        // Both 200 and 203 update the label; only 203 also blocks a direct start.
                        if (msg.what == 200) {
                            activity.txtMyPoint.setText(activity.scoreText);
                            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                                activity.progressDialog.dismiss();
                            }
                        } else if (msg.what == 203) {
                            activity.txtMyPoint.setText(activity.scoreText);
                            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                                activity.progressDialog.dismiss();
                            }
                            activity.canBorrow = false;
                        } else if (msg.what == 300) {
                            forceOffline(activity);
                        } else {
                            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                                activity.progressDialog.dismiss();
                            }
                            new android.app.AlertDialog.Builder(activity)
                                    .setIcon(R.mipmap.logo)
                                    .setCancelable(false)
                                    .setTitle("提示")
                                    .setMessage("获取我的积分信息失败！")
                                    .setNegativeButton("我知道了", null)
                                    .setPositiveButton("再试一次", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            activity.progressDialog.setMessage("加载中,请稍候...");
                                            activity.progressDialog.show();
                                            activity.loadUserScore(activity.role);
                                        }
                                    })
                                    .show();
                            activity.txtMyPoint.setText("点击重新获取我的积分");
                        }
                        break;
                    case "BORROW":
                        if (msg.what == 200) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.progressDialog.setMessage("开柜中，请稍候...");
                                    activity.openCabinet(activity.openBlockMessage);
                                    activity.nextState = "open";
                                }
                            });
                        } else if (msg.what == 300) {
                            forceOffline(activity);
                        } else if (msg.what == 203) {
                            activity.nextState = "other";
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity.progressDialog.isShowing()) {
                                        activity.progressDialog.dismiss();
                                    }
                                    activity.rewardDialog = new ScannerDialog(activity, msg.obj.toString(), "赚取积分", "返回首页", 1, R.mipmap.work_is, activity);
                                    activity.rewardDialog.show();
                                }
                            });
                        } else if (msg.what == 400) {
                            activity.nextState = "other";
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (activity.progressDialog.isShowing()) {
                                        activity.progressDialog.dismiss();
                                    }
                                    new android.app.AlertDialog.Builder(activity)
                                            .setIcon(R.mipmap.logo)
                                            .setCancelable(false)
                                            .setTitle("提示")
                                            .setMessage(msg.obj.toString())
                                            .setPositiveButton("再试一次", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    activity.progressDialog.setMessage("数据加载中...");
                                                    activity.progressDialog.show();
                                                    activity.requestBorrow();
                                                }
                                            })
                                            .setNegativeButton("我知道了", null)
                                            .show();
                                }
                            });
                        }
                        break;
                    case "BAND":
                        // Any auth reply sets nextState to other, since no cabinet is involved
                        // yet.
                        activity.nextState = "other";
                        // The server confirmed verification, so the same confirm dialogs open as
                        // when the stored flag is set.
                        if (msg.what == 200) {
                            if (activity.type.equals("share")) {
                                activity.showShareDialog();
                            } else if (activity.type.equals("BORROW")) {
                                activity.showBorrowDialog();
                            }
                        } else if (msg.what == 300) {
                            forceOffline(activity);
                        } else if (msg.what == 203) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new android.app.AlertDialog.Builder(activity)
                                            .setIcon(R.mipmap.logo)
                                            .setCancelable(false)
                                            .setTitle("提示")
                                            .setMessage(msg.obj.toString())
                                            .setPositiveButton("我知道了", null)
                                            .show();
                                }
                            });
                        } else if (msg.what == 400) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new android.app.AlertDialog.Builder(activity)
                                            .setIcon(R.mipmap.logo)
                                            .setCancelable(false)
                                            .setTitle("提示")
                                            .setMessage(msg.obj.toString())
                                            .setNegativeButton("暂不认证", null)
                                            .setPositiveButton("立即认证", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Intent intent = new Intent(activity, BandIdCard.class);
                                                    intent.putExtra("name", "NO");
                                                    activity.startActivity(intent);
                                                }
                                            })
                                            .show();
                                }
                            });
                        } else {
                            ToastUtil.show(msg.obj.toString());
                        }
                        break;
                    // Details reply; it sets nextState to other as well.
                    default:
                        activity.nextState = "other";
                        switch (msg.what) {
                            case 200:
                                activity.linAll.setVisibility(View.VISIBLE);
                                activity.linMessageInfo.setVisibility(View.GONE);
                                // Only BORROW shows the borrow controls and loads borrow points.
                                // Other fetched modes just show the details.
                                if (activity.type.equals("BORROW")) {
                                    activity.btnBorrow.setText("取书");
                                    activity.textView.setText("注：取书成功后请关好柜门");
                                    activity.linBorrowShare.setVisibility(View.VISIBLE);
                                    activity.role = "borrow";
                                    activity.loadUserScore(activity.role);
                                }
                                activity.fillBorrowInfo();
                                break;
                            // Arrives from server code 202.
                            case 203:
                                activity.linAll.setVisibility(View.GONE);
                                activity.linMessageInfo.setVisibility(View.VISIBLE);
                                activity.txtMessage.setText("暂时没有该书籍详情内容");
                                break;
                            case 300:
                                forceOffline(activity);
                                break;
                            // Also covers a JSON error, since the details callback maps it to 404;
                            // lin_message_info then reloads.
                            case 404:
                                activity.linAll.setVisibility(View.GONE);
                                activity.linMessageInfo.setVisibility(View.VISIBLE);
                                activity.imgMessage.setImageResource(R.mipmap.error_net);
                                activity.txtMessage.setText("网络连接失败，点击刷新");
                                break;
                        }
                        break;
                }
            }
        }
    }

    // Sends the open command to the cabinet over a WebSocket and reacts to the cabinet's replies.
    private void openCabinet(final String message) {
        SocketClient.connect(new WebSocketListener() {
            @Override
            public void onOpen(final WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                // Each connection sends the command once, right after it opens, through
                // SocketClient's executor.
                SocketClient.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        webSocket.send(message);
                    }
                });
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                super.onMessage(socket, text);
                try {
                    // Replies that arrive after finish are ignored.
                    if (!BookInfoDetails.this.isFinishing()) {
                        JSONObject jsonObject = new JSONObject(text);
                        // MsgData is trimmed before matching; values other than these four cases
                        // are ignored.
                        switch (jsonObject.optString("MsgData").trim()) {
                            case "OPEN_BLOCK_OK":
                                BookInfoDetails.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (openFailDialog != null && openFailDialog.isShowing()) {
                                            openFailDialog.dismiss();
                                        }

                                        // Borrow: the door is open, so progress gives way to
                                        // openBlockDialog, which asks the user to check the book.
                                        // Share: progress asks the user to put the book in, and
                                        // the state moves to close, so a drop then shows the close
                                        // prompt.
                                        if ("BORROW".equals(type)) {
                                            if (progressDialog != null && progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            openBlockDialog.show();

                                        } else if ("share".equals(type)) {
                                            progressDialog.setMessage("请放入您要分享的图书，并关好柜门！");

                                            if (progressDialog != null && !progressDialog.isShowing()) {
                                                progressDialog.show();
                                            }

                                            nextState = "close";
                                        }
                                    }
                                });
                                break;
                            // Only the SYSTEM_ERROR and IN_OPERATION remarks show a dialog; other
                            // remarks leave progressDialog as it is.
                            case "OPEN_BLOCK_FAIL":
                                nextState = "other";
                                String reason = jsonObject.optString("Remark");
                                if (reason.equals("SYSTEM_ERROR")) {
                                    // The original command is passed on so that a retry resends it
                                    // unchanged.
                                    showErrorDialog("很抱歉，系统错误，开柜失败！", message);
                                } else if (reason.equals("IN_OPERATION")) {
                                    showErrorDialog("很抱歉，开柜失败，该柜正在使用中！", message);
                                }
                                break;
                            case "NO_TARGET":
                                nextState = "other";
                                showErrorDialog("很抱歉，连接柜子服务器失败", message);
                                break;
                            // Door closed: clears progress and any close prompt, then shows the
                            // completion dialog for the mode; that dialog's callback ends the
                            // flow.
                            case "CLOSE_BLOCK_OK":
                                BookInfoDetails.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }

                                        if (closeFailDialog != null && closeFailDialog.isShowing()) {
                                            closeFailDialog.dismiss();
                                        }

                                        if ("BORROW".equals(type)) {
                                            if (workDoneDialog != null && !workDoneDialog.isShowing()) {
                                                workDoneDialog.show();
                                            }
                                        } else if ("share".equals(type)) {
                                            if (shareSuccessDialog != null && !shareSuccessDialog.isShowing()) {
                                                shareSuccessDialog.show();
                                            }
                                        }
                                    }
                                });
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Binary frames are not handled.
            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                super.onMessage(socket, bytes);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // onClosing, onClosed and onFailure all report through nextState. The null checks
                // in showStateDialog keep repeated calls from stacking dialogs.
                super.onClosing(socket, code, reason);
                showStateDialog(nextState);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                super.onClosed(socket, code, reason);
                showStateDialog(nextState);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                super.onFailure(socket, t, response);
                showStateDialog(nextState);
            }
        });
    }

    /**
     * Maps the state at disconnect to a prompt. open means the connection failed while opening.
     * close asks the user to shut the door, and 我已关柜 ends the flow. other only dismisses progress.
     * Nothing is shown once the activity is finishing.
     */
    private void showStateDialog(final String state) {
        BookInfoDetails.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!BookInfoDetails.this.isFinishing()) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if ("open".equals(state) && openFailDialog == null) {
                        openFailDialog = new android.app.AlertDialog.Builder(context)
                                .setIcon(R.mipmap.logo)
                                .setCancelable(false)
                                .setTitle("提示")
                                .setMessage("开柜失败，与柜子服务端连接出现异常！")
                                .setPositiveButton("我知道了", null)
                                .show();
                    }
                    if ("close".equals(state) && closeFailDialog == null) {
                        closeFailDialog = new android.app.AlertDialog.Builder(context)
                                .setIcon(R.mipmap.logo)
                                .setCancelable(false)
                                .setTitle("提示")
                                .setMessage("与柜子服务端连接出现异常，若柜子未关，请关好柜门即可！")
                                .setPositiveButton("我已关柜", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        MyApplication.from(context).bookStopDetails.finish();
                                        finish();
                                    }
                                })
                                .show();
                    }
                }
            }
        });
    }

    /**
     * message is the text shown and text is the command JSON resent on retry. A retry marks the
     * state open again.
     */
    private void showErrorDialog(final String message, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                new android.app.AlertDialog.Builder(context)
                        .setIcon(R.mipmap.logo)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setMessage(message)
                        .setNegativeButton("我知道了", null)
                        .setPositiveButton("再试一次", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                progressDialog.setMessage("开柜中,请稍候...");
                                progressDialog.show();
                                openCabinet(text);
                                nextState = "open";
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * FeedBackBook returns an extra named type. Value 200 closes openBlockDialog and moves to
     * waiting for the door to close, as the openBlockDialog path does. That step is skipped while
     * workDoneDialog is already showing. The local requestType shadows the field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                int requestType = bundle.getInt("type");
                if (requestType == 200) {
                    if (openBlockDialog != null && openBlockDialog.isShowing()) {
                        openBlockDialog.dismiss();
                    }
                    if (workDoneDialog != null && !workDoneDialog.isShowing()) {
                        progressDialog.setMessage("放回所取物品，并关好柜门！");
                        progressDialog.show();
                        nextState = "close";
                    }
                }
            }
        }
    }
}
