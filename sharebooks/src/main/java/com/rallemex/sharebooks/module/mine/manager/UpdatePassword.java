/*
 * Password-change screen: onCreate inflates the form, binds the toolbar, the title and three
 * password fields, and sets the title 修改密码 with a back arrow that finishes the activity;
 * btn_update_password is bound to the no-argument onClick.
 */
package com.rallemex.sharebooks.module.mine.manager;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallemex.sharebooks.R;

/**
 * 修改密码
 */

public class UpdatePassword extends AppCompatActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.edit_old_password)
    EditText editOldPassword;
    @BindView(R.id.edit_new_password)
    EditText editNewPassword;
    @BindView(R.id.edit_new_password_again)
    EditText editNewPasswordAgain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        // Binding must follow setContentView, and setupToolbar must follow binding, because it
        // uses toolBar and toolbarTitle.
        ButterKnife.bind(this);
        setupToolbar();
    }

    private void setupToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("修改密码");
        // The icon is set before setSupportActionBar here, as in IdManager; the finishing listener
        // is attached afterwards.
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Extra left padding of 36 pixels is applied only on API 21 and 22.
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    @OnClick(R.id.btn_update_password)
    public void onClick() {
    }
}
