/*
 * Lists the week's books page by page in a pull-to-refresh list with a load-more footer. A refresh
 * resets page to 1, while load-more and the footer retry reuse the current page; each path waits
 * 200 ms and then requests that page through BookRequest. onDataLoaded appends the rows (clearing
 * them first on page 1) and moves page forward. Results and errors are posted as 200, 400 or 404
 * to BooksHandler, which updates the list, the footer and the empty-state panel on the main
 * thread. Tapping a row opens WeekBookDetails for that book's id.
 */
package com.rallemex.sharebooks.module.weekbooks;

import okhttp3.FormBody;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.home.adapter.HomeBooksAdapter;
import com.rallemex.sharebooks.module.weekbooks.adapter.BookListAdapter;
import com.rallemex.sharebooks.module.weekbooks.DataCallback;
import com.rallemex.sharebooks.module.weekbooks.request.BookRequest;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;
import com.github.jdsjlzx.ItemDecoration.LuDividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeekBooks extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, DataCallback, OnLoadMoreListener, OnNetWorkErrorListener, OnRefreshListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rec_week_books)
    LuRecyclerView recWeekBooks;
    @BindView(R.id.swipe_refresh)
    AutoSwipeRefreshLayout refreshLayout;
    @BindView(R.id.lin_message_info)
    LinearLayout linNoBooks;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    /**
     * Wraps BookListAdapter for LuRecyclerView, which adds header and footer support; change
     * notifications go to this wrapper.
     */
    private LuRecyclerViewAdapter adapter;
    /**
     * Shared by the list adapter and onDataLoaded. Rows are added to this same list, so the
     * adapter shows them after notifyDataSetChanged.
     */
    private List<JSONObject> books = new ArrayList<>();
    private BooksHandler handler = new BooksHandler(this);
    /**
     * The next page to request, starting at 1. It goes up by one only after a page parses, so
     * after a failure the same page is requested again.
     */
    private int page = 1;

    private static class BooksHandler extends Handler {
        private WeakReference<WeekBooks> activity;

        BooksHandler(WeekBooks books) {
            activity = new WeakReference<>(books);
        }

        @Override
        public void handleMessage(Message msg) {
            WeekBooks books = activity.get();
            if (books != null && !books.isFinishing()) {
                // Every result stops the pull-to-refresh spinner, whatever its status.
                if (books.refreshLayout.isRefreshing()) {
                    books.refreshLayout.setRefreshing(false);
                }
                switch (msg.what) {
                    case 200:
                        books.recWeekBooks.setVisibility(View.VISIBLE);
                        books.linNoBooks.setVisibility(View.GONE);
                        // Tells the list that loading has finished, passing 20 as the page size,
                        // then redraws the rows.
                        books.recWeekBooks.refreshComplete(20);
                        books.adapter.notifyDataSetChanged();
                        break;
                    case 400:
                        // page is not advanced on an error, so page 1 here means the first page
                        // had no data and the empty panel is shown. On later pages the footer
                        // switches to its no-more state instead.
                        if (books.page == 1) {
                            books.linNoBooks.setVisibility(View.VISIBLE);
                            books.imgMessage.setImageResource(R.mipmap.error_data);
                            books.txtMessage.setText("暂无相关数据");
                        } else {
                            books.recWeekBooks.setNoMore(true);
                        }
                        break;
                    case 404:
                        books.recWeekBooks.refreshComplete(20);
                        if (books.page == 1) {
                            books.linNoBooks.setVisibility(View.VISIBLE);
                            books.imgMessage.setImageResource(R.mipmap.error_net);
                            books.txtMessage.setText("网络连接失败，点击刷新");
                        } else {
                            // On a later page the activity is registered again as the footer's
                            // network-error listener; its reload retries the same page.
                            books.recWeekBooks.setOnNetWorkErrorListener(books);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Tapping the empty or error panel does a full refresh from page 1.
     */
    @OnClick(R.id.lin_message_info)
    public void onClick() {
        onRefresh();
    }

    @Override
    protected void initViews() {
        initToolbar();
        initRefresh();
        initRecyclerView();
    }

    private void initToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("一周好书");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Nothing else in initViews requests data, so loading the first page depends on this call.
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        initAdapter();
        recWeekBooks.setLayoutManager(new LinearLayoutManager(this));
        recWeekBooks.setFooterViewColor(R.color.txt_main_color, R.color.colorAccent, android.R.color.white);
        // The footer texts are given in this order: loading, end of list, and load failed.
        recWeekBooks.setFooterViewHint("加载中...", "没有更多内容了", "加载失败，点击刷新");
        recWeekBooks.setLoadingMoreProgressStyle(-1);
        recWeekBooks.setOnLoadMoreListener(this);
        recWeekBooks.setOnNetWorkErrorListener(this);
    }

    /**
     * Item clicks are handled on the inner BookListAdapter, using the listener type from
     * HomeBooksAdapter. Each click opens WeekBookDetails with the row's id as the "id" extra.
     */
    private void initAdapter() {
        BookListAdapter bookListAdapter = new BookListAdapter(this, books);
        adapter = new LuRecyclerViewAdapter(bookListAdapter);
        adapter.notifyDataSetChanged();
        LuDividerDecoration divider = new LuDividerDecoration.Builder(this, adapter)
                .setHeight(R.dimen.dp_05)
                .setColorResource(R.color.view_bg)
                .build();
        recWeekBooks.addItemDecoration(divider);
        recWeekBooks.setHasFixedSize(true);
        recWeekBooks.setAdapter(adapter);
        bookListAdapter.setOnItemClickListener(new HomeBooksAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String booKId) {
                Intent intent = new Intent(context, WeekBookDetails.class);
                intent.putExtra("id", booKId);
                ActivityUtils.startActivity(WeekBooks.this, intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_week_books;
    }

    /**
     * Sends the page number as form field "page"; the reply comes back through onDataLoaded or
     * onDataError.
     */
    private void requestBooks(int page) {
        BookRequest weekBookRequest = new BookRequest(this);
        FormBody request = new FormBody.Builder()
                .add("page", page + "")
                .build();
        weekBookRequest.request("http://www.api.example/Port/GoodBook/bookList", request);
    }

    /**
     * Page 1 replaces the rows and later pages append to them. For example, two successful loads
     * starting from a refresh leave page at 3. A parse failure is passed on as onDataError(""),
     * which becomes 404, and page is not advanced.
     */
    @Override
    public void onDataLoaded(JSONObject data) {
        try {
            JSONArray bookList = data.getJSONArray("book");
            if (page == 1) {
                books.clear();
            }
            for (int i = 0; i < bookList.length(); i++) {
                books.add(bookList.getJSONObject(i));
            }
            page += 1;
        } catch (JSONException e) {
            e.printStackTrace();
            onDataError("");
            return;
        }
        Message message = new Message();
        message.what = 200;
        handler.sendMessage(message);
    }

    /**
     * Turns the server code into a handler status: "202" after trimming becomes 400 and any other
     * code becomes 404.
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

    /**
     * The footer retry fetches the page currently stored in page, which is the one that failed.
     */
    @Override
    public void reload() {
        loadNextPage();
    }

    @Override
    public void onLoadMore() {
        loadNextPage();
    }

    /**
     * Resets page before loading, so the reply clears the old rows instead of appending to them.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadNextPage();
    }

    /**
     * The delayed task reads page when it runs, not when it is posted, so it uses whatever value
     * page holds after the 200 ms wait.
     */
    private void loadNextPage() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestBooks(page);
            }
        }, 200);
    }
}
