/*
 * Shows the books in one book stop. The title and the request key come from the launching intent's
 * name and id extras. One POST is sent when the views are set up. A code of "200" fills a
 * three-column grid from the reply's book array. Every other outcome shows a message in
 * txtMessage, and each path, success included, closes the loading dialog.
 */
package com.rallemex.sharebooks.module.near;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.books.BookInfoDetails;
import com.rallemex.sharebooks.module.home.adapter.GoodBooksAdapter;
import com.rallemex.sharebooks.network.HttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 易栈：标题为易栈名称（extra name），列出该易栈（extra id）里的书，点击查看书籍详情
 */
public class BookStop extends BaseActivity {

    /**
     * Gets its adapter only after a successful reply; until then the grid stays empty.
     */
    private RecyclerView recBooks;
    /**
     * Shown only when the request fails or yields no books.
     */
    private TextView txtMessage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_stop;
    }

    @Override
    protected void initViews() {
        Toolbar toolBar = findViewById(R.id.tool_bar);
        toolBar.setTitle("");
        ((TextView) findViewById(R.id.toolbar_title)).setText(getIntent().getStringExtra("name"));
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

        txtMessage = findViewById(R.id.txt_message);
        recBooks = findViewById(R.id.rec_books);
        // Three books per row.
        recBooks.setLayoutManager(new GridLayoutManager(this, 3));
        // Runs once, from initViews; this screen has no retry or refresh.
        requestBooks();
    }

    private void requestBooks() {
        // Each result path below dismisses this dialog, either in the success runnable or through
        // showMessage.
        showDialog();
        FormBody body = new FormBody.Builder()
                .add("guid", getIntent().getStringExtra("id"))
                .build();
        // Both callbacks run on OkHttp's thread, so each result goes through runOnUiThread or
        // showMessage.
        new HttpClient().post("http://www.bookstop.example/Port/BookCaseInfo/getCaseBook", body, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showMessage("网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // An HTTP error status is reported before the body is parsed.
                    if (!response.isSuccessful()) {
                        showMessage("访问服务器失败！");
                        return;
                    }
                    final JSONObject jsonObject = new JSONObject(response.body().string());
                    // Any code other than "200" is shown as "no books", whatever the server meant
                    // by it.
                    if (!jsonObject.optString("code").equals("200")) {
                        showMessage("暂无书籍");
                        return;
                    }
                    // The parsed object is final so the UI-thread runnable can build the adapter
                    // from it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            showBooks(jsonObject);
                        }
                    });
                } catch (JSONException e) {
                    showMessage("数据解析错误");
                } catch (IOException e) {
                    showMessage("网络连接失败");
                } finally {
                    // Runs on every path, including the early returns above.
                    response.close();
                }
            }
        });
    }

    private void showBooks(JSONObject jsonObject) {
        // optJSONArray returns null if the reply has no book key.
        GoodBooksAdapter adapter = new GoodBooksAdapter(this, jsonObject.optJSONArray("book"));
        adapter.setOnItemClickListener(new GoodBooksAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String id) {
                Intent intent = new Intent(BookStop.this, BookInfoDetails.class);
                // The "BOOK" type tells BookInfoDetails that the id is a book id.
                intent.putExtra("type", "BOOK");
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        recBooks.setAdapter(adapter);
    }

    /**
     * Callable from any thread. It hides the dialog and shows the message.
     */
    private void showMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissDialog();
                txtMessage.setText(message);
                txtMessage.setVisibility(View.VISIBLE);
            }
        });
    }
}
