/*
 * Fetches the home data from the server and lists its events in a RecyclerView. initViews looks up
 * the views, sets up the toolbar and starts the first load. loadActivities shows the loading
 * dialog and posts an empty form. Both request callbacks pass their result to show, which does its
 * work on the UI thread. There it either fills a new ActivityAdapter or shows the message panel,
 * and a tap on that panel loads again.
 */
package com.rallemex.sharebooks.module.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.home.adapter.ActivityAdapter;
import com.rallemex.sharebooks.network.HttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All current events ("更多活动" on the home page): the activity[] of the home data (Index/index), as on
 * the home page; a tap opens the event.
 */
public class ActivityList extends BaseActivity {

    /**
     * These views are looked up by id in initViews, so they are null until it has run.
     */
    private TextView toolbarTitle;
    private Toolbar toolBar;
    private RecyclerView recActivityList;
    private ImageView imgMessage;
    private TextView txtMessage;
    private LinearLayout linMessageInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_list;
    }

    @Override
    protected void initViews() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolBar = findViewById(R.id.tool_bar);
        recActivityList = findViewById(R.id.rec_activity_list);
        imgMessage = findViewById(R.id.img_message);
        txtMessage = findViewById(R.id.txt_message);
        linMessageInfo = findViewById(R.id.lin_message_info);
        // The message panel doubles as a retry button: a tap repeats the whole request.
        linMessageInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadActivities();
            }
        });
        toolBar.setTitle("");
        toolbarTitle.setText("活动");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only on API levels 21 and 22 does the toolbar get an extra 36 px of left padding.
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            toolBar.setPadding(36, 0, 0, 0);
        }
        recActivityList.setLayoutManager(new LinearLayoutManager(this));
        loadActivities();
    }

    /**
     * Each call shows the dialog, and show dismisses it whatever the outcome, so every request is
     * paired with one dismissal.
     */
    private void loadActivities() {
        showDialog();
        new HttpClient().post("http://www.bookhub.example/Port/Index/index", new FormBody.Builder().build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request passes null, which show renders as the network-error message.
                show(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // activities stays null if reading or parsing the body fails, and optJSONArray
                // also gives null when "activity" is missing or not an array. All of these cases
                // show the network-error message.
                JSONArray activities = null;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    activities = json.optJSONArray("activity");
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the response even when reading or parsing
                    // throws.
                    response.close();
                }
                // show is reached on both the success and the parse-error path, so the dialog is
                // always dismissed.
                show(activities);
            }
        });
    }

    /** Shows the events, or the message when there are none (null: the server could not be reached). */
    private void show(final JSONArray activities) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the screen is closing by the time the response arrives, nothing is updated
                // and the dialog is left as it is.
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                // Null and empty are told apart: null gives error_net with a tap-to-refresh text,
                // and an array of length 0 gives error_data with "暂无活动".
                if (activities == null || activities.length() == 0) {
                    recActivityList.setVisibility(View.GONE);
                    linMessageInfo.setVisibility(View.VISIBLE);
                    imgMessage.setImageResource(activities == null ? R.mipmap.error_net : R.mipmap.error_data);
                    txtMessage.setText(activities == null ? "网络连接失败，点击刷新" : "暂无活动");
                    return;
                }
                linMessageInfo.setVisibility(View.GONE);
                recActivityList.setVisibility(View.VISIBLE);
                // Every successful load builds a new adapter, replacing the list rather than
                // appending to it.
                ActivityAdapter adapter = new ActivityAdapter(ActivityList.this, activities);
                adapter.setOnItemClickListener(new ActivityAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, String guid) {
                        // The event's guid is passed to ActivityDetails under the extra key "id".
                        Intent intent = new Intent(context, ActivityDetails.class);
                        intent.putExtra("id", guid);
                        ActivityUtils.startActivity(ActivityList.this, intent);
                    }
                });
                recActivityList.setAdapter(adapter);
            }
        });
    }
}
