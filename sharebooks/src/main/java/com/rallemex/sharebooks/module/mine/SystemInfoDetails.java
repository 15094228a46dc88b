/*
 * Shows one system message from the launching intent's extras: an image address under "img", the
 * text under "info" and the time under "time". initViews sets up the toolbar and then fills the
 * views, and getLayoutId names the layout; both override BaseActivity hooks.
 */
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.RequestOptions;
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
        // The image is fetched as a bitmap 40 dp square, center-cropped and cached on disk, with
        // the default photo shown while loading and on error.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.mipmap.default_photo);
        requestOptions.error(R.mipmap.default_photo);
        requestOptions.override(DensityUtil.dipToPx(40.0F), DensityUtil.dipToPx(40.0F));
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerCrop();
        Glide.with(context).asBitmap().load(getIntent().getStringExtra("img")).apply(requestOptions).into(new BitmapImageViewTarget(imgMsg) {
            @Override
            protected void setResource(Bitmap resource) {
                // super shows the plain bitmap first. It is then replaced by a circular drawable
                // made from the same bitmap, so the view ends up round.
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
        // The title goes in the custom title view because the toolbar's own title is set to empty.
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
