/*
 * Account appeal screen: the user types what happened and a contact, and a tap on the toolbar's
 * "提交" button posts both with the current user id. Both fields are checked before anything is
 * sent. The OkHttp reply arrives off the main thread and is passed to showResult. showResult shows
 * the server's message and closes the screen only when the reply's code is "200".
 */
package com.rallemex.sharebooks.module.mine.manager;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.network.HttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号申诉: what happened and how to reach the user, sent to the server.
 */
public class IdPut extends AppCompatActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.edit_put_content)
    EditText editPutContent;
    @BindView(R.id.edit_put_way)
    EditText editPutWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_put);
        ButterKnife.bind(this);
        toolBar.setTitle("");
        toolbarTitle.setText("账号申诉");
        rbRight.setText("提交");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra left padding is applied only on API 21 and 22; every other level keeps the
        // toolbar's layout padding.
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    @OnClick(R.id.rb_right)
    public void onClick() {
        // Only the emptiness checks trim. The form below sends the text as typed, surrounding
        // spaces included, so an input of only spaces is rejected but " abc " is sent with its
        // spaces.
        if (editPutContent.getText().toString().trim().isEmpty()) {
            ToastUtil.show("申诉内容不能为空");
            return;
        }
        if (editPutWay.getText().toString().trim().isEmpty()) {
            ToastUtil.show("联系方式不能为空");
            return;
        }
        // user_guid comes from the shared MyApplication.userId, so this screen relies on a
        // logged-in user having set it.
        FormBody request = new FormBody.Builder()
                .add("user_guid", MyApplication.userId)
                .add("content", editPutContent.getText().toString())
                .add("contact", editPutWay.getText().toString())
                .build();
        // Both callback methods run on OkHttp's thread, so neither touches views directly; each
        // goes through showResult.
        new HttpClient().post("http://www.books.example/Port/personalSettings/appeal", request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showResult("访问服务器失败！", false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // A code of "200" counts as success and closes the screen. Any other code
                    // shows the server's msg and keeps the screen open, so the user can edit the
                    // fields and submit again.
                    showResult(json.optString("msg"), json.optString("code").equals("200"));
                } catch (JSONException e) {
                    showResult("访问服务器失败！", false);
                } finally {
                    // Closing in finally releases the response on both the parsed path and the
                    // JSONException path.
                    response.close();
                }
            }
        });
    }

    /**
     * Posts the toast, and the finish on success, to the UI thread, because it is called from
     * network callbacks.
     */
    private void showResult(final String message, final boolean done) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(message);
                if (done) {
                    finish();
                }
            }
        });
    }
}
