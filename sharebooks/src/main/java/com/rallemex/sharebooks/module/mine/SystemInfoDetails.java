package com.rallemex.sharebooks.module.mine;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.a.a.c.b.h;
import com.a.a.c_2;
import com.a.a.g.a.b_2;
import com.a.a.g.d;
import com.rallemex.libs.util.DensityUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.base.BaseActivity;

public class SystemInfoDetails extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.img_msg)
    ImageView imgMsg;
    @BindView(R.id.txt_system_info)
    TextView txtSystemInfo;
    @BindView(R.id.txt_system_time)
    TextView txtSystemTime;


    @Override
    protected void initViews() {
        initToolbar();
        initContent();
    }

    private void initContent() {
        d requestOptions = new d();
        requestOptions.a(R.mipmap.default_photo);
        requestOptions.b(R.mipmap.default_photo);
        requestOptions.a(DensityUtil.dipToPx(40.0F), DensityUtil.dipToPx(40.0F));
        requestOptions.b(h.a);
        requestOptions.f();
        c_2.b(context).d().a(getIntent().getStringExtra("img")).a(requestOptions).a(new b_2(imgMsg) {
            @Override
            protected void setResource(Bitmap resource) {
                super.setResource(resource);
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                drawable.setCircular(true);
                imgMsg.setImageDrawable(drawable);
            }
        });
        txtSystemInfo.setText(getIntent().getStringExtra("info"));
        txtSystemTime.setText(getIntent().getStringExtra("time"));
    }

    private void initToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("系统消息详情");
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

    @Override
    protected int getLayoutId() {
        return R.layout.system_info_details;
    }
}
