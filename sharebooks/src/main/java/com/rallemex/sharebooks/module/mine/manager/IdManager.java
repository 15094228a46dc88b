/*
 * Account menu screen: each of the four rows wired by @OnClick opens another activity through
 * ActivityUtils, namely BandThere for the phone row, then UpdatePassword, MineInfo and IdPut,
 * while the toolbar arrow finishes the screen.
 */
package com.rallemex.sharebooks.module.mine.manager;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.mine.MineInfo;

/**
 * 账号管理
 */

public class IdManager extends AppCompatActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_manager);
        ButterKnife.bind(this);
        setupToolbar();
    }

    private void setupToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("账号管理");
        // Here the icon is set before setSupportActionBar, the reverse of BandingTel; the arrow
        // listener is attached afterwards in both.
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

    @OnClick({R.id.lin_manager_phone, R.id.lin_update_password, R.id.lin_mine_date, R.id.lin_id_put})
    public void onClick(View view) {
        // Starts null; since @OnClick wires only the four ids below, one case always matches and
        // intent is set before ActivityUtils is called.
        Intent intent = null;
        switch (view.getId()) {

            case R.id.lin_manager_phone: // 管理手机号
                // The phone row opens BandThere, not BandingTel or BandingTelResult.
                intent = new Intent(this, BandThere.class);
                break;
            case R.id.lin_update_password: // 修改密码
                intent = new Intent(this, UpdatePassword.class);
                break;
            case R.id.lin_mine_date: // 个人资料
                intent = new Intent(this, MineInfo.class);
                break;
            case R.id.lin_id_put:
                intent = new Intent(this, IdPut.class);
                break;
        }
        // A single launch call serves all four rows.
        ActivityUtils.startActivity(this, intent);
    }
}
