/*
 * Loads one activity's detail record over HTTP, then its first page of comments, and lets the user
 * join, share, like comments and report comments. Each network callback runs off the main thread,
 * so it fills a Message with a numeric what (loading results) or a text obj (like and report
 * results) and posts it to DetailsHandler, which changes the views on the main thread. Loading
 * follows a fixed order: requestDetails must answer with what 200 before the handler binds the
 * record and calls requestComments, whose what 1001 reveals the content. Fields such as
 * activityInfo, nodeInfo, hasMoreComments and clickedPosition are written by callbacks or taps and
 * read later by the handler.
 */
package com.rallemex.sharebooks.module.activity;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.RequestOptions;
import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.BitmapUtil;
import com.rallemex.libs.util.DensityUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.activity.adapter.CommentAdapter;
import com.rallemex.sharebooks.module.activity.bean.CommentItem;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.mine.LoginUtil;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;
import com.rallemex.sharebooks.widget.ViewPagerActivity;
import com.rallemex.sharebooks.widget.dialog.AlertDialog;
import com.liulishuo.share.ShareLoginSDK;
import com.liulishuo.share.SsoShareManager;
import com.liulishuo.share.content.ShareContentWebPage;
import com.zzhoujay.richtext.RichText;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the swipe layout's refresh listener and as the listener of the report-confirmation
 * dialog. It reads the Intent extra "id" as the activity guid, sends it with every details and
 * comments request, and passes it on to the comment list and joined-user screens.
 */
public class ActivityDetails extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AlertDialog.OnDialogResultListener {

    @BindView(R.id.rb_right) RadioButton rbRight;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.toolbar) Toolbar toolBar;
    @BindView(R.id.recycler_activity_content) RecyclerView recActivityContent;
    @BindView(R.id.lin_more) LinearLayout linMore;
    @BindView(R.id.nested_scroll_view) NestedScrollView nestedScrollView;
    @BindView(R.id.img_activity_details) ImageView imgActivityDetails;
    @BindView(R.id.txt_activity_details_info) TextView txtActivityDetailsInfo;
    @BindView(R.id.txt_activity_details_message) TextView txtActivityDetailsMessage;
    @BindView(R.id.rb_photo_more) RadioButton rbPhotoMore;
    @BindView(R.id.txt_join_num) TextView txtJoinNum;
    @BindView(R.id.img_msg1) ImageView imgOne;
    @BindView(R.id.img_msg2) ImageView imgTwo;
    @BindView(R.id.img_msg3) ImageView imgThree;
    @BindView(R.id.img_msg4) ImageView imgFour;
    @BindView(R.id.btn_join_in_activity) Button btnJoin;
    @BindView(R.id.txt_img_info) TextView txtImgInfo;
    @BindView(R.id.lin_message_info) LinearLayout linMessageInfo;
    @BindView(R.id.img_message) ImageView imgMessage;
    @BindView(R.id.txt_message) TextView txtMessage;
    @BindView(R.id.autoAct) AutoSwipeRefreshLayout autoAct;
    @BindView(R.id.rel_join) RelativeLayout relJoin;

    /**
     * Comment page sent to the comments endpoint. This class only ever sets it to 1, and a page-1
     * result replaces the list instead of appending to it.
     */
    private int page = 1;

    /**
     * Holds the "act_info" object from the last successful details reply. It is written on the
     * HTTP callback thread just before message 200 is sent, and bindDetails reads it on the main
     * thread.
     */
    private JSONObject activityInfo;
    private CommentAdapter commentAdapter;
    /**
     * The same list object is handed to commentAdapter. It is therefore changed in place with
     * clear, addAll and set, and never reassigned. Those changes run on the main thread, through
     * runOnUiThread or the handler.
     */
    private List<CommentItem> comments = new ArrayList<>();

    /**
     * Cover image file name from the details reply. The image tap appends it to the upload path
     * for the picture viewer.
     */
    private String imgName;
    /**
     * Guid of the activity, taken from the details reply. It is sent to JoinActivity, ends the
     * share link and goes into the share-score request.
     */
    private String actId;
    /**
     * Guid of the comment awaiting report confirmation. It stays set between setReportInfo and the
     * dialog's onResult.
     */
    private String reportGuid = "";
    private String reportActGuid = "";
    /**
     * Holds the server's "is_join" text, which is compared against "YES" and "NO". It is set in
     * bindDetails and set to "YES" after a successful join.
     */
    private String isJoin;
    /**
     * Holds the "node" object of the comments reply. showJoinedUsers reads the participant count
     * and avatar list from it.
     */
    private JSONObject nodeInfo;

    // 1: not checked yet, 2: opened while logged out, 3: reloaded after login
    private int loginState = 1;

    /**
     * Built lazily on the first report and reused afterwards, so the stored report guids decide
     * which comment a confirmation reports.
     */
    private AlertDialog alertDialog;
    /**
     * The comments callback sets this to true when the reply holds more than six comments. The
     * handler's 1001 case reads it to show or hide linMore.
     */
    private boolean hasMoreComments = false;
    /**
     * The field initializer runs when the activity is constructed on the main thread, so this
     * Handler is bound to the main looper and its handleMessage runs there.
     */
    private DetailsHandler handler = new DetailsHandler(this);

    /**
     * Index in comments of the item last liked or reported. When a like or report reply arrives,
     * the handler applies it to whatever index is stored here at that moment.
     */
    private int clickedPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected void initViews() {
        rbRight.setVisibility(View.GONE);
        initToolbar();
        initRecyclerView();
        initRefresh();
    }

    /**
     * Reloads once after the user logs in from this screen. A first resume while logged out moves
     * loginState from 1 to 2. The first resume that finds the user logged in while loginState is 2
     * refetches the details and page 1 of comments, then moves to 3 so it does not happen again. A
     * user who was logged in on the first resume keeps state 1, and this reload never runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!LoginUtil.isLoggedIn() && loginState == 1) {
            loginState = 2;
        }
        if (LoginUtil.isLoggedIn() && loginState == 2) {
            requestDetails();

            // Resetting to 1 makes the comments callback clear the old list before adding, instead
            // of appending duplicates.
            page = 1;
            requestComments(page);
            loginState++;
        }
    }

    /**
     * Clears the toolbar's own title so only toolbarTitle shows text, and makes the back icon
     * finish this screen.
     */
    private void initToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("活动详情");
        rbRight.setBackgroundResource(R.drawable.icon_write);
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only API levels 21 and 22 get the extra left padding. The 36 is raw pixels, not dp, so
        // its visual size varies with screen density.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }
    
    /**
     * The adapter wraps the shared comments list. setHasFixedSize tells RecyclerView that item
     * changes do not resize the list view itself. With nested scrolling off, the list does not
     * dispatch nested scroll events to a scrolling parent.
     */
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recActivityContent.setLayoutManager(linearLayoutManager);
        recActivityContent.setHasFixedSize(true);
        commentAdapter = new CommentAdapter(comments, context);
        recActivityContent.setAdapter(commentAdapter);
        recActivityContent.setNestedScrollingEnabled(false);
    }

    /**
     * Registers this activity as the refresh listener, sets the four spinner colors and shows the
     * spinner at start-up.
     */
    private void initRefresh() {
        autoAct.setOnRefreshListener(this);
        autoAct.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        autoAct.showRefreshing();
    }

    /**
     * Posts the activity guid, user id and app token. Server code "200" stores act_info and sends
     * 200. Code "202" sends 203, because the handler's 202 means "no comments", not "no details".
     * Code "300" sends 300 for a forced logout. Any other code, a JSON error, a non-2xx status or
     * an IO failure sends 404. For example, {"code":"202"} becomes what 203 and shows the
     * no-details image and text.
     */
    private void requestDetails() {
        final FormBody request = new FormBody.Builder()
                .add("guid", getIntent().getStringExtra("id"))
                .add("user_guid", MyApplication.userId)
                .add("app_token", MyApplication.appToken)
                .build();

        HttpClient client = new HttpClient();
        client.post("http://www.books.example/Port/Activity/actDetail", request, new Callback() {
            // One Message belongs to each callback object. OkHttp calls either onFailure or
            // onResponse once, and every branch below sends this Message exactly once.
            Message msg = new Message();
            @Override
            public void onFailure(Call call, IOException e) {
                msg.what = 404;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory. The finally block closes the body
                    // and sends the message whether parsing succeeded or threw, so the handler
                    // runs for every outcome.
                    String responseText = response.body().string();
                    try {
                        JSONObject json = new JSONObject(responseText);
                        switch (json.getString("code")) {
                            case "200":
                                msg.what = 200;
                                // getJSONObject throws when "act_info" is missing or not an
                                // object. In that case msg.what, already set to 200, is
                                // overwritten with 404 in the catch block, and the error screen
                                // appears.
                                activityInfo = json.getJSONObject("act_info");
                                break;
                            case "202":
                                msg.what = 203;
                                break;
                            case "300":
                                msg.what = 300;
                                break;
                            default:
                                msg.what = 404;
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg.what = 404;
                    } finally {
                        response.body().close();
                        handler.sendMessage(msg);
                    }
                } else {
                    // On a non-2xx status the response is closed unread. showNetworkError toasts
                    // on the UI thread, while message 404 switches the screen to the network-error
                    // panel.
                    response.close();
                    showNetworkError();
                    msg.what = 404;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Posts the activity guid, user id, page and token. Server code "200" stores "node", turns up
     * to six comments into CommentItem objects and sends 1001. Code "202" sends 202, "300" sends
     * 300, and any other code, a parse error or a network failure sends 404.
     */
    private void requestComments(int page) {
        final FormBody request = new FormBody.Builder()
                .add("guid", getIntent().getStringExtra("id"))
                .add("user_guid", MyApplication.userId)
                .add("page", "" + page)
                .add("app_token", MyApplication.appToken)
                .build();

        HttpClient client = new HttpClient();
        client.post("http://www.books.example/Port/Activity/actDetailComment", request, new Callback() {
            Message msg = new Message();
            @Override
            public void onFailure(Call call, IOException e) {
                msg.what = 404;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseText = response.body().string();
                    try {
                        JSONObject json = new JSONObject(responseText);
                        switch (json.getString("code")) {
                            case "200":
                                nodeInfo = json.getJSONObject("node");
                                JSONArray dataArray = json.getJSONArray("comment");
                                // Items are collected in a local list and handed to the UI only
                                // after the whole array has parsed. A JSONException midway
                                // therefore leaves comments unchanged and sends 404 instead.
                                final List<CommentItem> items = new ArrayList<>();

                                // At most six comments are shown here; the rest are behind "more"
                                int num;
                                // With nine comments in the reply, num becomes 6 and
                                // hasMoreComments becomes true, so linMore appears. With four
                                // comments, all four are kept and the flag becomes false.
                                if (dataArray.length() > 6) {
                                    hasMoreComments = true;
                                    num = 6;
                                } else {
                                    num = dataArray.length();
                                    hasMoreComments = false;
                                }
                                for (int i = 0; i < num; i++) {
                                    // optString returns "" for a missing key, so absent fields
                                    // become empty strings. getJSONObject(i) throws if an entry is
                                    // not an object, and that fails the whole page as 404.
                                    String guid = dataArray.getJSONObject(i).optString("guid");
                                    String act_guid = dataArray.getJSONObject(i).optString("act_guid");
                                    String title = dataArray.getJSONObject(i).optString("title");
                                    String comment = dataArray.getJSONObject(i).optString("comment");
                                    String report = dataArray.getJSONObject(i).optString("report");
                                    String like_num = dataArray.getJSONObject(i).optString("like_num");
                                    String add_time = dataArray.getJSONObject(i).optString("add_time");
                                    String nickname = dataArray.getJSONObject(i).optString("nickname");
                                    String head_img = dataArray.getJSONObject(i).optString("head_img");
                                    String is_report = dataArray.getJSONObject(i).optString("is_report");
                                    String is_like = dataArray.getJSONObject(i).optString("is_like");

                                    // optJSONArray returns null when "img" is missing or not an
                                    // array. The loop's null check then leaves imgs empty.
                                    JSONArray imgArray = dataArray.getJSONObject(i).optJSONArray("img");
                                    List<String> imgs = new ArrayList<>();
                                    for (int j = 0; imgArray != null && j < imgArray.length(); j++) {
                                        imgs.add(imgArray.optString(j));
                                    }
                                    items.add(new CommentItem(guid, act_guid, title, comment, report, like_num,
                                            add_time, nickname, head_img, is_report, is_like, imgs));
                                }
                                // The page parameter is captured into a final local for the
                                // Runnable. Page 1 replaces the list, and any other page appends
                                // to it.
                                final boolean firstPage = page == 1;
                                // This callback runs on an OkHttp thread, so runOnUiThread queues
                                // the list change on the main looper. That happens before the
                                // finally block sends 1001, so the list is already updated when
                                // the handler calls notifyDataSetChanged.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (firstPage) {
                                            comments.clear();
                                        }
                                        comments.addAll(items);
                                    }
                                });
                                msg.what = 1001;
                                break;
                            case "202":
                                msg.what = 202;
                                break;
                            case "300":
                                msg.what = 300;
                                break;
                            default:
                                msg.what = 404;
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        msg.what = 404;
                    } finally {
                        response.body().close();
                        handler.sendMessage(msg);
                    }
                } else {
                    response.close();
                    showNetworkError();
                    msg.what = 404;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * A static class holding only a WeakReference, so queued messages do not keep a destroyed
     * activity reachable. Messages that arrive after the activity is gone or finishing are
     * dropped.
     */
    private static class DetailsHandler extends Handler {

        private WeakReference<ActivityDetails> activityRef;

        DetailsHandler(ActivityDetails activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final ActivityDetails activity = activityRef.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Runs for every message that reaches a live activity. It closes any dialog opened
            // through showDialog by giveLike, reportComment or a share button.
            activity.dismissDialog();
            switch (msg.what) {
                // Comments have loaded. The content, join bar and share button are shown and the
                // message panel is hidden. The avatars and count come from nodeInfo, the list is
                // redrawn from the already-updated comments, and linMore follows hasMoreComments.
                case 1001:
                    hideRefresh(activity);
                    activity.nestedScrollView.setVisibility(View.VISIBLE);
                    activity.relJoin.setVisibility(View.VISIBLE);
                    activity.rbRight.setVisibility(View.VISIBLE);
                    activity.linMessageInfo.setVisibility(View.GONE);

                    activity.showJoinedUsers();
                    activity.commentAdapter.notifyDataSetChanged();

                    if (activity.hasMoreComments) {
                        activity.linMore.setVisibility(View.VISIBLE);
                    } else {
                        activity.linMore.setVisibility(View.GONE);
                    }
                    break;
                // Details have arrived. The record is bound, then comments are requested with the
                // current page. The spinner keeps running until the comments reply arrives.
                case 200:
                    activity.bindDetails();
                    activity.requestComments(activity.page);
                    break;
                // The details endpoint answered "202", and the screen shows the no-details panel
                // in place of the content.
                case 203:
                    hideRefresh(activity);
                    activity.nestedScrollView.setVisibility(View.GONE);
                    activity.relJoin.setVisibility(View.GONE);
                    activity.rbRight.setVisibility(View.GONE);
                    activity.linMessageInfo.setVisibility(View.VISIBLE);

                    activity.imgMessage.setImageResource(R.mipmap.error_data);
                    activity.txtMessage.setText("暂时没有相关活动详情");
                    break;
                // The comments endpoint reported no comments. The content stays visible. The count
                // is forced to zero and the participants button hidden only when the list is
                // empty, so a list loaded earlier is kept.
                case 202:
                    hideRefresh(activity);
                    activity.nestedScrollView.setVisibility(View.VISIBLE);
                    activity.relJoin.setVisibility(View.VISIBLE);
                    activity.rbRight.setVisibility(View.VISIBLE);
                    activity.linMessageInfo.setVisibility(View.GONE);
                    if (activity.comments.size() == 0) {
                        activity.txtJoinNum.setText("0人参加活动");
                        activity.rbPhotoMore.setVisibility(View.GONE);
                    }
                    break;
                // Covers network, HTTP and parse failures of both loading requests. Tapping
                // linMessageInfo shows the spinner again from onClick.
                case 404:
                    hideRefresh(activity);
                    activity.nestedScrollView.setVisibility(View.GONE);
                    activity.relJoin.setVisibility(View.GONE);
                    activity.rbRight.setVisibility(View.GONE);
                    activity.linMessageInfo.setVisibility(View.VISIBLE);

                    activity.imgMessage.setImageResource(R.mipmap.error_net);
                    activity.txtMessage.setText("网络连接失败，点击刷新");
                    break;
                // Session ended by another login. The user is logged out through the main
                // activity, sessionExpired is flagged, this screen closes and a long toast
                // explains why.
                case 300:
                    hideRefresh(activity);
                    MyApplication.from(activity).mainActivity.logout();
                    MyApplication.sessionExpired = true;
                    activity.finish();
                    ToastUtil.showLong("您已下线，您的账号在另一台设备上登录");
                    break;
            }
            // Like and report replies leave what at 0, which no case matches, so only this block
            // acts on them. Loading messages leave obj null and skip it.
            if (msg.obj != null) {
                hideRefresh(activity);
                // "outline" is the marker giveLike and reportComment set for server code 300. It
                // triggers the same logout as case 300, without the toast.
                if (msg.obj.toString().equals("outline")) {
                    MyApplication.from(activity).mainActivity.logout();
                    MyApplication.sessionExpired = true;
                    activity.finish();
                } else {
                    // Results are matched by exact server text. A like marks the item "YES" and
                    // raises the count, and an unlike marks it "NO" and lowers it; like_num must
                    // be a decimal integer string here. For example, "12" becomes "13" after a
                    // like, or "11" after an unlike.
                    if (msg.obj.toString().equals("点赞成功")) {
                        CommentItem commentItem = activity.comments.get(activity.clickedPosition);
                        commentItem.setIsLike("YES");
                        int value = Integer.parseInt(commentItem.getLikeNum()) + 1;
                        commentItem.setLikeNum(String.valueOf(value));
                        activity.comments.set(activity.clickedPosition, commentItem);
                        ((SimpleItemAnimator)activity.recActivityContent.getItemAnimator()).setSupportsChangeAnimations(false);
                        activity.commentAdapter.notifyItemRangeChanged(activity.clickedPosition, 1);
                    } else if (msg.obj.toString().equals("取消点赞成功")) {
                        CommentItem commentItem = activity.comments.get(activity.clickedPosition);
                        commentItem.setIsLike("NO");
                        int value = Integer.parseInt(commentItem.getLikeNum()) - 1;
                        commentItem.setLikeNum(String.valueOf(value));
                        activity.comments.set(activity.clickedPosition, commentItem);
                        ((SimpleItemAnimator)activity.recActivityContent.getItemAnimator()).setSupportsChangeAnimations(false);
                        activity.commentAdapter.notifyItemRangeChanged(activity.clickedPosition, 1);
                    } else if (msg.obj.toString().equals("举报成功")) {
                        CommentItem commentItem = activity.comments.get(activity.clickedPosition);
                        commentItem.setIsReport("YES");
                        activity.comments.set(activity.clickedPosition, commentItem);
                        ((SimpleItemAnimator)activity.recActivityContent.getItemAnimator()).setSupportsChangeAnimations(false);
                        activity.commentAdapter.notifyItemRangeChanged(activity.clickedPosition, 1);
                    }
                    // Every text result is shown as a toast, including failure texts and texts
                    // that matched no branch above. Only "outline" goes to the other branch
                    // instead.
                    ToastUtil.show(msg.obj.toString());
                }
            }
        }

        /**
         * Stops the spinner only when it is running. The null check covers a view that is not
         * bound.
         */
        private void hideRefresh(ActivityDetails activity) {
            if (activity.autoAct != null && activity.autoAct.isRefreshing()) {
                activity.autoAct.setRefreshing(false);
            }
        }
    }

    /**
     * Sets the participant count from nodeInfo "num" and loads up to four avatars. Views are
     * ordered imgFour to imgOne, and view i gets entry length-1-i. With three heads: imgFour gets
     * head 2, imgThree gets head 1, imgTwo gets head 0, and imgOne is left untouched. With six
     * heads, length is 4 and heads 4 and 5 are not shown.
     */
    private void showJoinedUsers() {
        ImageView[] imageViews = {imgFour, imgThree, imgTwo, imgOne};
        String num = nodeInfo.optString("num") + "人参加活动";
        txtJoinNum.setText(num);
        JSONArray headArray = nodeInfo.optJSONArray("head_img");
        // With an empty avatar array, only the count text changes, and rbPhotoMore keeps its
        // current visibility.
        if (headArray.length() == 0) {
            return;
        }
        if (headArray.length() > 0) {
            rbPhotoMore.setVisibility(View.VISIBLE);
        }
        int length = headArray.length() > 4 ? 4 : headArray.length();

        for (int i = 0; i < length; i++) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.default_photo);
            options.error(R.mipmap.default_photo);
            // Each avatar is decoded at 30 dp square and center-cropped. setResource then swaps in
            // a circular drawable. Glide is given the application context, so these loads are not
            // tied to this activity's lifecycle.
            options.override(DensityUtil.dp2px(30.0F), DensityUtil.dp2px(30.0F));
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();

            final int position = i;
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(headArray.optJSONObject(length - 1 - i).optString("head_img"))
                    .apply(options)
                    .into(new BitmapImageViewTarget(imageViews[i]) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            // The anonymous target needs a final index, so position copies i for
                            // each iteration.
                            imageViews[position].setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    /**
     * Routes the bound taps. "More" opens CommentDetails. Join requires login and opens
     * JoinActivity for result code 1001 only when isJoin is "NO". The cover tap opens the picture
     * viewer. The photo button opens JoinUserList. The message panel restarts the spinner, and the
     * right button opens the share popup.
     */
    @OnClick({R.id.lin_more, R.id.btn_join_in_activity, R.id.img_activity_details, R.id.rb_photo_more, R.id.lin_message_info,
            R.id.rb_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_more:
                Intent intent = new Intent(context, CommentDetails.class);
                intent.putExtra("guid", getIntent().getStringExtra("id"));
                ActivityUtils.startActivity(this, intent);
                break;
            case R.id.btn_join_in_activity:
                if (LoginUtil.isLoggedIn()) {
                    // Any isJoin value other than "NO", such as "YES", makes a logged-in tap do
                    // nothing.
                    if (isJoin.equals("NO")) {
                        Intent intent1 = new Intent(context, JoinActivity.class);
                        intent1.putExtra("id", actId);
                        startActivityForResult(intent1, 1001);
                    }
                } else {
                    LoginUtil.toLogin(context);
                }
                break;
            case R.id.img_activity_details:
                // The URL travels through the shared MyApplication.pictureUrls list, and the
                // Intent itself carries only the type "act".
                MyApplication.pictureUrls.add("http://www.books.example/Uploads/" + imgName);
                Intent intent2 = new Intent(context, ViewPagerActivity.class);
                intent2.putExtra("type", "act");
                ActivityUtils.startActivity(this, intent2);
                break;
            case R.id.rb_photo_more:
                Intent intent1 = new Intent(context, JoinUserList.class);
                intent1.putExtra("id", getIntent().getStringExtra("id"));
                ActivityUtils.startActivity(this, intent1);
                break;
            case R.id.lin_message_info:
                autoAct.showRefreshing();
                break;
            case R.id.rb_right:
                showShareDialog();
        }
    }

    /**
     * A pull restarts from the details request. Comments follow through message 200, using the
     * current page value.
     */
    @Override
    public void onRefresh() {
        requestDetails();
    }

    /**
     * Runs on the main thread from message 200. Saves guid and is_join, and renders "content" and
     * "act_rule" as rich text into two TextViews bound to this activity; onDestroy releases that
     * binding. Sets the theme text, and loads the cover with 10-pixel rounded corners.
     */
    private void bindDetails() {
        actId = activityInfo.optString("guid");
        isJoin = activityInfo.optString("is_join");
        RichText.from(activityInfo.optString("content"))
                .autoFix(true)
                .autoPlay(true)
                .scaleType(3)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .placeHolder(R.mipmap.img_life)
                .error(R.mipmap.img_life)
                .bind(this)
                .into(txtActivityDetailsInfo);
        RichText.from(activityInfo.optString("act_rule"))
                .autoFix(true)
                .autoPlay(true)
                .scaleType(3)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .placeHolder(R.mipmap.img_life)
                .error(R.mipmap.img_life)
                .bind(this)
                .into(txtActivityDetailsMessage);
        txtImgInfo.setText(activityInfo.optString("act_theme"));

        imgName = activityInfo.optString("img");
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_life); //图片加载出来前，显示的图片
        options.error(R.mipmap.img_life); //图片加载失败后，显示的图片
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load("http://www.books.example/Uploads/" + imgName)
                .apply(options)
                .into(new BitmapImageViewTarget(imgActivityDetails) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable roundedBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        roundedBitmapDrawable.setCornerRadius(10.0F);
                        imgActivityDetails.setImageDrawable(roundedBitmapDrawable);
                    }
                });

        // The joined state disables the button only for a logged-in user. In every other case the
        // button keeps its layout appearance.
        if (LoginUtil.isLoggedIn()) {
            if ("YES".equals(isJoin)) {
                btnJoin.setText("已参加");
                btnJoin.setBackgroundResource(R.drawable.btn_back_bg);
                btnJoin.setEnabled(false);
            }
        }
    }

    /**
     * Requires login, otherwise it goes to the login screen. Dims the window to 0.3 and shows a
     * full-width popup at the bottom, and dismissing the popup restores full opacity. Each target
     * button checks that its app is installed; if not, it toasts and closes the dialog, otherwise
     * it calls share, whose listener closes the dialog later.
     */
    private void showShareDialog() {
        if (!LoginUtil.isLoggedIn()) {
            LoginUtil.toLogin(context);
        } else {
            setWindowAlpha(0.3f);
            View contentView = LayoutInflater.from(getBaseContext()).inflate(R.layout.share_bottom_item, null);
            // A focusable popup with a transparent background drawable and outside touch enabled
            // can be dismissed by touching outside it or pressing back.
            final PopupWindow window = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setOutsideTouchable(true);
            window.setFocusable(true);
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The display width in pixels replaces the WRAP_CONTENT width given to the
            // constructor, and update applies the change before the popup is shown.
            window.setWidth(dm.widthPixels); // 设置popupwindow的宽
            window.setAnimationStyle(android.R.style.Animation_InputMethod);
            window.update();
            window.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });

            contentView.findViewById(R.id.rb_weixin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWindowAlpha(1.0f);
                    window.dismiss();
                    showDialog();
                    if (!ShareLoginSDK.isWeiXinInstalled(context)) {
                        ToastUtil.show("你还未安装微信应用");
                        dismissDialog();
                    } else {
                        share("WEIXIN_FRIEND");
                    }
                }
            });
            contentView.findViewById(R.id.rb_friends).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWindowAlpha(1.0f);
                    window.dismiss();
                    showDialog();
                    if (!ShareLoginSDK.isWeiXinInstalled(context)) {
                        ToastUtil.show("你还未安装微信应用");
                        dismissDialog();
                    } else {
                        share("WEIXIN_FRIEND_ZONE");
                    }
                }
            });
            contentView.findViewById(R.id.rb_weibo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWindowAlpha(1.0f);
                    window.dismiss();
                    showDialog();
                    if (!ShareLoginSDK.isWeiBoInstalled(context)) {
                        ToastUtil.show("你还未安装微博应用");
                        dismissDialog();
                    } else {
                        share("WEIBO_TIME_LINE");
                    }
                }
            });
            contentView.findViewById(R.id.rb_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWindowAlpha(1.0f);
                    window.dismiss();
                    showDialog();
                    if (!ShareLoginSDK.isQQInstalled(context)) {
                        ToastUtil.show("你还未安装QQ应用");
                        dismissDialog();
                    } else {
                        share("QQ_FRIEND");
                    }
                }
            });
            contentView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWindowAlpha(1.0f);
                    window.dismiss();
                }
            });
        }
    }

    /**
     * Changes the alpha of the whole activity window: 0.3 dims it behind the popup, and 1.0
     * restores it.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams l = getWindow().getAttributes();
        l.alpha = alpha;
        getWindow().setAttributes(l);
    }

    private void share(String shareType) {
        // The placeholder shows until the picture came: then there is no bitmap of it.
        Bitmap bitmap = imgActivityDetails.getDrawable() instanceof RoundedBitmapDrawable
                ? ((RoundedBitmapDrawable) imgActivityDetails.getDrawable()).getBitmap() : null;
        // Uses the loaded cover's bitmap after two passes of BitmapUtil.compress. If there is no
        // bitmap, it falls back to the app's logo bitmap, and the chosen image serves as both
        // share images.
        Bitmap targetBitmap;
        if (bitmap == null) {
            targetBitmap = MyApplication.from(context).logoBitmapCopy;
        } else {
            targetBitmap = BitmapUtil.compress(BitmapUtil.compress(bitmap));
        }

        // The description is the plain text of the rendered content, cut to at most 50 characters.
        // A 120-character text yields its first 50 characters, and a 30-character text is kept
        // whole.
        String description = txtActivityDetailsInfo.getText().toString();
        SsoShareManager.share(this, shareType, new ShareContentWebPage(txtImgInfo.getText().toString(),
                description.substring(0, Math.min(50, description.length())),
                "http://www.books.example/Home/Share/actDetail/guid/" + actId,
                targetBitmap, targetBitmap), new SsoShareManager.ShareStateListener() {
            @Override
            public void onSuccess() {
                super.onSuccess();
                dismissDialog();
                ToastUtil.show("分享成功");

                // After a successful share, the share is reported to the score endpoint. Neither a
                // failure nor a reply changes anything, and the response is closed unread.
                final FormBody request = new FormBody.Builder()
                        .add("guid", MyApplication.userId)
                        .add("type", "ACTIVITY")
                        .add("other_guid", actId)
                        .add("app_token", MyApplication.appToken)
                        .build();

                HttpClient client = new HttpClient();
                client.post("http://www.books.example/Port/UserInfo/shareSoreAdd", request, new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        response.close();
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
            public void onError(String errMsg) {
                super.onError(errMsg);
                dismissDialog();
                ToastUtil.show("分享失败");
            }
        });
    }

    /**
     * Handles request code 1001 from the join tap. Only a RESULT_OK return whose extra int "type"
     * is 200 marks the user as joined, reloads page 1 of comments so the count and avatars refresh
     * through 1001, and disables the button. getInt returns 0 when "type" is absent, so such a
     * result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1001 && data != null) {
            Bundle extras = data.getExtras();
            if (extras != null && extras.getInt("type") == 200) {
                isJoin = "YES";

                page = 1;
                requestComments(page);
                btnJoin.setText("已参加");
                btnJoin.setBackgroundResource(R.drawable.btn_back_bg);
                btnJoin.setEnabled(false);
            }
        }
    }

    /**
     * Stores the comment's guids and list index, then asks for confirmation. The index is read
     * only when the report reply reaches the handler, so setting it after show still takes effect.
     */
    public void setReportInfo(String guid, String actGuid, int clickedPosition) {
        reportGuid = guid;
        reportActGuid = actGuid;
        showReportDialog();

        this.clickedPosition = clickedPosition;
    }

    private void showReportDialog() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog(this, "提示", "确定要举报吗？", "取消",
                    "确定", R.color.txt_main_color, R.color.txt_color_6, true, 0, this);
        }
        alertDialog.show();
    }

    /**
     * Only which 0 is handled. A negative result closes the dialog; any other result sends the
     * report for the guids stored by setReportInfo.
     */
    @Override
    public void onResult(int which, boolean negativeResult) {
        switch (which){
            case 0:
                if (negativeResult) {
                    alertDialog.dismiss();
                } else {
                    reportComment(reportGuid, reportActGuid);
                }
                break;
        }
    }

    /**
     * Maps server codes "200" to "300" to texts in obj, and the handler toasts them. The success
     * text also marks the item as reported. Any other code or a JSON error leaves obj null, so the
     * handler only closes the dialog. A non-2xx status sends no message, and showNetworkError
     * closes the dialog and toasts instead.
     */
    private void reportComment(String reportGuid, String actGuid) {
        showDialog();
        final FormBody request = new FormBody.Builder()
                .add("guid", reportGuid)
                .add("act_guid", actGuid)
                .add("user_guid", MyApplication.userId)
                .add("app_token", MyApplication.appToken)
                .build();

        HttpClient client = new HttpClient();
        client.post("http://www.books.example/Port/Activity/report", request, new Callback() {
            Message msg = new Message();
            @Override
            public void onFailure(Call call, IOException e) {
                msg.obj = "连接服务器失败，举报失败";
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseText = response.body().string();
                    try {
                        JSONObject json = new JSONObject(responseText);

                        switch (json.getString("code")) {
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
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        response.body().close();
                        handler.sendMessage(msg);
                    }
                } else {
                    response.close();
                    showNetworkError();
                }
            }
        });
    }

    /**
     * Called from HTTP callback threads, so the dialog dismissal and the toast are posted to the
     * UI thread.
     */
    private void showNetworkError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                ToastUtil.show("访问服务器失败！");
            }
        });
    }

    /**
     * Stores the tapped index before posting. Server code "300" becomes "outline", and any other
     * code passes the server's "msg" text to the handler. That text is matched exactly against the
     * like and unlike success texts to update the row, and all other texts are only toasted. A
     * missing "msg" throws, leaving obj null, so only the dialog closes.
     */
    public void giveLike(String guid, String actGuid, int clickedPosition) {
        this.clickedPosition = clickedPosition;
        showDialog();
        final FormBody request = new FormBody.Builder()
                .add("guid", guid)
                .add("act_guid", actGuid)
                .add("user_guid", MyApplication.userId)
                .add("app_token", MyApplication.appToken)
                .build();

        HttpClient client = new HttpClient();
        client.post("http://www.books.example/Port/Activity/giveLike", request, new Callback() {
            Message msg = new Message();
            @Override
            public void onFailure(Call call, IOException e) {
                msg.obj = "连接服务器失败，操作失败";
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseText = response.body().string();
                    try {
                        JSONObject json = new JSONObject(responseText);

                        if (json.optString("code").equals("300")) {
                            msg.obj = "outline";
                        } else {
                            msg.obj = json.getString("msg");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        response.body().close();
                        handler.sendMessage(msg);
                    }
                } else {
                    response.close();
                    showNetworkError();
                }
            }
        });
    }

    /**
     * Releases the rich-text rendering that bindDetails bound to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
    }
}
