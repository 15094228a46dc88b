/*
 * Shows the user's score summary: nickname, total score, earned and spent amounts, and a circular
 * avatar. requestScore posts guid and token through BookRequest with this activity as the
 * DataCallback. onDataLoaded and onDataError turn the outcome into a Message for MineJfHandler,
 * which fills the views, handles an ended session, or shows a failure toast. The toolbar's right
 * button opens JfResult and the rule text opens JfRule.
 */
package com.rallemex.sharebooks.module.mine.jf;

import okhttp3.FormBody;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.DensityUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.weekbooks.DataCallback;
import com.rallemex.sharebooks.module.weekbooks.request.BookRequest;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class MineJf extends BaseActivity implements DataCallback {

    /**
     * This radio button acts as the toolbar's right-hand action; setupToolbar labels it as the
     * score record entry.
     */
    @BindView(R.id.rb_right)
    RadioButton rbRight;


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.img_mine_jf)
    ImageView imgMineJf;
    @BindView(R.id.txt_mine_jf_name)
    TextView txtMineJfName;
    @BindView(R.id.txt_mine_jf)
    TextView txtMineJf;
    @BindView(R.id.txt_mine_get_point)
    TextView txtMineGetPoint;
    @BindView(R.id.txt_mine_use_point)
    TextView txtMineUsePoint;

    @Override
    protected void initViews() {

        setupToolbar();
        requestScore();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_jf;
    }

    private void setupToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("我的积分");
        rbRight.setText("积分记录");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MineJf.this.finish();
            }
        });
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    /**
     * Both ids go through this method, and the target activity is picked by the clicked view's id.
     */
    @OnClick({R.id.txt_point_rule, R.id.rb_right})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.txt_point_rule:
                intent = new Intent(this, JfRule.class);
                break;
            case R.id.rb_right:
                intent = new Intent(this, JfResult.class);
                break;
            default:
                break;
        }
        ActivityUtils.startActivity(this, intent);
    }

    private void requestScore() {
        showDialog();
        // Only the global user id and app token are sent, with no paging.
        FormBody request = new FormBody.Builder().add("guid", MyApplication.userId).add("app_token", MyApplication.appToken).build();
        new BookRequest(this).post("https://www.server.example/Port/UserInfo/myScore", request);
    }

    @Override
    public void onDataLoaded(JSONObject object) {
        // 成功 显示数据
        Message message = new Message();
        message.what = 200;
        message.obj = object;
        handler.sendMessage(message);
    }

    @Override
    public void onDataError(String code) {
        Message message = new Message();
        // code must not be null here. "300" means the session ended, and every other code becomes
        // the generic 400 failure.
        if (code.equals("300")) {
            message.what = 300;
        } else {
            message.what = 400;
        }
        handler.sendMessage(message);
    }

    /**
     * A weak reference keeps pending results from holding a closed activity, and each message
     * first dismisses the progress dialog.
     */
    private static class MineJfHandler extends Handler {
        WeakReference<MineJf> activityRef;

        MineJfHandler(MineJf activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MineJf activity = activityRef.get();
            if (activity != null) {
                if (!activity.isFinishing()) {
                    activity.dismissDialog();
                    if (msg.what == 200) {
                        // The JSON object is turned back into a string and parsed again before
                        // "info" is read.
                        String json = msg.obj.toString();
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(json);
                            JSONObject info = jsonObject.getJSONObject("info");
                            activity.txtMineJfName.setText(info.getString("nickname"));
                            activity.txtMineJf.setText(info.getString("score"));
                            // The "lose" value ends up in txtMineUsePoint and the "get" value in
                            // txtMineGetPoint, each followed by the score unit. For example, "get"
                            // equal to "15" shows as "15积分".
                            String getScore = info.getString("lose") + "积分";
                            String useScore = info.getString("get") + "积分";
                            activity.txtMineGetPoint.setText(useScore);
                            activity.txtMineUsePoint.setText(getScore);
                            // The avatar is resized to 49 dp square, center-cropped and cached on
                            // disk, and default_photo is used both while loading and on error.
                            RequestOptions opts = new RequestOptions();
                            opts.placeholder(R.mipmap.default_photo);
                            opts.error(R.mipmap.default_photo);
                            opts.override(DensityUtil.dp2px(49.0F), DensityUtil.dp2px(49.0F));
                            opts.diskCacheStrategy(DiskCacheStrategy.ALL);
                            opts.centerCrop();
                            // The custom target lets the default bitmap be set first, then
                            // replaces it with a circular drawable made from the same bitmap.
                            Glide.with(activity).asBitmap().load(info.getString("head_img")).apply(opts).into(new BitmapImageViewTarget(activity.imgMineJf) {
                                @Override
                                protected void setResource(Bitmap resource) {
                                    super.setResource(resource);
                                    RoundedBitmapDrawable circularBitmapDrawable =
                                            RoundedBitmapDrawableFactory.create(activity.getResources(), resource);
                                    circularBitmapDrawable.setCircular(true);
                                    activity.imgMineJf.setImageDrawable(circularBitmapDrawable);
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtil.show("拉取信息失败，请稍后再试");
                        }
                    } else if (msg.what == 300) {
                        // Session ended: log out through the main activity, set the global
                        // sessionExpired flag, close this screen and tell the user with a long
                        // toast.
                        MyApplication.from(activity).mainActivity.logout();
                        MyApplication.sessionExpired = true;
                        activity.finish();
                        ToastUtil.showLong("您已下线，您的账号在另一台设备上登录");
                    } else {
                        // Any other code, including 400, only shows a retry-later toast and leaves
                        // the views unchanged.
                        ToastUtil.show("拉取信息失败，请稍后再试");
                    }
                }
            }
        }
    }

    private MineJfHandler handler = new MineJfHandler(this);
}
