/*
 * Shows the common-questions list. initViews starts QuestionRequest with this activity as its
 * QuestionCallback, which answers through onSuccess or onFailure. Those callbacks store the info
 * array in questions and send a status code to QuestionHandler, created on the main thread. The
 * handler closes the loading dialog and either shows the list in a new QuestionAdapter or shows
 * the message panel. The panel also works as a retry button, since tapping it calls loadQuestions
 * again.
 */
package com.rallemex.sharebooks.module.mine.set;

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

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.home.callback.QuestionCallback;
import com.rallemex.sharebooks.module.home.request.QuestionRequest;
import com.rallemex.sharebooks.module.mine.set.adapter.QuestionAdapter;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceQuestion extends BaseActivity implements QuestionCallback {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.rec_question)
    RecyclerView recQuestion;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;
    // 数据
    private JSONArray questions;
    // 响应者
    private QuestionHandler handler = new QuestionHandler(FaceQuestion.this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_question;
    }

    @Override
    protected void initViews() {
        initToolbar();
        loadQuestions();
        initRecycler();
    }

    /**
     * 初始化问题列表
     */
    private void initRecycler() {
        recQuestion.setHasFixedSize(true);
        recQuestion.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("常见问题");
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
    }

    /**
     * The message panel is the retry target: it is visible only after an empty or failed load, and
     * tapping it reloads.
     */
    @OnClick(R.id.lin_message_info)
    public void onClick() {
        loadQuestions();
    }

    /**
     * 请求问题列表
     */
    private void loadQuestions() {
        // The dialog opened here is closed by the handler on every result code.
        showDialog();
        QuestionRequest request = new QuestionRequest(this);
        request.load("http://www.app.example/Port/UserInfo/comProblem");
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            // If info is missing or not an array, the JSONException path sends 400, which is shown
            // as a connection error.
            questions = jsonObject.getJSONArray("info");
            Message msg = new Message();
            msg.what = 200;
            handler.sendMessage(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(400);
        }
    }

    @Override
    public void onFailure(String message) {
        Message msg = new Message();
        // Only the exact text '暂无数据' from the request maps to 203, the empty-list case; any other
        // message is treated as a connection failure.
        if (message.equals("暂无数据")) {
            msg.what = 203;
        } else {
            msg.what = 400;
        }
        handler.sendMessage(msg);
    }

    /**
     * The weak reference lets a finished activity be collected, and messages arriving after it
     * finishes are ignored.
     */
    private static class QuestionHandler extends Handler {

        WeakReference<FaceQuestion> activityRef;

        QuestionHandler(FaceQuestion activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FaceQuestion activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                activity.dismissDialog();
                switch (msg.what) {
                    case 200:
                        activity.linMessageInfo.setVisibility(View.GONE);
                        // Each success builds a new adapter from questions, replacing any previous
                        // one.
                        QuestionAdapter adapter = new QuestionAdapter(activity.questions);
                        adapter.notifyDataSetChanged();
                        activity.recQuestion.setVisibility(View.VISIBLE);
                        activity.recQuestion.setAdapter(adapter);
                        break;
                    case 203:
                        activity.linMessageInfo.setVisibility(View.VISIBLE);
                        activity.imgMessage.setImageResource(R.mipmap.error_data);
                        activity.recQuestion.setVisibility(View.GONE);
                        activity.txtMessage.setText("暂时没有常见问题描述");
                        break;
                    // 400 and any other code show the network-error image and the retry prompt.
                    default:
                        activity.linMessageInfo.setVisibility(View.VISIBLE);
                        activity.imgMessage.setImageResource(R.mipmap.error_net);
                        activity.recQuestion.setVisibility(View.GONE);
                        activity.txtMessage.setText("连接服务器失败，点击刷新");
                        break;
                }
            }
        }
    }
}
