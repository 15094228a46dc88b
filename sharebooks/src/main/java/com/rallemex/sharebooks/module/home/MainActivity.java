/*
 * Main screen of the app: a drawer-based activity that hosts three tab fragments in a ViewPager, a
 * toolbar showing the current district, and a navigation header with the user's profile, messages,
 * sign-in and cache controls. Network calls post form data through HttpClient, and their callbacks
 * report back by sending a Message to MessageHandler, which updates the views on the main thread.
 * Location comes from a periodic AMap client, and each fix either reloads the home and near
 * fragments or asks the user whether to switch district. Dialog buttons come back through
 * onResult, keyed by the code each AlertDialog was built with: 1 logout, 2 address switch, 3
 * settings, and 200 for the update dialog. Shared state such as city, district, locationText and
 * systemMsgState is written by several of these paths and read by the others.
 */
package com.rallemex.sharebooks.module.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.CacheUtil;
import com.rallemex.libs.util.DensityUtil;
import com.rallemex.libs.util.SpUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.home.adapter.FragmentListAdapter;
import com.rallemex.sharebooks.module.mine.LoginUtil;
import com.rallemex.sharebooks.module.mine.MineInfo;
import com.rallemex.sharebooks.module.mine.ReadLife;
import com.rallemex.sharebooks.module.mine.SystemInfo;
import com.rallemex.sharebooks.module.mine.jf.MineJf;
import com.rallemex.sharebooks.module.mine.manager.IdManager;
import com.rallemex.sharebooks.module.mine.set.MySet;
import com.rallemex.sharebooks.module.mine.yz.MineShareBooks;
import com.rallemex.sharebooks.module.near.CitySelectorActivity;
import com.rallemex.sharebooks.module.near.SearchActivity;
import com.rallemex.sharebooks.service.DownLoadService;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.view.NoScrollViewPager;
import com.rallemex.sharebooks.widget.ViewPagerActivity;
import com.rallemex.sharebooks.widget.dialog.AlertDialog;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Response;

/**
 * Acts as the click listener for the drawer header views, the AMap location listener, and the
 * result listener of all four AlertDialogs it creates.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, AlertDialog.OnDialogResultListener {


    @BindView(R.id.activity_main)
    DrawerLayout drawerLayout;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.navigation_view)
    NavigationView navigationView;
    @BindView(R.id.rb_main_home)
    RadioButton rbMainHome;
    @BindView(R.id.img_sys_msg)
    ImageView imgSysMsg;
    @BindView(R.id.frm_main)
    FrameLayout frameLayout;
    @BindView(R.id.lin_search)
    LinearLayout linSearch;

    private RadioButton signButton;
    private ImageView headerImage;
    private TextView nameText;
    private TextView pointText;
    private TextView messageNumText;
    private ImageView messageImage;
    private TextView cacheText;
    /**
     * The three tab fragments are kept in fields so initFragments reuses existing instances
     * instead of creating new ones.
     */
    private FragmentHome homeFragment;
    private FragmentNear nearFragment;
    private FragmentScan scanFragment;
    /**
     * Last profile received from the userCenter call; set on a network callback thread before the
     * "OK" message is sent, and read by the header-image click to add the avatar URL to the
     * picture list.
     */
    private JSONObject userInfo;
    /**
     * Value of the "sign" field from the last shown profile; "YES" means already signed today, so
     * signIn only shows a toast and sends no request.
     */
    private String signState;
    private AlertDialog updateDialog;
    private AlertDialog logoutDialog;
    private AlertDialog permissionDialog;
    /**
     * Filled by checkVersion when the server returns code 200 and read later by showUpdateDialog,
     * which runs only after the "UPDATE_APP" message arrives.
     */
    private JSONObject versionInfo;
    /**
     * Created in the constructor so it exists before any network callback can send to it.
     */
    private MessageHandler handler;
    /**
     * 声明AMapLocationClient类对象
     */
    private AMapLocationClient locationClient;
    /**
     * 声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption locationOption = null;
    /**
     * 获取位置信息
     */
    public AMapLocation location;
    /**
     * 当前位置（最近一次成功定位）
     */
    public AMapLocation currentLocation;
    /**
     * Text shown on the right toolbar button on the home and near tabs. It starts as the
     * "locating" placeholder, which updateTopBar matches to choose the small text size. It is
     * replaced by the district from each accepted fix or by a city picker choice.
     */
    public String locationText = "定位中...";
    /**
     * Page list for the ViewPager adapter, filled once by initFragments in the order home, near,
     * scan, which fixes page indexes 0, 1 and 2.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tracked by the drawer listener and read by back-key handling, onResume and showHomeTab to
     * decide whether to close the drawer or refresh the profile.
     */
    private boolean drawerOpened = false;
    /**
     * Time of the first back press, in milliseconds, used for the press-twice-to-exit window in
     * dispatchKeyEvent.
     */
    private long lastBackPressTime = 0;
    /**
     * Download address chosen in showUpdateDialog. It is kept in a field because, when storage
     * permission must be asked first, the download starts later in onRequestPermissionsResult.
     */
    private String apkUrl = "";
    /**
     * "YES" marks a forced update: the update dialog cannot be cancelled, and declining it
     * finishes the activity.
     */
    private String updateType = "";
    /**
     * Either "" or "have". "have" means there are unread system messages, so onResume shows the
     * red dot again after onPause hid it, and the unread check is skipped.
     */
    private String systemMsgState = "";
    /**
     * Built anew for every district mismatch in onLocationChanged; onResult code 2 dismisses it.
     */
    private AlertDialog addressDialog;
    /**
     * 当前城市
     */
    public String city = "";
    /**
     * 当前位置
     */
    public String  district = "";

    /**
     * Handler() with no looper argument binds to the looper of the constructing thread. Activities
     * are built on the main thread, so handleMessage always runs there.
     */
    public MainActivity() {
        handler = new MessageHandler(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Registers this activity on the application object so that other screens and fragments
        // can call its public methods, such as showHomeTab, logout and updateLocation.
        MyApplication.from(context).mainActivity = this;

        // Built before the location check because a denied location or storage permission reuses
        // this same dialog with a different message. Its code 3 makes onResult open the app's
        // system settings page.
        permissionDialog = new AlertDialog(context, "提示",
                "通知权限未开启，推送提示功能\n不能正常使用。是否前去开启？",
                "开启", "取消", R.color.txt_main_color, R.color.txt_color_6, true, 3, this);

        // The order matters. The toolbar must exist before showHomeTab and the location callbacks
        // write to rbRight, and the header views must be bound before any profile response uses
        // them.
        checkLocationPermission();
        initToolbar();
        initViewPager();
        initNavHeader();
        checkVersion();

        // Code 1 routes its buttons to onResult: confirming opens login, and cancelling finishes
        // the activity. Making it non-cancellable means the user must choose one of the two.
        logoutDialog = new AlertDialog(context, getResources().getString(R.string.txt_hint),
                getResources().getString(R.string.txt_message),
                getResources().getString(R.string.txt_login_again),
                getResources().getString(R.string.txt_quit),
                R.color.txt_main_color, R.color.txt_color_6, true, 1, this);
        logoutDialog.setCancelable(false);

        // Notifications are checked only on KitKat and above. When they are off, the settings
        // prompt is shown and the push registration id is neither read nor uploaded here; onResume
        // tries again on later visits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  // 4.4及以上版本
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
            boolean isOpened = notification.areNotificationsEnabled();
            if (!isOpened) {
                permissionDialog.show();
            } else {
                //获取registrationId
                MyApplication.registrationId = JPushInterface.getRegistrationID(this);
                if (LoginUtil.isLogin())
                    saveDeviceId();
            }
        }

        // Runs last, so the home tab is selected and the top bar shows the location text once the
        // views are ready.
        showHomeTab();
    }

    /**
     * 保存极光推送的设备id
     */
    private void saveDeviceId() {
        // Sends the user id together with the push registration id so the server can target this
        // device. Both success and failure responses are ignored.
        FormBody request = new FormBody.Builder()
                .add("guid", MyApplication.userId)
                .add("device_id", MyApplication.registrationId)
                .build();
        new HttpClient().post("https://www.server.example/Port/Index/saveDeviceId", request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) {

            }
        });
    }

    /**
     * 退出登录
     */
    public void logout() {
        // Clears the in-memory session and the persisted login keys first, so LoginUtil.isLogin
        // and later requests see a logged-out state even before the user answers the dialog.
        MyApplication.userId = "";
        MyApplication.appToken = "";
        SpUtil.getInstance().put("LoginType", "");
        SpUtil.getInstance().put("IsLogin", false);
        SpUtil.getInstance().put("ID", "");
        SpUtil.getInstance().put("appToken", "");
        SpUtil.getInstance().put("id_card", false);

        // The null check matters because logout can be reached before initViews has built the
        // dialog.
        if (logoutDialog != null)
            logoutDialog.show();
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar() {
        // The built-in title is blanked because the title is drawn by the separate toolbarTitle
        // TextView.
        this.toolBar.setTitle("");
        this.toolbarTitle.setText("阅享");
        this.rbRight.setText(locationText);
        this.rbRight.setTextSize(10);
        setSupportActionBar(this.toolBar);
        // The toggle links the toolbar's navigation button to the drawer. syncState sets the icon
        // to match the drawer's current state, and the custom icon set afterwards replaces the
        // default hamburger.
        ActionBarDrawerToggle navToggle = new ActionBarDrawerToggle(this, this.drawerLayout, this.toolBar,
                R.string.open, R.string.close);
        navToggle.syncState();
        this.drawerLayout.addDrawerListener(navToggle);
        this.toolBar.setNavigationIcon(R.mipmap.icon_self);

        // Extra left padding of 36 pixels is applied only on API 21 and 22.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.toolBar.setPadding(36, 0, 0, 0);
        }
    }

    /**
     * 显示主页
     */
    public void showHomeTab() {
        // Closes the drawer first, so that a call from another screen, such as after going
        // offline, does not leave the drawer covering the home tab.
        if (drawerOpened)
            drawerLayout.closeDrawers();
        rbMainHome.setChecked(true);
        // false disables the page-change animation. The pager class is a no-scroll variant, so
        // tabs change only through these calls.
        viewPager.setCurrentItem(0, false);
        frameLayout.setVisibility(View.VISIBLE);
        updateTopBar(View.VISIBLE, View.GONE, locationText, R.drawable.icon_adress);
        // The scan fragment is reached through the application object and may not exist yet. Every
        // tab switch passes false here except the scan tab, which passes true.
        if (MyApplication.from(MainActivity.this).fragmentScan != null)
            MyApplication.from(MainActivity.this).fragmentScan.retryPermissionCheck(false);
    }

    /**
     * 回到主页（书柜操作结束或账号下线后）
     */
    public void backToHome() {
        // backToHome, showHome and onLoginExpired all just select the home tab. They are separate
        // entry points for other components to call.
        showHomeTab();
    }

    public void showHome() {
        showHomeTab();
    }

    /**
     * 登录失效：回到主页，onResume 时退出登录
     */
    public void onLoginExpired() {
        showHomeTab();
    }

    /**
     * 重新获取个人信息；登录失效时服务器返回300，随即退出登录
     */
    public void refresh() {
        // Refreshes the profile. A server code 300 reaches MessageHandler as "300", which returns
        // to the home tab and logs out.
        refreshUserInfo();
    }

    public void showLoading() {
        // Public wrappers that let fragments show and hide BaseActivity's loading dialog.
        showDialog();
    }

    public void hideLoading() {
        dismissDialog();
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        initFragments();
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        // The offscreen limit equals the page count, so the ViewPager keeps every fragment alive
        // and switching tabs does not recreate them or lose their state.
        viewPager.setOffscreenPageLimit(adapter.getCount());
        viewPager.setAdapter(adapter);
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        // Each null check keeps an existing instance. The list itself is appended on every call,
        // and initViewPager calls this only once.
        if (null == homeFragment)
            homeFragment = new FragmentHome();
        if (null == nearFragment)
            nearFragment = new FragmentNear();
        if (null == scanFragment)
            scanFragment = new FragmentScan();
        fragments.add(homeFragment);
        fragments.add(nearFragment);
        fragments.add(scanFragment);
    }

    /**
     * RadioButton的点击事件
     */
    @OnClick({R.id.rb_main_home, R.id.main_near, R.id.main_scan, R.id.main_people, R.id.lin_search, R.id.rb_right})
    public void onClickListener(View v) {
        // Every tab change goes through setCurrentItem with no animation. The frame layout is
        // hidden only on the scan tab, and updateTopBar switches between the title and the search
        // box.
        switch (v.getId()) {
            case R.id.rb_main_home:
                showHomeTab();
                break;
            case R.id.main_near:
                viewPager.setCurrentItem(1, false);
                frameLayout.setVisibility(View.VISIBLE);
                // On the near tab the search box replaces the title, but the right button still
                // shows the location.
                updateTopBar(View.GONE, View.VISIBLE, locationText, R.drawable.icon_adress);
                if (MyApplication.from(MainActivity.this).fragmentScan != null)
                    MyApplication.from(MainActivity.this).fragmentScan.retryPermissionCheck(false);
                break;
            case R.id.main_scan:
                viewPager.setCurrentItem(2, false);
                frameLayout.setVisibility(View.GONE);
                if (MyApplication.from(MainActivity.this).fragmentScan != null)
                    MyApplication.from(MainActivity.this).fragmentScan.retryPermissionCheck(true);
                break;
            case R.id.main_people:
                viewPager.setCurrentItem(3, false);
                frameLayout.setVisibility(View.VISIBLE);
                if (MyApplication.from(MainActivity.this).fragmentScan != null)
                    MyApplication.from(MainActivity.this).fragmentScan.retryPermissionCheck(false);
                // On this tab the right button shows only the write icon with empty text, so its
                // text size becomes 14.
                updateTopBar(View.VISIBLE, View.GONE, "", R.drawable.icon_write);
                break;
            case R.id.lin_search:
                Intent searchIntent = new Intent(context, SearchActivity.class);
                // Request code 1001 is for the search result. It does not clash with the storage
                // permission request that also uses 1001, because permission results arrive
                // through onRequestPermissionsResult instead.
                startActivityForResult(searchIntent, 1001);
                break;
            case R.id.rb_right:
                // The city picker opens only from the home and near tabs, where the button shows
                // the location.
                if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() == 1) {
                    Intent intent = new Intent(this, CitySelectorActivity.class);
                    String cityName;
                    String distName;
                    // Before the first successful fix, location is null, so the picker receives
                    // the "unknown" text for both names.
                    if (location != null) {
                        cityName = location.getCity();
                        distName = location.getDistrict();
                    } else {
                        cityName = "未知";
                        distName = "未知";
                    }
                    intent.putExtra("cityName", cityName);
                    intent.putExtra("distName", distName);
                    // Request code 316 is handled in onActivityResult, which applies the chosen
                    // city and district.
                    startActivityForResult(intent, 316);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 更新TopBar
     *
     * @param title    标题
     * @param search   搜索框
     * @param txtRight 右边文案
     * @param resId    资源id
     */
    @SuppressLint("SetTextI18n")
    private void updateTopBar(int title, int search, String txtRight, int resId) {
        // The icon bounds must be set explicitly because setCompoundDrawables, unlike the
        // WithIntrinsicBounds variant, draws nothing for a drawable with empty bounds.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rbRight.setCompoundDrawables(null, null, drawable, null);
        rbRight.setText(txtRight);
        // Only the exact "locating" placeholder gets size 10. Any district, city or empty text
        // gets 14.
        if (txtRight.equals("定位中..."))
            rbRight.setTextSize(10);
        else rbRight.setTextSize(14);
        // title and search are View visibility constants such as VISIBLE or GONE, applied directly
        // to the title TextView and the search container.
        toolbarTitle.setVisibility(title);
        linSearch.setVisibility(search);
    }

    /**
     * 去掉侧滑栏滚动条
     *
     * @param navigationView 侧滑栏
     */
    private void disableNavScrollBar(NavigationView navigationView) {
        if (navigationView != null) {
            // NavigationView's first child is the NavigationMenuView that draws the menu list, so
            // disabling its scrollbar hides the drawer's scrollbar.
            NavigationMenuView nmv = (NavigationMenuView) navigationView.getChildAt(0);
            if (nmv != null)
                nmv.setVerticalScrollBarEnabled(false);
        }
    }

    /**
     * 初始化侧滑栏头部
     */
    private void initNavHeader() {
        disableNavScrollBar(navigationView);
        // Header views are looked up by id inside the first header, since ButterKnife binds only
        // views of the activity layout.
        View headerView = navigationView.getHeaderView(0);
        headerImage = headerView.findViewById(R.id.img_heard);
        headerImage.setOnClickListener(this);
        headerView.findViewById(R.id.lin_my_info).setOnClickListener(this);
        nameText = headerView.findViewById(R.id.txt_my_name);
        nameText.setOnClickListener(this);
        headerView.findViewById(R.id.txt_my_id).setOnClickListener(this);
        headerView.findViewById(R.id.txt_my_yz).setOnClickListener(this);
        headerView.findViewById(R.id.txt_my_jf).setOnClickListener(this);
        pointText = headerView.findViewById(R.id.txt_my_point);
        headerView.findViewById(R.id.txt_my_life).setOnClickListener(this);
        headerView.findViewById(R.id.txt_my_message).setOnClickListener(this);
        messageNumText = headerView.findViewById(R.id.txt_message_num);
        messageImage = headerView.findViewById(R.id.img_message);
        cacheText = headerView.findViewById(R.id.txt_clean_num);
        signButton = headerView.findViewById(R.id.rb_qd);
        signButton.setOnClickListener(this);
        headerView.findViewById(R.id.txt_my_set).setOnClickListener(this);
        // Cache clearing gets its own listener because onClick sends logged-out users to login,
        // and clearing the cache must work without an account.
        headerView.findViewById(R.id.lin_my_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache();
            }
        });
        // A second drawer listener, added beside the toggle. Opening the drawer recomputes the
        // cache size and reloads the profile every time.
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drawerOpened = true;
                refreshCacheSize();
                refreshUserInfo();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawerOpened = false;
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }

        });
    }

    /**
     * 刷新个人信息
     */
    private void refreshUserInfo() {
        // An empty userId means logged out. In that case the header is reset to defaults without
        // any request, and systemMsgState is cleared so no red dot is restored.
        if (MyApplication.userId.isEmpty()) {
            headerImage.setImageResource(R.mipmap.default_photo);
            nameText.setText("未登录");
            pointText.setText("");
            messageNumText.setText("");
            messageImage.setVisibility(View.GONE);
            imgSysMsg.setVisibility(View.GONE);
            systemMsgState = "";
        } else {
            // The loading dialog stays up until MessageHandler dismisses it, which it does first
            // for every message it handles.
            showDialog();
            FormBody request = new FormBody.Builder()
                    .add("guid", MyApplication.userId)
                    .add("app_token", MyApplication.appToken)
                    .build();

            new HttpClient().post("https://www.server.example/Port/UserInfo/userCenter", request, new Callback() {
                // Each request gets its own Callback instance and so its own Message object. The
                // callback fills in obj and sends the message once.
                Message msg = new Message();

                @Override
                public void onFailure(Call call, IOException e) {
                    msg.obj = "ERROR";
                    handler.sendMessage(msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String jsonString = response.body().string();
                        try {
                            JSONObject obj = new JSONObject(jsonString);
                            switch (obj.optString("code")) {
                                case "200":
                                    // On code 200 the profile JSON is also saved under "info", so
                                    // that when a later request fails, the "ERROR" branch of the
                                    // handler can still show the cached profile.
                                    userInfo = obj.optJSONObject("user_info");
                                    //缓存个人信息
                                    SpUtil.getInstance().put("info", userInfo.toString());
                                    msg.obj = "OK";
                                    break;
                                // Code 300 means the login is no longer valid. The handler answers
                                // "300" by returning home and logging out.
                                case "300":
                                    msg.obj = "300";
                                    break;
                                default:
                                    msg.obj = "ERROR";
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // The body is closed and the message sent inside finally, so both
                            // happen even when the JSON cannot be parsed. In that case obj is
                            // still null, and the handler only dismisses the loading dialog.
                            response.body().close();
                            handler.sendMessage(msg);
                        }
                    } else {
                        // On an unsuccessful HTTP status the message is sent with obj null, which
                        // only dismisses the loading dialog after the toast.
                        showServerError();
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // The location client holds a listener reference to this activity. Destroying it and
        // clearing both fields stops further fixes from reaching a destroyed activity.
        super.onDestroy();
        //销毁定位客户端
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 显示用户信息
     */
    private void showUserInfo(JSONObject userInfo) {
        // The avatar is decoded at a fixed 85 dp square with center crop, and the default photo
        // serves as both placeholder and error image.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.default_photo);
        options.error(R.mipmap.default_photo);
        options.override(DensityUtil.dp2px(85), DensityUtil.dp2px(85));  //设置imageview的宽高
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(userInfo.optString("head_img"))
                .apply(options)
                .into(new BitmapImageViewTarget(headerImage) {
                    // Calling super first lets the target handle the bitmap, and then the image is
                    // replaced with a circular drawable made from the same bitmap.
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        headerImage.setImageDrawable(circularBitmapDrawable);
                    }
                });
        nameText.setText(userInfo.optString("nickname"));
        // Example: a score of "120" is shown as "120积分".
        String point = userInfo.optString("score") + "积分";
        pointText.setText(point);
        String messageNum = userInfo.optString("sys_num");
        // Any sys_num other than exactly "0" counts as unread: for example "3" is shown as "3条"
        // with both message indicators visible, and systemMsgState becomes "have".
        if (!messageNum.equals("0")) {
            messageNum += "条";
            messageNumText.setText(messageNum);
            messageImage.setVisibility(View.VISIBLE);
            imgSysMsg.setVisibility(View.VISIBLE);
            systemMsgState = "have";
        } else {
            messageNumText.setText("");
            messageImage.setVisibility(View.GONE);
            imgSysMsg.setVisibility(View.GONE);
            systemMsgState = "";
        }
        signState = userInfo.optString("sign");
        // The sign icon is swapped after a 150 ms delay on a Handler created on the main thread.
        // The run reads the signState field at that moment, not a captured copy.
        new Handler().postDelayed(new Runnable() {  //延时处理
            @Override
            public void run() {
                if (signState.equals("YES")) {
                    Drawable drawable = getResources().getDrawable(R.mipmap.signed);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    signButton.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = getResources().getDrawable(R.mipmap.sign);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    signButton.setCompoundDrawables(drawable, null, null, null);
                }
            }
        }, 150);
    }

    private void refreshCacheSize() {
        try {
            // CacheUtil can throw, so any failure leaves the previous text and only prints the
            // stack trace.
            cacheText.setText(CacheUtil.getCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 侧滑栏头部的点击事件
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        // Every header click below requires login, so a logged-out tap opens login and goes
        // nowhere else.
        if (!LoginUtil.isLogin()) {
            LoginUtil.login(context);
            return;
        }
        switch (v.getId()) {
            case R.id.img_heard:
                // The avatar URL is appended to the shared picture list only when a profile has
                // loaded. The viewer is still opened with type "header" either way.
                if (userInfo != null)
                    MyApplication.pictureUrls.add(userInfo.optString("head_img"));
                intent = new Intent(context, ViewPagerActivity.class);
                intent.putExtra("type", "header");
                break;
            case R.id.lin_my_info:
            case R.id.txt_my_name:
                intent = new Intent(context, MineInfo.class);
                break;
            case R.id.txt_my_id:
                intent = new Intent(context, IdManager.class);
                break;
            case R.id.txt_my_yz: //我的阅站
                intent = new Intent(context, MineShareBooks.class);
                break;
            case R.id.txt_my_jf:
                intent = new Intent(context, MineJf.class);
                break;
            case R.id.txt_my_life:  //阅历
                intent = new Intent(context, ReadLife.class);
                break;
            case R.id.txt_my_message:
                intent = new Intent(context, SystemInfo.class);
                break;
            case R.id.txt_my_set:
                intent = new Intent(MainActivity.this, MySet.class);
                break;
            case R.id.rb_qd:
                signIn();
                break;
            default:
                break;
        }
        // One launch call serves all the cases. The sign-in case calls signIn and leaves intent
        // null.
        ActivityUtils.startActivity(MainActivity.this, intent);
    }

    /**
     * 签到
     */
    private void signIn() {
        // "YES" is compared first, so this also holds when signState is still null before any
        // profile has loaded.
        if ("YES".equals(signState)) {
            ToastUtil.show("您今天已签过到了");
        } else {
            showDialog();
            FormBody request = new FormBody.Builder()
                    .add("guid", MyApplication.userId)
                    .add("app_token", MyApplication.appToken)
                    .build();

            new HttpClient().post("https://www.server.example/Port/userInfo/mySign", request, new Callback() {
                Message msg = new Message();

                @Override
                public void onFailure(Call call, IOException e) {
                    msg.obj = "签到失败";
                    handler.sendMessage(msg);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        String jsonString = response.body().string();
                        try {
                            JSONObject obj = new JSONObject(jsonString);
                            // getString, unlike optString, throws JSONException when "code" is
                            // missing. The finally block then sends the message with obj null.
                            switch (obj.getString("code")) {
                                case "200":
                                    msg.obj = "签到成功";
                                    break;
                                case "300":
                                    // "outline" is the sign-in path's marker for an expired login.
                                    // The handler closes the drawer and logs out, the same as code
                                    // 300 for the profile.
                                    msg.obj = "outline";
                                    break;
                                default:
                                    msg.obj = "签到失败";
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            response.body().close();
                            handler.sendMessage(msg);
                        }
                    } else {
                        showServerError();
                        handler.sendMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // An empty size text means there is nothing to clear, either because the size was never
        // measured or because a clear just finished. A second tap is therefore ignored.
        if (!cacheText.getText().toString().trim().isEmpty()) {
            showDialog();
            // The clear runs 1500 ms later on the main thread while the loading dialog is shown.
            // Setting the text to empty afterwards makes clearCache a no-op until the drawer is
            // opened again and the size is re-measured.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    CacheUtil.clearAllCache(context);
                    dismissDialog();
                    ToastUtil.show("清除缓存成功");
                    cacheText.setText("");
                }
            }, 1500);
        }
    }

    /**
     * The client keeps running: with onceLocation false and an interval of 180000 ms, it reports a
     * fix every three minutes until it is stopped or destroyed.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(MainActivity.this);
        locationOption = new AMapLocationClientOption();
        //设置定位监听
        locationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(180000);
        //设置是否只定位一次
        locationOption.setOnceLocation(false);
        //设置是否返回地址信息
        locationOption.setNeedAddress(true);
        //给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 定位监听回调
     *
     * @param location 定位结果
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (null != location) {
            // Error code 0 is a successful fix. Any other code restarts the client with a 2000 ms
            // interval, so retries come quickly instead of after three minutes.
            if (location.getErrorCode() == 0) {
                this.location = location;
                currentLocation = location;
                // locationText, city and district are overwritten before the comparison below, so
                // the comparison is between the new district and the text currently on the button.
                locationText = location.getDistrict();
                city = location.getCity();
                district = locationText;
                // A prompt appears only when the button already shows a real place that differs
                // from the new district and both names are non-empty. Example: the button shows
                // "A区" and a fix reports city "X市", district "B区", so the dialog offers "X市—B区".
                // The first fix, while the button still shows the placeholder, goes to the else
                // branch instead.
                if (!rbRight.getText().toString().trim().equals("定位中...") &&
                        !rbRight.getText().toString().trim().isEmpty() &&
                        !rbRight.getText().toString().trim().equals(district) &&
                        !city.isEmpty() && !district.isEmpty()) { //区域定位完不匹配的话，则停止定位，弹框切换
                    String lastCity = city + "—" + district;
                    String msg = "系统检测您当前的位置在：" + lastCity + "，是否切换到当前位置？";
                    addressDialog = new AlertDialog(context, getResources().getString(R.string.txt_hint),
                            msg, "切换", "取消", R.color.txt_main_color, R.color.txt_color_6, true, 2, this);
                    addressDialog.setCancelable(false);
                    addressDialog.show();
                    // Location stops while the prompt is open. onResult code 2 restarts it if the
                    // user switches, and leaves it stopped if the user cancels.
                    locationClient.stopLocation();
                } else {
                    // An accepted fix reloads both fragments with the new city and district. The
                    // top bar is refreshed only on the two tabs that display the location.
                    MyApplication.from(context).fragmentHome.loadBookStops("", city, district, 1, 1);
                    MyApplication.from(context).fragmentNear.syncLocation();
                    if (viewPager.getCurrentItem() == 0)
                        updateTopBar(View.VISIBLE, View.GONE, locationText, R.drawable.icon_adress);
                    else if (viewPager.getCurrentItem() == 1)
                        updateTopBar(View.GONE, View.VISIBLE, locationText, R.drawable.icon_adress);
                }
            } else
                restartLocation(2 * 1000);
        }
    }

    /**
     * 重新初始化定位
     *
     * @param timeInterval 时间间隔(毫秒)
     */
    private void restartLocation(int timeInterval) {
        // Stopping first lets the new interval take effect when the client starts again. The
        // interval stays at this value for later fixes until it is changed.
        if (locationClient.isStarted())
            locationClient.stopLocation();
        locationOption.setInterval(timeInterval);
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 动态请求定位权限
     */
    private void checkLocationPermission() {
        // Only coarse location is requested. Request code 10001 links the answer to the branch in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 10001);
        } else {
            //如果已经获得权限就可以直接进行你要进行的操作了
            initLocation();
        }
    }

    /**
     * 获取动态权限请求的结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10001) {
            // An empty grantResults array counts as denied, and the shared permission dialog is
            // then shown with a location-specific message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            } else {
                permissionDialog.setMessage("定位权限未开启，定位、附近功能\n不能正常使用。是否前去开启？");
                permissionDialog.show();
            }
        } else if (requestCode == 1001) {
            // Code 1001 is the storage permission asked before downloading an update. Granting it
            // starts the download service with the apkUrl saved earlier.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(context, DownLoadService.class);
                intent.putExtra("url", apkUrl);
                startService(intent);
            } else {
                permissionDialog.setMessage("读写权限未开启，部分功能\n不能正常使用。是否前去开启？");
                permissionDialog.show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile when returning to the screen with the drawer still open, for
        // example after editing the profile in another activity.
        if (drawerOpened)
            refreshUserInfo();
        // Another component sets sessionExpired. The flag is cleared before logout so the logout
        // dialog is shown only once per expiry.
        if (MyApplication.sessionExpired) {
            if (drawerOpened)
                drawerLayout.closeDrawers();
            MyApplication.sessionExpired = false;
            logout();
        }
        // Shows the red dot again after onPause hid it. If no unread state is known yet and the
        // user is logged in, the server is asked instead.
        if (systemMsgState.equals("have"))
            imgSysMsg.setVisibility(View.VISIBLE);
        if (LoginUtil.isLogin() && systemMsgState.isEmpty())
            checkUnreadMessages();

        NotificationManagerCompat notification = NotificationManagerCompat.from(context);
        // The push id is read and uploaded here only when a registration id is already stored, the
        // user is logged in and notifications are enabled.
        if (LoginUtil.isLogin() && notification.areNotificationsEnabled() && !MyApplication.registrationId.isEmpty()) {
            //获取registrationId
            MyApplication.registrationId = JPushInterface.getRegistrationID(this);
            saveDeviceId();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The red dot is hidden 500 ms after pausing. onResume shows it again when systemMsgState
        // is "have".
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imgSysMsg != null)
                    imgSysMsg.setVisibility(View.GONE);
            }
        }, 500);
    }

    /**
     * 检查是否有未读消息
     */
    private void checkUnreadMessages() {
        // Only the user id is sent. The result arrives as msg.what, 200 for unread messages and
        // 404 otherwise, rather than in obj.
        FormBody request = new FormBody.Builder()
                .add("guid", MyApplication.userId)
                .build();

        new HttpClient().post("https://www.server.example/Port/UserInfo/getUnred", request, new Callback() {
            Message msg = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                msg.what = 404;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonString = response.body().string();
                    try {
                        JSONObject object = new JSONObject(jsonString);
                        // Any code other than "200" counts as no unread messages and sends 404.
                        if (object.optString("code").equals("200"))
                            msg.what = 200;
                        else
                            msg.what = 404;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        response.body().close();
                        handler.sendMessage(msg);
                    }
                } else {
                    // An unsuccessful HTTP status sends no message here, so the dot keeps its
                    // current state.
                    showServerError();
                }
            }
        });
    }

    /**
     * 检查版本更新
     */
    private void checkVersion() {
        // Runs once at startup from initViews and needs no login. Only a "200" reply leads to the
        // update dialog.
        FormBody request = new FormBody.Builder()
                .add("type", "android")
                .build();

        new HttpClient().post("https://www.server.example/Port/VersionNews/versionCheck", request, new Callback() {
            Message msg = new Message();

            @Override
            public void onFailure(Call call, IOException e) {
                msg.obj = "NOT_UPDATE";
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String jsonString = response.body().string();
                    try {
                        JSONObject obj = new JSONObject(jsonString);
                        if (obj.getString("code").equals("200")) {
                            msg.obj = "UPDATE_APP";
                            // The info object is stored before the message is sent, so
                            // showUpdateDialog, which the "UPDATE_APP" message triggers, finds it
                            // set.
                            versionInfo = obj.getJSONObject("info");
                        } else
                            msg.obj = "NOT_UPDATE";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        response.body().close();
                        handler.sendMessage(msg);
                    }
                } else {
                    showServerError();
                }
            }
        });
    }

    private void showServerError() {
        // Posts to the UI thread so that network callbacks, which may not run on the main thread,
        // can show the toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("访问服务器失败！");
            }
        });
    }

    /**
     * 显示版本更新的弹框提示
     */
    private void showUpdateDialog() {
        try {
            // The analytics channel name chooses the download link. An empty channel or the text
            // "null" uses "apk_link", and any other channel uses the field of that name in the
            // info object, which optString turns into "" when it is missing.
            String channel = AnalyticsConfig.getChannel(context);
            if (channel.isEmpty() || channel.equals("null")) {
                apkUrl = versionInfo.getString("apk_link");
            } else {
                apkUrl = versionInfo.optString(channel);
            }
            updateType = versionInfo.getString("type");
            String versionString = versionInfo.getString("version_num");
            int versionNumber = Integer.parseInt(versionString);
            String message = "";
            String versionName = versionInfo.getString("version_name");
            JSONArray array = versionInfo.getJSONArray("prompt_info");
            // The prompt lines are numbered from 1. Example: ["a","b"] becomes "1、a\n2、b\n".
            for (int i = 0; i < array.length(); i++) {
                message += (i + 1) + "、" + array.getString(i) + "\n";
            }
            String title = "版本更新" + versionName;
            // This dialog's buttons reach onResult under case 200, which dismisses updateDialog.
            updateDialog = new AlertDialog(context, title, message,
                    "立即更新", "暂不更新", R.color.txt_main_color,
                    R.color.txt_color_6, false, 0, 200, this);
            int newVersionCode = versionNumber;
            int versionCode = getVersionCode();  //当前版本号
            // The dialog is built every time but shown only when the server's version_num is
            // strictly greater than the installed versionCode. Example: server 12 against
            // installed 11 shows it, while 11 against 11 does not.
            if (newVersionCode > versionCode)
                updateDialog.show();
            // Forced updates make the dialog non-cancellable, so only its two buttons can close
            // it.
            if (updateType.equals("YES"))
                updateDialog.setCancelable(false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public int getVersionCode() {
        // Returns 0 when the package lookup fails, so any positive server version then counts as
        // newer.
        int versionCode = 0;
        try {
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode; //版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    @Override
    public void onResult(int requestCode, boolean isConfirmed) {
        // Dispatches on the code each AlertDialog was built with. Each case dismisses its own
        // dialog, and only on confirm.
        switch (requestCode) {
            case 1: //重新登陆
                if (isConfirmed) {
                    logoutDialog.dismiss();
                    if (!LoginUtil.isLogin())
                        LoginUtil.login(context);
                } else finish();
                break;
            case 2: //地址转换
                if (isConfirmed) {
                    addressDialog.dismiss();
                    // Switching writes the new district to the button and passes it to both
                    // fragments with the "updateAddress" type. Location tracking resumes only when
                    // the client is not already running.
                    rbRight.setText(district);
                    updateLocation("updateAddress", city, district);
                    if (locationClient != null) {
                        if (!locationClient.isStarted()) {
                            locationClient.startLocation();
                        }
                    }
                } else {
                    // Cancelling keeps the district on the button and copies that text back into
                    // locationText, replacing the new district that onLocationChanged had stored
                    // there. Tracking stays stopped, so the prompt does not come back.
                    locationText = rbRight.getText().toString();
                    locationClient.stopLocation();
                }
                break;
            case 3: //前去开启权限
                if (isConfirmed) {
                    permissionDialog.dismiss();
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package:" URI with this app's package name opens its system app-details
                    // page, where the user can turn on notifications or permissions.
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                }
                break;
            case 200:
                if (isConfirmed) {
                    updateDialog.dismiss();
                    // Writing the APK needs storage permission. Without it the request goes out
                    // under code 1001, and the download starts in onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
                    } else {
                        Intent intent = new Intent(context, DownLoadService.class);
                        intent.putExtra("url", apkUrl);
                        startService(intent);
                    }
                } else {
                    // Declining a forced update ends the activity, while declining an optional one
                    // only closes the dialog.
                    if (updateType.equals("YES"))
                        finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isTrue = false;
        // Back first closes an open drawer. Otherwise a press more than 2000 ms after the last one
        // shows a toast and consumes the event. Example: presses at 10000 and 11500 ms are 1500 ms
        // apart, so the second press finishes the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (drawerOpened) {
                drawerLayout.closeDrawers();
            } else {
                if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                    lastBackPressTime = System.currentTimeMillis();
                    ToastUtil.show(getString(R.string.exit_app));
                    isTrue = true;
                } else {
                    // The analytics SDK is told that the process is ending before finish is
                    // called.
                    MobclickAgent.onKillProcess(context);
                    finish();
                    isTrue = super.dispatchKeyEvent(event);
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // The menu key is consumed for both down and up events, so it never reaches the
            // activity.
            isTrue = true;
        } else {
            isTrue = super.dispatchKeyEvent(event);
        }
        return isTrue;
    }

    /**
     * 搜索与城市选择的结果回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Search results with type 200 reload the near fragment with the "query" type and the
            // current city and district. Results with any other type are ignored.
            if (requestCode == 1001) {
                if (data == null)
                    return;
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    int type = bundle.getInt("type");
                    if (type == 200) {
                        String query = bundle.getString("query");
                        MyApplication.from(context).fragmentNear.loadShareStops("query", query, city, district, 20, 1);
                    }
                }
            } else if (requestCode == 316) {
                if (data == null)
                    return;
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.getInt("type") == 200) {
                        // Missing names become empty strings. If the district is empty, the button
                        // shows the city instead. Example: city "X市" with no district shows "X市".
                        if (bundle.getString("cityName") == null)
                            city = "";
                        else
                            city = bundle.getString("cityName");

                        if (bundle.getString("distName") == null)
                            district = "";
                        else
                            district = bundle.getString("distName");

                        if (district != null && district.isEmpty())
                            rbRight.setText(city);
                        else
                            rbRight.setText(district);

                        // The button text becomes the new locationText, so later updateTopBar
                        // calls keep the chosen place instead of going back to the last fix.
                        locationText = rbRight.getText().toString();

                        // Both fragments reload for the chosen place, and the near fragment gets
                        // the "change" type.
                        MyApplication.from(context).fragmentHome.loadBookStops("", city, district, 1, 1);

                        MyApplication.from(context).fragmentNear.loadShareStops("change", "", city, district, 20, 1);
                    }
                }
            }
        }
    }

    /**
     * 更新定位数据
     *
     * @param changeType    刷新类型
     * @param city          城市
     * @param dist          定位地址
     */
    public void updateLocation(String changeType, String city, String dist) {
        // The parameters shadow the fields, so the fields are set through this. Both fragments are
        // then reloaded with the new place, and changeType is passed only to the near fragment.
        this.city = city;
        this.district = dist;
        MyApplication.from(context).fragmentHome.loadBookStops("", city, dist, 1, 1);
        MyApplication.from(context).fragmentNear.loadShareStops(changeType, "", city, dist, 20, 1);
    }

    /**
     * 主线程Handle处理消息
     */
    private static class MessageHandler extends Handler {
        /**
         * The weak reference keeps a pending message from holding a finished activity in memory.
         * handleMessage then sees null and does nothing.
         */
        private WeakReference<MainActivity> activityRef;

        MessageHandler(MainActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity mainActivity = activityRef.get();
            // Messages that arrive while the activity is finishing are dropped, so no view or
            // dialog work happens during teardown.
            if (mainActivity == null || mainActivity.isFinishing())
                return;
            // Every message ends a possible loading state. A message with neither a matching what
            // nor an obj, such as after a parse failure, does only this.
            mainActivity.dismissDialog();
            // what carries the unread-message result. Profile, sign-in and update replies use obj
            // instead, so one message takes at most one of these branches.
            if (msg.what == 200) {
                mainActivity.imgSysMsg.setVisibility(View.VISIBLE);
                mainActivity.systemMsgState = "have";
            } else if (msg.what == 404) {
                mainActivity.imgSysMsg.setVisibility(View.GONE);
            }
            if (msg.obj != null) {
                if (msg.obj.toString().equals("OK")) {
                    mainActivity.showUserInfo(mainActivity.userInfo);
                } else if (msg.obj.toString().equals("300")) {
                    mainActivity.showHomeTab();
                    mainActivity.logout();
                } else if (msg.obj.toString().equals("ERROR")) {
                    // On "ERROR" the header falls back to the profile last cached under "info".
                    // With an empty cache, nothing is shown.
                    String info = SpUtil.getInstance().getString("info", "");
                    if (!info.isEmpty()) {
                        try {
                            JSONObject object = new JSONObject(info);
                            mainActivity.showUserInfo(object);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A successful sign-in reloads the profile, so the sign icon changes to the signed
                // state from the server's fresh "sign" value.
                if (msg.obj.toString().equals("签到成功")) {
                    mainActivity.refreshUserInfo();
                    ToastUtil.show(msg.obj.toString());
                } else if (msg.obj.toString().equals("outline")) {
                    if (mainActivity.drawerOpened)
                        mainActivity.drawerLayout.closeDrawers();
                    mainActivity.logout();
                } else if (msg.obj.toString().equals("签到失败")) {
                    ToastUtil.show(msg.obj.toString());
                }

                // The update dialog is built and shown here, on the main thread, after
                // checkVersion has stored versionInfo.
                if (msg.obj.toString().equals("UPDATE_APP")) {
                    mainActivity.showUpdateDialog();
                }
            }
        }
    }
}
