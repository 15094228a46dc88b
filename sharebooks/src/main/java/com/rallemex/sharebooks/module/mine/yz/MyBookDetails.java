/*
 * Shows the details of one book the user borrowed or shared, chosen by the "type" and "id" intent
 * extras. loadDetails posts both values to the server. The OkHttp callback parses the JSON off the
 * main thread and reports the outcome to DetailsHandler as message code 200, 203 or 404. The
 * handler runs on the main thread and either fills and shows the details panel linAll or shows the
 * message panel linMessageInfo. Tapping that panel reloads the details. Tapping the cover passes
 * its URL through the static MyApplication.pictureUrls list to the full-screen viewer.
 */
package com.rallemex.sharebooks.module.mine.yz;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.DensityUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.widget.ViewPagerActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBookDetails extends BaseActivity {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.img_book_info)
    ImageView imgBookInfo;
    @BindView(R.id.txt_book_name)
    TextView txtBookName;
    @BindView(R.id.txt_book_author)
    TextView txtBookAuthor;
    @BindView(R.id.txt_book_isbn)
    TextView txtBookIsbn;
    @BindView(R.id.txt_book_press)
    TextView txtBookPress;
    @BindView(R.id.txt_book_price)
    TextView txtBookPrice;
    @BindView(R.id.txt_info)
    TextView txtInfo;
    @BindView(R.id.lin_all)
    LinearLayout linAll;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;

    /**
     * Any value other than "borrow" is treated as a share, both in the toolbar title and in the
     * request type.
     */
    private String bookType = "";
    /**
     * Set only in showBookInfo, so it stays null until a successful load has been shown.
     */
    private String imageUrl;

    /**
     * Written on the network callback thread when the code is "200", and read by showBookInfo only
     * after the handler receives message 200.
     */
    private JSONObject bookInfo;

    /**
     * A Handler built with no arguments uses the Looper of the thread that creates it, so it runs
     * on the thread that constructs the activity. The WeakReference inside means a late response
     * does not keep a finished activity alive.
     */
    private DetailsHandler handler = new DetailsHandler(MyBookDetails.this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_book_details;
    }

    @Override
    protected void initViews() {
        bookType = getIntent().getStringExtra("type");
        txtBookName.setFocusable(true);
        txtBookName.requestFocus();

        setupToolbar();
        loadDetails();
    }

    /**
     * 设置Toolbar
     */
    private void setupToolbar() {
        toolBar.setTitle("");
        if (bookType.equals("borrow")) {
            toolbarTitle.setText("我的阅读");
        } else {
            toolbarTitle.setText("我的分享");
        }
        setSupportActionBar(toolBar);

        //设置navigation icon图标
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        //设置Toolbar的navigation click监听器
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyBookDetails.this.finish();
            }
        });
        // 仅在 Android 5.x 上给 Toolbar 加左内边距
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    @OnClick({R.id.img_book_info, R.id.lin_message_info})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_book_info:
                // The URL is appended to the shared list that the viewer reads when "type" is
                // "book".
                MyApplication.pictureUrls.add(imageUrl);
                Intent intent = new Intent(context, ViewPagerActivity.class);
                intent.putExtra("type", "book");
                ActivityUtils.startActivity(MyBookDetails.this, intent);
                break;
            case R.id.lin_message_info:
                // This is the retry path: the message panel is only visible after a failure or an
                // empty result.
                loadDetails();
                break;
        }
    }

    /**
     * 加载我的阅读或分享的详情
     */
    private void loadDetails() {
        // The handler dismisses this dialog for every outcome before it switches on the code.
        showDialog();
        FormBody request;
        // The server receives "BORROW" or "SHARE" together with the book id from the intent.
        if (bookType.equals("borrow")) {
            request = new FormBody.Builder()
                    .add("type", "BORROW")
                    .add("id", getIntent().getStringExtra("id"))
                    .build();
        } else {
            request = new FormBody.Builder()
                    .add("type", "SHARE")
                    .add("id", getIntent().getStringExtra("id"))
                    .build();
        }

        new HttpClient().post("http://api.example/Port/UserInfo/myBorrowShareDetail", request, new Callback() {
            // There is one Message per request, and every path below sends it exactly once.
            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                message.what = 404;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // When response.isSuccessful() is false, a toast is shown and what 404 is sent, so the
                // handler shows the retry panel.
                if (response.isSuccessful()) {
                    String jsonData = response.body().string();
                    try {
                        JSONObject object = new JSONObject(jsonData);
                        // The server code maps to a handler code: "200" becomes 200 and stores
                        // info, "202" becomes 203 for no details, and anything else becomes 404.
                        switch (object.getString("code")) {
                            case "200":
                                bookInfo = object.getJSONObject("info");
                                message.what = 200;
                                break;
                            case "202":
                                message.what = 203;
                                break;
                            default:
                                message.what = 404;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        message.what = 404;
                    } finally {
                        // Runs even after a JSONException. In that case what is 404, and the
                        // handler shows the retry panel.
                        response.body().close();
                        handler.sendMessage(message);
                    }
                } else {
                    // Closing the response releases its body on this failure path.
                    response.close();
                    message.what = 404;
                    handler.sendMessage(message);
                    // A toast must be shown on the UI thread, and OkHttp callbacks do not run
                    // there.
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

    /**
     * 显示图书信息
     */
    private void showBookInfo() {
        try {
            // The cover URL is the uploads base plus the "img" value, so "a.jpg" becomes
            // ".../Uploads/a.jpg". The same string is reused when the cover is tapped.
            imageUrl = "http://api.example/Uploads/" + bookInfo.getString("img");
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.img_book);
            options.error(R.mipmap.img_book);
            // The 125 × 163 dp size is converted to pixels so that Glide decodes at the displayed
            // size.
            options.override(DensityUtil.dp2px(125.0F), DensityUtil.dp2px(163.0F));
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(options)
                    .into(imgBookInfo);

            txtBookName.setText(bookInfo.getString("book_name"));
            txtBookAuthor.setText(bookInfo.getString("author"));
            txtBookIsbn.setText(bookInfo.getString("ISBN"));
            txtBookPress.setText(bookInfo.getString("press"));
            String temp = bookInfo.getString("price");
            txtBookPrice.setText(temp);

            temp = bookInfo.getString("intro");
            // An empty intro shows the fallback text instead of a blank area.
            if (temp == null || temp.isEmpty()) {
                txtInfo.setText("暂无简介");
            } else {
                txtInfo.setText(temp);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The class is static so that it holds no implicit reference to the activity, only the weak
     * one.
     */
    private static class DetailsHandler extends Handler {

        WeakReference<MyBookDetails> activityRef;

        DetailsHandler(MyBookDetails activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyBookDetails activity = activityRef.get();
            // If the activity has already been collected, the message is dropped without touching
            // any views.
            if (activity == null) {
                return;
            }
            // The dialog is dismissed before the switch, so it closes even for an unexpected code.
            activity.dismissDialog();
            switch (msg.what) {
                case 200:
                    activity.linAll.setVisibility(View.VISIBLE);
                    activity.linMessageInfo.setVisibility(View.GONE);
                    activity.showBookInfo();
                    break;
                // Code 203 comes from the server's "202" and means the request worked but there
                // are no details.
                case 203:
                    activity.linAll.setVisibility(View.GONE);
                    activity.linMessageInfo.setVisibility(View.VISIBLE);
                    activity.imgMessage.setImageResource(R.mipmap.error_data);
                    activity.txtMessage.setText("暂时没有相关书籍详情");
                    break;
                // This covers network failure, a non-2xx response, an unknown code and bad JSON.
                case 404:
                    activity.linAll.setVisibility(View.GONE);
                    activity.linMessageInfo.setVisibility(View.VISIBLE);
                    activity.imgMessage.setImageResource(R.mipmap.error_net);
                    activity.txtMessage.setText("访问数据失败，点击刷新");
                    break;
            }
        }
    }
}
