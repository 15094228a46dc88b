/*
 * Fetches and shows the rules for earning and losing score. requestRule shows a progress dialog
 * and issues a GET through QuestionRequest, with this activity as the callback. onSuccess and
 * onError wrap the outcome in a Message for RuleHandler, which either fills the two rule lists or
 * shows a tappable error panel that calls requestRule again.
 */
package com.rallemex.sharebooks.module.mine.jf;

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

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.home.callback.QuestionCallback;
import com.rallemex.sharebooks.module.home.request.QuestionRequest;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JfRule extends BaseActivity implements QuestionCallback {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.txt_get_score)
    TextView txtGetScore;
    @BindView(R.id.txt_lose_score)
    TextView txtLoseScore;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;
    @BindView(R.id.lin_rule)
    LinearLayout linRule;

    @Override
    protected void initViews() {

        setupToolbar();
        // The toolbar is set up before the request so it is ready before any response is handled.
        requestRule();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jf_rule;
    }

    private void setupToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("积分规则");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JfRule.this.finish();
            }
        });
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    private void requestRule() {
        // The dialog shown here is dismissed by RuleHandler for every message, on both success and
        // error.
        showDialog();
        String url = "http://www.server.example/Port/UserInfo/scoreRule";
        new QuestionRequest(this).get(url);
    }

    /**
     * Tapping the error panel reruns the whole request.
     */
    @OnClick(R.id.lin_message_info)
    public void onClick() {
        requestRule();
    }

    @Override
    public void onSuccess(JSONObject json) {
        // Results go through the handler so the view changes run on the handler's looper.
        Message message = new Message();
        message.what = 200;
        message.obj = json;
        handler.sendMessage(message);
    }

    @Override
    public void onError(String code) {
        Message message = new Message();
        // The error code is not used, so every failure leads to the same error panel.
        message.what = 400;
        handler.sendMessage(message);
    }

    /**
     * A weak reference keeps a queued result from holding a closed activity, and messages are
     * ignored once it is gone or finishing.
     */
    private static class RuleHandler extends Handler {
        WeakReference<JfRule> activityRef;

        RuleHandler(JfRule activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JfRule activity = activityRef.get();
            if (activity != null) {
                if (!activity.isFinishing()) {
                    activity.dismissDialog();
                    if (msg.what == 200) {
                        activity.linRule.setVisibility(View.VISIBLE);
                        activity.linMessageInfo.setVisibility(View.GONE);
                        // The JSON object is turned back into a string and parsed again before its
                        // "add" and "reduce" arrays are read.
                        String json = msg.obj.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONArray jsonArrayAdd = jsonObject.getJSONArray("add");
                            JSONArray jsonArrayReduce = jsonObject.getJSONArray("reduce");
                            String getScore = "";
                            String looseScore = "";
                            // Each rule gets a 1-based number and a line break. For example, "add"
                            // rules "A" and "B" give "1)  A\n2)  B\n".
                            for (int i = 0; i < jsonArrayAdd.length(); i++) {
                                JSONObject add = jsonArrayAdd.getJSONObject(i);
                                getScore += String.valueOf(i + 1) + ")  " + add.getString("rule") + "\n";
                            }
                            for (int j = 0; j < jsonArrayReduce.length(); j++) {
                                JSONObject reduce = jsonArrayReduce.getJSONObject(j);
                                looseScore += String.valueOf(j + 1) + ")  " + reduce.getString("rule") + "\n";

                            }
                            activity.txtGetScore.setText(getScore);
                            activity.txtLoseScore.setText(looseScore);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            activity.linRule.setVisibility(View.GONE);
                            activity.linMessageInfo.setVisibility(View.VISIBLE);
                            activity.imgMessage.setImageResource(R.mipmap.error_net);
                            activity.txtMessage.setText("网络连接失败，点击刷新");
                        }
                    } else {
                        // Non-200 messages show the error panel without changing linRule's
                        // visibility.
                        activity.linMessageInfo.setVisibility(View.VISIBLE);
                        activity.imgMessage.setImageResource(R.mipmap.error_net);
                        activity.txtMessage.setText("网络连接失败，点击刷新");
                    }
                }
            }
        }
    }

    private RuleHandler handler = new RuleHandler(this);

}
