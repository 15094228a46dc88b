/*
 * Lets the user change their nickname. initViews fills the field from the "name" extra, submitName
 * checks the text and sends it through BookRequest, and the DataCallback methods turn the result
 * into a Message for UpdateNameHandler. The handler closes the progress dialog. On success it
 * returns the new name to the caller and finishes; on "300" it logs the user out; otherwise it
 * shows a failure toast.
 */
package com.rallemex.sharebooks.module.mine;

import okhttp3.FormBody;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.weekbooks.DataCallback;
import com.rallemex.sharebooks.module.weekbooks.request.BookRequest;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 修改姓名
 */

public class UpdateName extends BaseActivity implements DataCallback {

    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.edit_update_name)
    EditText editUpdateName;
    /**
     * Name received at start; a submission equal to it after trimming is refused.
     */
    private String oldName;
    private UpdateNameHandler handler = new UpdateNameHandler(this);

    /**
     * Holds the activity weakly and drops messages once the activity is gone or finishing; every
     * message carries its result text in obj.
     */
    private static class UpdateNameHandler extends Handler {
        WeakReference<UpdateName> activityRef;

        UpdateNameHandler(UpdateName activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UpdateName activity = activityRef.get();
            if (activity != null && !(activity.isFinishing())) {
                activity.dismissDialog();

                // Expired session: logs out, sets the session-expired flag and closes the screen
                // without a toast.
                if (msg.obj.toString().equals("300")) {
                    MyApplication.from(activity).mainActivity.logout();
                    MyApplication.sessionExpired = true;
                    activity.finish();
                } else {
                    // On success the result holds type 200 and the current field text under
                    // "updateName". -1 is Activity.RESULT_OK, so the caller receives it as a
                    // confirmed result.
                    if (msg.obj.equals("修改昵称成功")) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 200);
                        bundle.putString("updateName", activity.editUpdateName.getText().toString());
                        intent.putExtras(bundle);
                        activity.setResult(-1, intent);
                        activity.finish();
                    }
                    ToastUtil.show(msg.obj.toString());
                }
            }
        }
    }

    @Override
    public void initViews() {
        initToolbar();
        initTextWatcher();
        oldName = getIntent().getStringExtra("name");
        editUpdateName.setText(oldName);
        // Puts the cursor after the old name so typing continues from its end.
        editUpdateName.setSelection(oldName.length());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_name;
    }

    private void initToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("修改昵称");
        rbRight.setText("提交");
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

    @OnClick({R.id.img_delete, R.id.rb_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_delete:
                // Clearing the text also hides this clear icon through the text watcher.
                editUpdateName.setText("");
                break;
            case R.id.rb_right:
                submitName();
                break;
        }
    }

    private void submitName() {
        // Both checks use the trimmed text: "  " counts as empty, and " abc " matches an old name
        // "abc". The value sent below is the untrimmed text.
        if (editUpdateName.getText().toString().trim().isEmpty()) {
            ToastUtil.show("昵称不能为空");
            return;
        } else if (editUpdateName.getText().toString().trim().equals(oldName)) {
            ToastUtil.show("新昵称不能和原昵称相同");
            return;
        }

        // The progress dialog stays up until the handler receives the message from either
        // callback.
        showDialog();
        FormBody request = new FormBody.Builder().add("guid", MyApplication.userId).add("type", "NICKNAME").add("nickname", editUpdateName.getText().toString()).add("app_token", MyApplication.appToken).build();
        new BookRequest(this).send("https://www.bookapp.example/Port/UserInfo/getUserInfo", request);
    }

    /*
    昵称输入监听
     */
    private void initTextWatcher() {
        editUpdateName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is visible only while the field holds at least one character.
                if (charSequence.toString().isEmpty() || charSequence.length() <= 0) {
                    imgDelete.setVisibility(View.GONE);
                } else {
                    imgDelete.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onDataLoaded(JSONObject jsonObject) {
        Message message = new Message();
        message.obj = "修改昵称成功";
        handler.sendMessage(message);
    }

    @Override
    public void onDataError(String s) {
        Message message = new Message();
        // Error "300" means the session expired; every other error becomes a generic failure text.
        if (s.equals("300")) {
            message.obj = "300";
        } else {
            message.obj = "修改昵称失败";
        }
        handler.sendMessage(message);
    }
}
