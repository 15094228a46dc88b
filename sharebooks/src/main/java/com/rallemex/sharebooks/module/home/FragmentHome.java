/*
 * Home-screen fragment that shows a banner carousel, a three-column book grid, a horizontal
 * activity list, the newest life article and the nearest book stop. On start, initData renders the
 * last cached home response, then starts a refresh whose callback requests fresh data after a
 * short delay. Request callbacks run off the main thread: they store the parsed JSON arrays in
 * fields and then post a numeric message code to the handler, which rebuilds the matching views.
 * Fields must be assigned before the message is sent, because the handler reads them. Sharing runs
 * through a bottom popup, then shareTo, then a score request whose reply can mark the session as
 * expired.
 */
package com.rallemex.sharebooks.module.home;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.amap.api.location.AMapLocation;
import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.BitmapUtil;
import com.rallemex.libs.util.DensityUtil;
import com.rallemex.libs.util.MyScrollview;
import com.rallemex.libs.util.SpUtil;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.activity.ActivityDetails;
import com.rallemex.sharebooks.module.activity.ActivityList;
import com.rallemex.sharebooks.module.base.BaseFragment;
import com.rallemex.sharebooks.module.home.adapter.ActivityAdapter;
import com.rallemex.sharebooks.module.home.adapter.GoodBooksAdapter;
import com.rallemex.sharebooks.module.home.callback.BookCallback;
import com.rallemex.sharebooks.module.home.callback.QuestionCallback;
import com.rallemex.sharebooks.module.home.request.BookRequest;
import com.rallemex.sharebooks.module.home.request.QuestionRequest;
import com.rallemex.sharebooks.module.life.LifeDetails;
import com.rallemex.sharebooks.module.life.LifeList;
import com.rallemex.sharebooks.module.mine.LoginUtil;
import com.rallemex.sharebooks.module.near.BookStop;
import com.rallemex.sharebooks.module.weekbooks.WeekBookDetails;
import com.rallemex.sharebooks.module.weekbooks.WeekBooks;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;
import com.rallemex.sharebooks.widget.FullyLinearLayoutManager;
import com.liulishuo.share.ShareLoginSDK;
import com.liulishuo.share.SsoShareManager;
import com.liulishuo.share.content.ShareContentWebPage;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */

public class FragmentHome extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        QuestionCallback,BookCallback {

    @BindView(R.id.home_scr)
    MyScrollview homeScr;
    @BindView(R.id.home_xBanner)
    Banner homeXBanner;
    @BindView(R.id.swipe_home)
    AutoSwipeRefreshLayout swipeHome;
    @BindView(R.id.rec_good_books)
    RecyclerView recGoodBooks;
    @BindView(R.id.rec_home_activity)
    RecyclerView recHomeActivity;
    @BindView(R.id.img_change)
    ImageView imgChange;
    @BindView(R.id.txt_address_name)
    TextView txtAddressName;
    @BindView(R.id.txt_address_info)
    TextView txtAddressInfo;
    @BindView(R.id.txt_address_km)
    TextView txtAddressKm;
    @BindView(R.id.lin_home_book_stop)
    LinearLayout linHomeBookStop;
    @BindView(R.id.txt_life_name)
    TextView txtLifeName;
    @BindView(R.id.txt_life_info)
    TextView txtLifeInfo;
    @BindView(R.id.img_life)
    ImageView imgLife;
    @BindView(R.id.txt_see_num)
    TextView txtSeeNum;

    /**
     * Last full home response from the network, set only by onHomeDataLoaded; the handler writes
     * it to SpUtil under "home" so the next initData can render it before any request finishes.
     */
    private JSONObject homeData;
    /**
     * These arrays are read by the init methods without a null check, so each must be assigned
     * before updateViews or initGoodBooks runs; callbacks replace them wholesale rather than
     * merging.
     */
    private JSONArray bannerArray;
    private JSONArray bookArray;
    private JSONArray activityArray;
    private JSONArray lifeArray;
    private Animation rotateAnim;  //换一批动画
    /**
     * Filled only when the book-stop request answers with code "200"; updateBookStopInfo displays
     * only its first entry.
     */
    private JSONArray bookStopArray;
    /**
     * Guid of the life article currently on the card, used for the details intent, the shared page
     * link and the share score request.
     */
    private String lifeGuid = "";
    /**
     * Set by updateBookStopInfo and passed to the book stop screen on click; stays null until a
     * book stop has been displayed.
     */
    private String bookStopId;
    /**
     * Kept index-aligned with the banner images, so the click position maps straight to a link; an
     * image and its link are added in the same try block, so a failing entry adds neither.
     */
    private List<String> bannerLinks = new ArrayList<>();

    /**
     * Created with no looper argument, so it binds to the looper of the thread that builds the
     * fragment; network callbacks post codes here so that view changes happen on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Runs for every code, so any reply, including book changes and book-stop results,
            // stops the pull-to-refresh spinner.
            if (swipeHome != null && swipeHome.isRefreshing())
                swipeHome.setRefreshing(false);

            // Code 200 means a full home response arrived; it is cached before the views are
            // rebuilt.
            if (msg.what == 200) {
                SpUtil.getInstance().putString("home",homeData.toString());
                updateViews();
            } else if (msg.what == 201) {
                // Code 201 follows a book-only reload, so only the grid is rebuilt and the spin
                // started by the change button is stopped.
                imgChange.clearAnimation();
                initGoodBooks();  //初始化书籍
            } else if (msg.what == 202) { //有书店信息
                // 202 and 404 come from loadBookStops and show or hide the whole book-stop block.
                linHomeBookStop.setVisibility(View.VISIBLE);
                updateBookStopInfo();
            } else if (msg.what == 404) {  //，没有书店信息
                linHomeBookStop.setVisibility(View.GONE);
            } else if (msg.what == 400) {
                // 400 comes from either home-request failure callback; the rotation is cleared in
                // case a book change was waiting.
                imgChange.clearAnimation();
                ToastUtil.show("网络连接失败，稍后再试");
            }else if (msg.what==300){
                // 300 is posted only by the share score reply and marks the session as expired
                // before asking the main activity to refresh.
                MyApplication.getInstance().mainActivity.refresh();
                MyApplication.sessionExpired=true;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fragment_home;
    }

    @Override
    public void initEvents() {

    }

    /**
     * Order matters: the cached response is rendered first so the screen is filled at once, and
     * the refresh starts afterwards; a cache that fails to parse is only logged and leaves the
     * arrays null.
     */
    @Override
    protected void initData() {

        // Registers this instance on the application singleton, where other code can reach it.
        MyApplication.getInstance().fragmentHome = this;
        rotateAnim = AnimationUtils.loadAnimation(MyApplication.getInstance().mainActivity, R.anim.rotate_anim);  //换一批动画
        String jsonHome=SpUtil.getInstance().getString("home","");
        // An empty or whitespace-only cache skips rendering entirely; homeData is not set from the
        // cache, so only a network response rewrites it.
        if (!jsonHome.trim().isEmpty()){
            try {
                JSONObject homeJsonData = new JSONObject(jsonHome);
                bannerArray = homeJsonData.optJSONArray("banner");
                bookArray = homeJsonData.optJSONArray("book");
                activityArray = homeJsonData.optJSONArray("activity");
                lifeArray = homeJsonData.optJSONArray("life");
                updateViews();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        initSwipeRefresh();  //初始化上下拉刷新
    }

    /**
     * requestHomeData is called only from onRefresh, so the first network load depends on
     * showRefreshing at the end of this method leading to that listener.
     */
    private void initSwipeRefresh() {
        swipeHome.setOnRefreshListener(this);
        swipeHome.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        swipeHome.showRefreshing();  //自动加载
    }

    /**
     * The request takes this fragment as its QuestionCallback and reports back through
     * onHomeDataLoaded, onHomeRequestFailed or onHomeRequestError.
     */
    private void requestHomeData() {
        new QuestionRequest(this).request("http://www.bookhub.example/Port/Index/index");
    }

    /**
     * Rebuilds all four sections from the current fields; it is called from the cache path and
     * from handler code 200, and must run on the view thread.
     */
    private void updateViews() {

        initBanner();
        initGoodBooks();
        initActivities();
        initLife();
    }

    /**
     * Replaces only the book array and leaves the other sections alone; the grid is rebuilt later
     * by handler code 201.
     */
    @Override
    public void onBookListLoaded(JSONObject jsonHome) {
        bookArray = jsonHome.optJSONArray("book");  //更新图书
        Message msg = new Message();
        msg.what = 201;
        handler.sendMessage(msg);
    }

    /**
     * Both failure callbacks post the same code 400, so the user sees one generic toast whatever
     * the cause.
     */
    @Override
    public void onHomeRequestFailed(String msg) {
        Message message=new Message();
        message.what=400;
        handler.sendMessage(message);
    }

    /**
     * optJSONArray gives null for a missing key, and the init methods read these arrays directly,
     * so each response is expected to carry all four keys.
     */
    @Override
    public void onHomeDataLoaded(JSONObject jsonHome) {
        Message msg = new Message();
        bannerArray = jsonHome.optJSONArray("banner");
        bookArray = jsonHome.optJSONArray("book");
        activityArray = jsonHome.optJSONArray("activity");
        lifeArray = jsonHome.optJSONArray("life");
        homeData = jsonHome;
        msg.what = 200;
        handler.sendMessage(msg);
    }

    @Override
    public void onHomeRequestError(String msg) {
        Message message=new Message();
        message.what=400;
        handler.sendMessage(message);
    }

    /**
     * setBannerStyle and setIndicatorGravity take plain library constants; the delay of 4500 means
     * each page stays 4.5 seconds before auto-advancing.
     */
    private void initBanner() {
        homeXBanner.setBannerStyle(1);
        homeXBanner.setImageLoader(new BannerImageLoader());
        List<String> bannerImages = new ArrayList<>();
        bannerLinks.clear();
        // optString gives an empty string for a missing ban_img or ban_link, so every parsed entry
        // still adds one item to each list.
        for (int i = 0; i < bannerArray.length(); i++) {
            try {
                bannerImages.add(bannerArray.getJSONObject(i).optString("ban_img"));
                bannerLinks.add(bannerArray.getJSONObject(i).optString("ban_link"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        homeXBanner.setImages(bannerImages);
        homeXBanner.setBannerAnimation(Transformer.DepthPage);
        homeXBanner.isAutoPlay(true);
        homeXBanner.setDelayTime(4500);
        homeXBanner.setIndicatorGravity(6);
        homeXBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {   //链接缺少协议时补上http://
                if (!bannerLinks.get(position).isEmpty()){
                    if (!bannerLinks.get(position).startsWith("http://")
                            && !bannerLinks.get(position).startsWith("https://")){
                        Intent intent=new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("http://"+bannerLinks.get(position)));
                        startActivity(intent);
                    } else {
                        Intent intent=new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(bannerLinks.get(position)));
                        startActivity(intent);
                    }
                }
            }
        });
        homeXBanner.start();
    }

    /**
     * Banner entries hold relative upload paths, which are appended to the server's upload prefix;
     * images are cropped to screen width by 150 dp, with img_act shown while loading and on error.
     */
    public class BannerImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            displayBannerImage(context, path, imageView);
        }

        public void displayBannerImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.mipmap.img_act);
            options.error(R.mipmap.img_act);
            options.override(DensityUtil.getScreenWidth(), DensityUtil.dp2px(150.0F));
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            // Loading through the application context ties the request to the app rather than to
            // this fragment's lifecycle.
            Glide.with(context.getApplicationContext()).asBitmap().load("http://www.bookhub.example/Uploads/" + path).apply(options).into(imageView);
        }
    }

    //初始化活动信息
    private void initActivities() {

        // A new layout manager, snap helper and adapter are made on every refresh, so the list
        // always reflects the latest activityArray.
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getActivity());
        fullyLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        fullyLinearLayoutManager.setSmoothScrollbarEnabled(true);//设置平滑滚动
        fullyLinearLayoutManager.setAutoMeasureEnabled(true);
        recHomeActivity.setLayoutManager(fullyLinearLayoutManager);
        recHomeActivity.setHasFixedSize(true);
        // Nested scrolling is turned off so vertical drags inside the horizontal list go to the
        // enclosing scroll view.
        recHomeActivity.setNestedScrollingEnabled(false);

        //滑动停止时对齐条目
        SnapHelper linearSnapHelper = new LinearSnapHelper();
        // attachToRecyclerView throws if an OnFlingListener is already set, and this method runs
        // again on each refresh, so the previous snap helper's listener is cleared first.
        recHomeActivity.setOnFlingListener(null);
        linearSnapHelper.attachToRecyclerView(recHomeActivity);

        ActivityAdapter activityAdapter = new ActivityAdapter(getActivity(), activityArray);
        activityAdapter.notifyDataSetChanged();
        recHomeActivity.setAdapter(activityAdapter);

        // Clicking an item opens the activity details screen with the item's guid under "id".
        activityAdapter.setOnItemClickListener(new ActivityAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String guid) {
                Intent intent = new Intent(getActivity(), ActivityDetails.class);
                intent.putExtra("id", guid);
                ActivityUtils.startActivity(getActivity(), intent);
            }
        });
    }

    //初始化最新生活圈
    private void initLife() {
        // Only the first article is shown; an empty array gives a null entry and returns early,
        // which leaves the previous card content in place.
        JSONObject lifeJson = lifeArray.optJSONObject(0);
        if (lifeJson == null) return;
        String imgUrl = lifeJson.optString("img");
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.img_life);
        options.error(R.mipmap.img_life);
        options.override(DensityUtil.getScreenWidth(), DensityUtil.dp2px(105.0F));
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        // The custom target wraps the loaded bitmap in a RoundedBitmapDrawable with a 5-pixel
        // corner radius; onClick and shareTo look for exactly this drawable type to get the loaded
        // picture back, so the placeholder counts as no picture.
        Glide.with(getActivity()).asBitmap().load("http://www.bookhub.example/Uploads/" + imgUrl).apply(options).into(new BitmapImageViewTarget(imgLife) {
            @Override
            protected void setResource(Bitmap resource) {
                super.setResource(resource);
                RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(MyApplication.getInstance().getResources(), resource);
                roundedBitmapDrawable.setCornerRadius(5.0F);
                imgLife.setImageDrawable(roundedBitmapDrawable);
            }
        });
        txtLifeName.setText(lifeJson.optString("title"));
        txtLifeInfo.setText(lifeJson.optString("content"));
        // The view count is kept as text here, and onStart later parses it back into an int to
        // increment it.
        txtSeeNum.setText(lifeJson.optString("click_num"));
        lifeGuid = lifeJson.optString("guid");

        // Called last in updateViews, so after each rebuild the page returns to the top.
        homeScr.smoothScrollTo(0, 0);  //滚动到顶部
    }

    //初始化书籍
    private void initGoodBooks() {

        // Three columns, with the adapter and listener recreated on every refresh and on every
        // book change.
        recGoodBooks.setHasFixedSize(true);
        recGoodBooks.setLayoutManager(new GridLayoutManager(MyApplication.getInstance(), 3));
        GoodBooksAdapter goodBooksAdapter = new GoodBooksAdapter(MyApplication.getInstance(), bookArray);
        recGoodBooks.setAdapter(goodBooksAdapter);
        goodBooksAdapter.notifyDataSetChanged();

        goodBooksAdapter.setOnItemClickListener(new GoodBooksAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String id) {
                Intent intent = new Intent(MyApplication.getInstance(), WeekBookDetails.class);
                intent.putExtra("id", id);
                ActivityUtils.startActivity(getActivity(), intent);
            }
        });
    }

    /**
     * Every case starts its screen through the main activity held on the application singleton
     * rather than through getActivity.
     */
    @OnClick({R.id.rb_share, R.id.txt_activity_more, R.id.lin_home_book_stop,
            R.id.txt_week_more, R.id.txt_change, R.id.txt_life,R.id.lin_life})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_life:
                Bitmap bitmap=null;
                if (imgLife.getDrawable() instanceof RoundedBitmapDrawable){ // the placeholder until the picture came
                    bitmap = ((RoundedBitmapDrawable) imgLife.getDrawable()).getBitmap();
                }
                // Falls back to the app's logo bitmap; otherwise the loaded bitmap goes through
                // BitmapUtil's byte conversion and back, and is then encoded again as bytes for
                // the bundle.
                if (bitmap==null){
                    bitmap=MyApplication.getInstance().logoBitmapCopy;
                } else
                    bitmap= BitmapUtil.toBitmap(BitmapUtil.toBytes(bitmap));
                Intent intentDetails=new Intent(MyApplication.getInstance(),LifeDetails.class);
                Bundle bundle=new Bundle();
                bundle.putString("id",lifeGuid);
                bundle.putByteArray("img",BitmapUtil.toBytes(bitmap));
                intentDetails.putExtras(bundle);
                ActivityUtils.startActivity(MyApplication.getInstance().mainActivity,intentDetails);
                break;
            case R.id.txt_life:
                ActivityUtils.startActivity(MyApplication.getInstance().mainActivity, new Intent(MyApplication.getInstance(), LifeList.class));
                break;
            case R.id.rb_share:
                showSharePopup(); //分享
                break;
            case R.id.txt_activity_more:
                Intent intent = new Intent(MyApplication.getInstance(), ActivityList.class);
                ActivityUtils.startActivity(MyApplication.getInstance().mainActivity, intent);
                break;
            // Passes the stored book-stop id together with the name currently displayed, so both
            // must come from the same updateBookStopInfo call.
            case R.id.lin_home_book_stop:
                Intent bookStopIntent = new Intent(MyApplication.getInstance(), BookStop.class);
                bookStopIntent.putExtra("id", bookStopId);
                bookStopIntent.putExtra("name", txtAddressName.getText().toString());
                ActivityUtils.startActivity(MyApplication.getInstance().mainActivity, bookStopIntent);
                break;
            case R.id.txt_week_more:
                Intent weekIntent = new Intent(MyApplication.getInstance(), WeekBooks.class);
                ActivityUtils.startActivity(MyApplication.getInstance().mainActivity, weekIntent);
                break;
            // Starts spinning the change icon and, 500 ms later, requests a new batch of books;
            // the spin is stopped by handler code 201 or 400.
            case R.id.txt_change:
                if (rotateAnim != null) {
                    imgChange.setAnimation(rotateAnim);
                    imgChange.startAnimation(rotateAnim);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestBooks();
                    }
                }, 500);
                break;
        }
    }

    //请求书店信息
    public void loadBookStops(String name, String city, String zone, int num, int page) {
        int currentPage = page;
        AMapLocation location = MyApplication.getInstance().mainActivity.location;
        if (location == null) {
            ToastUtil.show("定位失败");
        } else {
            FormBody body = new FormBody.Builder()
                    .add("page", "" + currentPage)
                    .add("city", city)
                    .add("district", zone)
                    .add("lon", "" + location.getLongitude())
                    .add("lat", "" + location.getLatitude())
                    .add("content", name)
                    .add("num", "" + num)
                    .build();
            new HttpClient().post("http://www.bookhub.example/Port/BookCaseInfo/getBookCase", body, new Callback() {

                // A single Message per request is enough because only one of onFailure or
                // onResponse runs for a call, so it is sent at most once.
                Message message = new Message();

                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure hides the book-stop block through code 404.
                    message.what = 404;
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    if (response.isSuccessful()) {

                        String body = response.body().string();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.optString("code");

                            // Code "200" stores the case array and shows the block; any other code
                            // hides it. If parsing throws, the message keeps what 0, which only
                            // stops the refresh spinner.
                            switch (code) {
                                case "200":
                                    bookStopArray = jsonObject.getJSONArray("case");
                                    message.what = 202;
                                    break;
                                default:
                                    message.what = 404;
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // The finally block closes the body and sends the message whether
                            // parsing succeeded or not.
                            response.body().close();
                            handler.sendMessage(message);
                        }
                    } else {
                        // A non-2xx HTTP reply only shows a toast and posts no message, so the
                        // block keeps its state.
                        response.body().close();
                        showServerError();   //服务器连接错误
                    }
                }
            });
        }
    }

    //更换图书
    private void requestBooks() {
        // The request takes this fragment as its BookCallback; a successful reply arrives in
        // onBookListLoaded.
        new BookRequest(this).request("http://www.bookhub.example/Port/Index/getBook");
    }

    /**
     * Waits 200 ms and then loads the home data; the Handler here is bound to the thread that
     * invokes the refresh callback.
     */
    @Override
    public void onRefresh() {   //上下拉刷新

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestHomeData();
            }
        }, 200);
    }

    private void updateBookStopInfo() {
        try {
            // getJSONObject(0) throws on an empty array; the catch only logs it, so the previous
            // name, address and distance stay on screen.
            JSONObject bookStop = bookStopArray.getJSONObject(0);
            bookStopId = bookStop.optString("guid");
            txtAddressName.setText(bookStop.optString("name"));  //更新书店名称
            String address = bookStop.optString("address");  //更新书店地址
            String addressInfo;
            // The first three characters are always dropped. A 20-character address shows
            // characters 3 to 15 (13 characters) followed by "...", a 10-character address shows
            // its last 7 characters, and an address shorter than 3 characters shows nothing.
            if (address.length() >= 17)
                addressInfo = address.substring(3, 16) + "...";
            else
                addressInfo = address.substring(Math.min(3, address.length()), address.length());
            txtAddressInfo.setText(addressInfo);
            // The distance and its unit symbol are joined with no space between them.
            String distance = bookStop.optString("distance") + bookStop.optString("symbol");  //更新距地址
            txtAddressKm.setText(distance);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //分享功能
    @SuppressWarnings("deprecation")
    private void showSharePopup() {
        //显示分享
        if (!LoginUtil.isLogin()) {  //是否已经登录
            LoginUtil.launchLogin(getActivity());
        } else {
            // Dims the whole activity window to 0.3 alpha while the popup is open; both the
            // dismiss listener and the buttons set it back to 1.0.
            setWindowAlpha(0.3f);

            View shareView = LayoutInflater.from(getActivity().getBaseContext())
                    .inflate(R.layout.share_bottom_item, null);
            final PopupWindow popupWindow = new PopupWindow(shareView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A background drawable is what lets outside touches dismiss the popup on older
            // platform versions.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));  //设置透明背景
            popupWindow.setOutsideTouchable(true);  //允许点击外部区域
            popupWindow.setFocusable(true);

            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The popup is sized to the full display width and anchored to the bottom edge.
            popupWindow.setWidth(dm.widthPixels);
            popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);  //设置动画
            popupWindow.update();
            popupWindow.showAtLocation(shareView, Gravity.BOTTOM, 0, 0);  //在底部显示
            // Covers dismissals by back press or by touching outside, which do not go through the
            // button handlers.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });

            // Each target button restores the window, closes the popup, shows the progress dialog
            // and checks that the target app is installed. If it is missing, the dialog is closed
            // again and a toast is shown; otherwise shareTo is called with the target key, and the
            // share callbacks close the dialog.
            shareView.findViewById(R.id.rb_weixin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWindowAlpha(1.0f);
                    popupWindow.dismiss();

                    showDialog();
                    if (!ShareLoginSDK.isWeiXinInstalled(getActivity())) {
                        ToastUtil.show("你还未安装微信应用");
                        dismissDialog();
                        return;   //检测是否安装微信
                    }
                    shareTo("WEIXIN_FRIEND");
                }
            });

            shareView.findViewById(R.id.rb_friends).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWindowAlpha(1.0f);
                    popupWindow.dismiss();
                    showDialog();
                    if (!ShareLoginSDK.isWeiXinInstalled(getActivity())) {
                        ToastUtil.show("你还未安装微信应用");
                        dismissDialog();
                        return;   //检测是否安装微信
                    }
                    shareTo("WEIXIN_FRIEND_ZONE");
                }
            });

            // Same sequence, but checked against its own installed-app test and passing the
            // timeline target key.
            shareView.findViewById(R.id.rb_weibo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWindowAlpha(1.0f);
                    popupWindow.dismiss();
                    showDialog();
                    if (!ShareLoginSDK.isWeiBoInstalled(getActivity())) {
                        ToastUtil.show("你还未安装微博应用");
                        dismissDialog();
                        return;   //检测是否安装微博
                    }
                    shareTo("WEIBO_TIME_LINE");
                }
            });

            shareView.findViewById(R.id.rb_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWindowAlpha(1.0f);
                    popupWindow.dismiss();
                    showDialog();
                    if (!ShareLoginSDK.isQQInstalled(getActivity())) {
                        ToastUtil.show("你还未装QQ应用");
                        dismissDialog();
                        return;   //检测是否安装QQ
                    }
                    shareTo("QQ_FRIEND");
                }
            });

            // Cancel only restores the window and closes the popup; no dialog is shown.
            shareView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWindowAlpha(1.0f);
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Changes the alpha of the entire hosting activity window, not only this fragment's views.
     */
    private void setWindowAlpha(float value) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = value;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    /**
     * Uses the same picture rule as the life card click: the rounded loaded bitmap, or the app
     * logo if the picture has not loaded yet.
     */
    private void shareTo(String target) {

        //在这边配置新闻的标题及内容
        Bitmap bitmap=null;
        if (imgLife.getDrawable() instanceof RoundedBitmapDrawable){
            bitmap=((RoundedBitmapDrawable)imgLife.getDrawable()).getBitmap();
        }
        if (bitmap==null){
            bitmap=MyApplication.from(getActivity()).logoBitmapCopy;
        } else
            bitmap= BitmapUtil.toBitmap(BitmapUtil.toBytes(bitmap));
        // The title is the life name text, and the description is at most the first 50 characters
        // of the info text (120 characters give the first 50; 30 give all 30). The link is built
        // from lifeGuid, and the same bitmap is passed for both image arguments.
        ShareContentWebPage shareContent = new ShareContentWebPage(txtLifeName.getText().toString()
                , txtLifeInfo.getText().toString().substring(0, Math.min(50, txtLifeInfo.getText().length())),
                "http://www.bookhub.example/Home/Share/newsDetail/guid/" + lifeGuid, bitmap, bitmap);

        //分享接口
        SsoShareManager.share(getActivity(), target, shareContent, new SsoShareManager.ShareStateListener() {   //分享回调
            @Override
            public void onSuccess() {
                // After a successful share, the server is asked to add share points for this user
                // and article, using the app token.
                super.onSuccess();
                dismissDialog();
                ToastUtil.show("分享成功");
                //添加积分
                FormBody body = new FormBody.Builder()
                        .add("guid", MyApplication.userId)
                        .add("type", "NEWS")
                        .add("app_token", MyApplication.appToken)
                        .add("other_guid", lifeGuid).build();
                new HttpClient().post("http://www.bookhub.example/Port/UserInfo/shareSoreAdd", body, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        if (response.isSuccessful()) {
                            Message message = new Message();
                            String body = response.body().string();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                String code = jsonObject.optString("code");
                                // Only code "300" sets a meaningful code; any other reply still
                                // sends a message with what 0, which only stops the refresh
                                // spinner.
                                if (code.equals("300")) message.what = 300;

                                handler.sendMessage(message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } finally {
                                response.body().close();
                            }
                        } else {
                            response.body().close();
                            showServerError();   //服务器连接错误
                        }
                    }
                });
            }

            // Cancel and error both close the progress dialog opened by the popup button, each
            // with its own toast.
            @Override
            public void onCancel() {   //取消时回调
                super.onCancel();
                dismissDialog();
                ToastUtil.show("取消分享");
            }

            @Override
            public void onError(String msg) {  //失败时回调
                super.onError(msg);
                dismissDialog();
                ToastUtil.show("分享失败");
            }
        });
    }

    /**
     * Called from OkHttp callback threads, so the toast is moved onto the activity's UI thread.
     */
    private void showServerError() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("访问服务器失败！");
            }
        });
    }

    /**
     * Banner autoplay is resumed here and paused in onStop. If the app-wide lifeArticleRead flag
     * is set, the shown view count goes up by one, for example "41" to "42", and the flag is
     * cleared so each read counts once; an empty count is skipped because it cannot be parsed.
     */
    @Override
    public void onStart() {
        super.onStart();

        homeXBanner.startAutoPlay();
        if (MyApplication.lifeArticleRead && !txtSeeNum.getText().toString().isEmpty()) {
            int num = Integer.parseInt(txtSeeNum.getText().toString());
            num += 1;
            txtSeeNum.setText(String.valueOf(num));
            MyApplication.lifeArticleRead = false;
        }
    }

    /**
     * Pairs with onStart so the banner does not keep paging while the fragment is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        homeXBanner.stopAutoPlay();
    }
}
