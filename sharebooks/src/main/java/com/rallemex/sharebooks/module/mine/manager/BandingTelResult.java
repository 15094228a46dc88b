/*
 * Shows the phone number passed in the "tel" Intent extra under a toolbar titled 绑定手机号; the back
 * arrow and the btn_update_tel button both just finish the activity.
 */
package com.rallemex.sharebooks.module.mine.manager;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallemex.sharebooks.R;

/**
 * 已绑定手机号
 */

public class BandingTelResult extends AppCompatActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.txt_now_tel)
    TextView txtNowTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banding_tel_result);
        ButterKnife.bind(this);
        setupToolbar();
        // Runs after ButterKnife.bind, because txtNowTel stays null until binding is done.
        displayNowTel();
    }

    private void displayNowTel() {
        // With no "tel" extra, getStringExtra returns null and the text view ends up empty.
        txtNowTel.setText(getIntent().getStringExtra("tel"));
    }


    private void setupToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("绑定手机号");
        setSupportActionBar(toolBar);
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The 36-pixel left padding applies only on API 21 and 22, as on the other screens in this
        // package.
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    @OnClick(R.id.btn_update_tel)
    public void onClick() {
        finish();
    }
}
