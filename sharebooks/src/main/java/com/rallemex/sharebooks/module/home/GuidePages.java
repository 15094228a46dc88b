/*
 * Entry screen that shows one of two things. If the "guide" preference is already set, it shows a
 * full-screen splash image with a three-second auto-skip; otherwise it shows a three-page
 * swipeable guide whose last page reveals a go-home button. Every exit (button, skip text, timer)
 * goes through onGuideFinished, which opens login or the main screen, or first asks the server
 * about identity verification. That reply arrives on a background thread and reaches GuideHandler
 * as a message code, which picks the next screen on the main thread. navigationStarted is shared
 * by these paths to stop a second navigation starting.
 */
package com.rallemex.sharebooks.module.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.SkipCountDownTimer;
import com.rallemex.libs.util.SpUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.home.adapter.FragmentListAdapter;
import com.rallemex.sharebooks.module.login.LoginActivity;
import com.rallemex.sharebooks.module.mine.manager.BandIdCard;
import com.rallemex.sharebooks.network.HttpClient;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

public class GuidePages extends AppCompatActivity {

    @BindView(R.id.view_page_guide)
    ViewPager viewPageGuide;
    @BindView(R.id.btn_go_home)
    Button btnGoHome;
    @BindView(R.id.img_guide)
    ImageView imgGuide;
    @BindView(R.id.tvSkip)
    TextView tvSkip;

    /**
     * Holds the three guide pages; onPageSelected compares against its size to find the last page,
     * and it stays empty on the splash path.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Created with the activity on the main thread, so its messages are handled there; it holds
     * the activity only through a weak reference.
     */
    private GuideHandler handler = new GuideHandler(this);
    private Runnable skipRunnable;
    /**
     * Set before navigating and in onDestroy and checked by onGuideFinished, so later clicks or
     * the delayed skip do nothing. It is reset only after an HTTP error reply so the user can
     * retry.
     */
    private boolean navigationStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_pages);
        ButterKnife.bind(this);
        // onGuideFinished writes "guide" as true, so the swipeable guide is shown only until it
        // has been finished once.
        if (SpUtil.getInstance().getBoolean("guide", false)) {
            imgGuide.setVisibility(View.VISIBLE);
            tvSkip.setVisibility(View.VISIBLE);
            fitBackgroundToScreen(this, imgGuide, R.mipmap.icon_guidinfo);
            skipRunnable = new Runnable() {
                @Override
                public void run() {
                    onGuideFinished();
                }
            };
            // The delayed runnable does the actual auto-skip after 3000 ms; the timer on the next
            // line is given the same 3000 ms total with 1000 ms steps on the same text view.
            tvSkip.postDelayed(skipRunnable, 3000L);
            new SkipCountDownTimer(tvSkip, "guide", 3000L, 1000L).start();
        } else {
            viewPageGuide.setVisibility(View.VISIBLE);
            fragments.add(new GuideFragment1());
            fragments.add(new GuideFragment2());
            fragments.add(new GuideFragment3());
            FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
            // A limit equal to the page count (three) keeps every page's view alive, so swiping
            // back does not rebuild any page.
            viewPageGuide.setOffscreenPageLimit(adapter.getCount());
            viewPageGuide.setAdapter(adapter);
            addPageChangeListener();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marking navigation as started keeps a late click or queued skip from opening another
        // screen; the pending skip runnable is also removed.
        navigationStarted = true;
        if (skipRunnable != null)
            tvSkip.removeCallbacks(skipRunnable);
        System.gc();
    }

    @OnClick({R.id.btn_go_home,R.id.tvSkip})
    public void onViewClicked(View view) {
        // Both the go-home button and the skip text end the guide the same way.
        switch (view.getId()) {
            case R.id.btn_go_home:
                onGuideFinished();
                break;
            case R.id.tvSkip:
                onGuideFinished();
                break;
        }
    }

    /**
     * 设置背景，铺满屏幕
     */
    public static void fitBackgroundToScreen(final Activity act, final View view, int resource) {
        //得到屏幕信息
        Point point = new Point();
        Display display = act.getWindow().getWindowManager().getDefaultDisplay();
        display.getSize(point);

        Bitmap bitmap = BitmapFactory.decodeResource(act.getResources(), resource);//根据id获取位图
        if (bitmap != null) { //根据屏幕宽度以及位图宽高缩放对应的高度
            // Worked case: a 720x1280 bitmap on a 1080-wide screen scales to round(1280*1080/720)
            // = 1920 pixels high.
            int height = Math.round(bitmap.getHeight() * point.x * 1.0f / bitmap.getWidth());
            final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, point.x, height, false);

            //onPreDraw回调时，view.getMeasuredHeight()即当前view在屏幕上的最大可显示高度
            view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @SuppressWarnings("deprecation")
                @Override
                public boolean onPreDraw() {
                    if (!scaledBitmap.isRecycled()) {
                        int viewHeight = view.getMeasuredHeight();
                        // Integer division rounds down, so an odd difference leaves one extra row:
                        // a 1920-high bitmap in an 1845-high view gives crop 37 and a kept height
                        // of 1846.
                        int crop = Math.max(0, (scaledBitmap.getHeight() - viewHeight) / 2);
                        Bitmap bitmap = Bitmap.createBitmap(scaledBitmap, 0, crop, scaledBitmap.getWidth(), scaledBitmap.getHeight() - crop * 2);
                        // Recycling is skipped when createBitmap returned the scaled bitmap
                        // itself, since that bitmap becomes the background.
                        if (!bitmap.equals(scaledBitmap)) {
                            scaledBitmap.recycle();//主动回收原图
                            System.gc();
                        }
                        view.setBackgroundDrawable(new BitmapDrawable(act.getResources(), bitmap));
                        // One-shot: later pre-draw passes no longer re-crop or replace the
                        // background.
                        view.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * 初始化ViewPager滑动监听事件
     */
    private void addPageChangeListener() {
        viewPageGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the last index (2 with three pages) shows the go-home button, and swiping
                // back hides it again.
                if (position == (fragments.size() - 1)) {
                    btnGoHome.setVisibility(View.VISIBLE);
                } else {
                    btnGoHome.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * 介绍页导航完成后，进入首页或者登录页面，同时保存引导页进入信息
     */
    private synchronized void onGuideFinished() {
        //避免首页被启动多次
        if (navigationStarted) return;
        navigationStarted = true;
        SpUtil.getInstance().putBoolean("guide", true);
        // An empty userId means no signed-in user, so login opens with loginFromSplash set to
        // "YES" first.
        if (MyApplication.userId.isEmpty()) {
            MyApplication.loginFromSplash = "YES";
            Intent intent = new Intent(this, LoginActivity.class);
            ActivityUtils.startActivity(this, intent);
            finish();
        }else {
            // The "id_card" flag, stored by GuideHandler after a code-200 reply, skips the server
            // check on later launches.
            if (SpUtil.getInstance().readBoolean("id_card")) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                ActivityUtils.startActivity(this, mainIntent);
                finish();
            }else {
                checkAuthentication();
            }
        }
    }

    /*检查用户是否实名认证*/
    public void checkAuthentication() {
        // userId and appToken go as form fields. The reply comes back on an OkHttp background
        // thread, hence the handler and runOnUiThread below.
        FormBody request = new FormBody.Builder()
                .add("guid", MyApplication.userId)
                .add("app_token", MyApplication.appToken)
                .build();
        HttpClient httpClient = new HttpClient();
        httpClient.post("https://api.example/Port/UserInfo/isAuthentication", request, new Callback() {
            // One message per request, filled in by whichever callback runs and then sent once.
            Message message = new Message();

            @Override
            public void onFailure(Call call, IOException exception) {
                // A network failure still goes on to the main screen, because GuideHandler treats
                // every code except 400 that way.
                message.what = 404;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String resultData = response.body().string();
                    try {
                        JSONObject mJsonObject = new JSONObject(resultData);
                        //获取code节点，比如200
                        String getCode = mJsonObject.optString("code");
                        // Server codes map to handler codes: "200" to 200, "202" to 203, "203" to
                        // 400, "300" to 300 and anything else to 404; only 400 leads to identity
                        // binding.
                        switch (getCode) {
                            case "200":
                                message.what = 200;//表示用户已经绑定身份信息
                                break;
                            case "202":
                                message.what = 203;
                                break;
                            case "203":
                                message.what = 400;//表示用户没有绑定身份信息
                                break;
                            case "300":
                                message.what = 300;
                                break;
                            default:
                                message.what = 404;
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        response.body().close();
                        handler.sendMessage(message);
                    }
                }else {
                    // A non-2xx reply shows a toast and clears navigationStarted on the main
                    // thread, leaving the user on this screen to tap again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("访问服务器失败！");
                            navigationStarted = false;
                        }
                    });
                }
            }
        });
    }

    //内部类，防止内存泄漏
    private static class GuideHandler extends Handler {
        /**
         * Only a weak reference, so a message arriving after the activity is gone finds null and
         * returns without navigating.
         */
        WeakReference<GuidePages> activityRef;

        GuideHandler(GuidePages activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final GuidePages currentActivity = activityRef.get();
            if (currentActivity == null) return;
            // 400 opens BandIdCard with extra "name" = "YES". For any other code, 300 sets
            // sessionExpired, 200 stores the id_card flag, and MainActivity opens; either way this
            // activity finishes.
            if (msg.what == 400) {
                Intent intent = new Intent(currentActivity, BandIdCard.class);
                intent.putExtra("name", "YES");
                ActivityUtils.startActivity(currentActivity, intent);
                currentActivity.finish();
            } else {
                if (msg.what == 300)
                    MyApplication.sessionExpired = true;
                else if (msg.what == 200)
                    SpUtil.getInstance().putBoolean("id_card", true);
                ActivityUtils.startActivity(currentActivity, new Intent(currentActivity, MainActivity.class));
                currentActivity.finish();
            }
        }
    }
}
