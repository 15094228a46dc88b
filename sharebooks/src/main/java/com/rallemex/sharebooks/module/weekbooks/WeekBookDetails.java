/*
 * Shows one book's details for an id. initViews sends a request with the "id" intent extra, and
 * BookRequest replies through the DataCallback methods. Those methods only store the JSON and post
 * a status code (200, 400 or 404) to DetailsHandler, which makes every view change on the main
 * thread. On 200 the handler fills the text fields, loads the cover with Glide and builds a
 * horizontal list of other books; tapping one of them runs the same request for that book's id.
 * Tapping the message panel retries with the original id.
 */
package com.rallemex.sharebooks.module.weekbooks;

import okhttp3.FormBody;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.rallemex.libs.util.MyScrollview;
import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.DensityUtil;
import com.rallemex.libs.util.InputValidator;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.weekbooks.adapter.OtherBooksAdapter;
import com.rallemex.sharebooks.module.weekbooks.DataCallback;
import com.rallemex.sharebooks.module.weekbooks.request.BookRequest;
import com.rallemex.sharebooks.widget.ViewPagerActivity;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeekBookDetails extends BaseActivity implements DataCallback {
    /**
     * Static, so it holds the cover address last built by any instance; a tap on the cover adds
     * this value to the picture list for the viewer.
     */
    private static String imgUrl;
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
    @BindView(R.id.rec_other_books)
    RecyclerView recOtherBooks;
    @BindView(R.id.lin_content)
    LinearLayout linContent;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;
    @BindView(R.id.my_scrollView)
    MyScrollview scrollview;
    /**
     * Set by onDataLoaded before the 200 message is posted and read only by the handler, so the
     * handler sees the data of the latest successful reply.
     */
    private JSONObject bookInfo;
    private JSONArray otherBooks;
    /**
     * Created with this activity, so onDataLoaded and onDataError can post to it from any thread
     * and the work runs where the handler's looper runs.
     */
    private DetailsHandler handler = new DetailsHandler(this);

    /**
     * Holds the activity through a WeakReference so queued messages do not keep a closed activity
     * alive; a message is dropped when the activity is gone or finishing.
     */
    private static class DetailsHandler extends Handler {
        private WeakReference<WeekBookDetails> activity;

        DetailsHandler(WeekBookDetails details) {
            activity = new WeakReference<>(details);
        }

        @Override
        public void handleMessage(Message msg) {
            WeekBookDetails details = activity.get();
            if (details != null && !details.isFinishing()) {
                // The loading dialog that loadBookDetail shows is dismissed before the switch, so
                // it closes for every status code, including ones the switch does not handle.
                details.dismissDialog();
                switch (msg.what) {
                    case 200:
                        details.linContent.setVisibility(View.VISIBLE);
                        details.linMessageInfo.setVisibility(View.GONE);
                        try {
                            // The cover address is the upload base path followed by the "img"
                            // field of bookInfo; it is stored in the static field so the cover
                            // click can use it later.
                            imgUrl = "http://www.api.example/Uploads/" + details.bookInfo.getString("img");
                            RequestOptions options = new RequestOptions();
                            options.placeholder(R.mipmap.img_book);
                            options.error(R.mipmap.img_book);
                            // The bitmap is decoded at 124 by 163 dp in pixels and center-cropped
                            // to fill that box; DiskCacheStrategy.ALL keeps both the source and
                            // the resized image on disk.
                            options.override(DensityUtil.dpToPx(124.0F), DensityUtil.dpToPx(163.0F));
                            options.diskCacheStrategy(DiskCacheStrategy.ALL);
                            options.centerCrop();
                            Glide.with(details)
                                    .asBitmap()
                                    .load(imgUrl)
                                    .apply(options)
                                    .into(details.imgBookInfo);
                            details.txtBookName.setText(details.bookInfo.getString("book_name"));
                            details.txtBookAuthor.setText(details.bookInfo.getString("author"));
                            details.txtBookIsbn.setText(details.bookInfo.getString("ISBN"));
                            details.txtBookPress.setText(details.bookInfo.getString("press"));
                            String price = details.bookInfo.getString("price");
                            details.txtBookPrice.setText(price);
                            String intro = details.bookInfo.getString("intro");
                            // An empty intro shows a fixed placeholder text instead of the
                            // formatted intro.
                            if (intro != null && !intro.isEmpty()) {
                                details.txtInfo.setText(InputValidator.formatText(intro));
                            } else {
                                details.txtInfo.setText("暂无简介");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after every successful load, so each reload gives the list a new
                        // adapter over the new otherBooks array.
                        details.initOtherBooks();
                        break;
                    // Posted when the server code is "202": the content is hidden and the message
                    // panel shows a fixed text.
                    case 400:
                        details.linContent.setVisibility(View.GONE);
                        details.linMessageInfo.setVisibility(View.VISIBLE);
                        details.txtMessage.setText("暂无相关书籍详情");
                        break;
                    // Posted for any other error code: the message panel shows the network-error
                    // image, and a tap on it retries through onClick.
                    case 404:
                        details.linContent.setVisibility(View.GONE);
                        details.linMessageInfo.setVisibility(View.VISIBLE);
                        details.imgMessage.setImageResource(R.mipmap.error_net);
                        details.txtMessage.setText("网络异常，点击刷新");
                        break;
                }
            }
        }
    }

    /**
     * Gives the list a new horizontal layout manager and a new adapter over otherBooks each time
     * it is called, replacing whatever the list showed before.
     */
    private void initOtherBooks() {
        recOtherBooks.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recOtherBooks.setLayoutManager(manager);
        OtherBooksAdapter adapter = new OtherBooksAdapter(context, otherBooks);
        adapter.notifyDataSetChanged();
        recOtherBooks.setAdapter(adapter);
        // Tapping another book reloads this same screen with that book's id and does not open a
        // new activity. It then scrolls to the top so the updated header is in view.
        adapter.setOnItemClickListener(new OtherBooksAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String id) {
                loadBookDetail(id);
                scrollview.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Shows the loading dialog and posts the id as form field "guid". The reply arrives in
     * onDataLoaded or onDataError, and the handler closes the dialog.
     */
    private void loadBookDetail(String id) {
        showDialog();
        FormBody request = new FormBody.Builder()
                .add("guid", id)
                .build();
        new BookRequest(this).request("http://www.api.example/Port/GoodBook/bookDetail", request);
    }

    /**
     * A tap on the cover adds the current imgUrl to the shared MyApplication.pictureUrls list,
     * then opens the picture viewer with type "book". A tap on the message panel retries with the
     * id this activity was started with.
     */
    @OnClick({R.id.img_book_info, R.id.lin_message_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_book_info:
                MyApplication.pictureUrls.add(imgUrl);
                Intent intent = new Intent(context, ViewPagerActivity.class);
                intent.putExtra("type", "book");
                ActivityUtils.startActivity(this, intent);
                break;
            case R.id.lin_message_info:
                loadBookDetail(getIntent().getStringExtra("id"));
                break;
        }
    }

    /**
     * Loads the book named by the "id" intent extra as soon as the views exist, then requests
     * focus on the book name.
     */
    @Override
    protected void initViews() {
        initToolbar();
        loadBookDetail(getIntent().getStringExtra("id"));
        txtBookName.setFocusable(true);
        txtBookName.requestFocus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_week_book_details;
    }

    private void initToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("书籍详情");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only on API 21 and 22 the toolbar gets 36 pixels of left padding; other versions keep
        // the default.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    /**
     * Stores book_info and book_other. If a key is missing the exception is only logged and 200 is
     * still posted, so the handler works with whatever the fields held before.
     */
    @Override
    public void onDataLoaded(JSONObject data) {
        try {
            bookInfo = data.getJSONObject("book_info");
            otherBooks = data.getJSONArray("book_other");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Message message = new Message();
        message.what = 200;
        handler.sendMessage(message);
    }

    /**
     * Turns the server code into a handler status: "202" after trimming becomes 400 and any other
     * code becomes 404. For example " 202 " gives 400 and "500" gives 404.
     */
    @Override
    public void onDataError(String code) {
        Message message = new Message();
        if (code.trim().equals("202")) {
            message.what = 400;
        } else {
            message.what = 404;
        }
        handler.sendMessage(message);
    }
}
