/*
 * Shows one news article fetched by its guid. BookRequest reports back through the DataCallback
 * methods, which post a status code to NewsHandler. On the main thread the handler updates the
 * views and, on success, fills the title, time, click count, a rich-text copy of the content and a
 * WebView rendering of it. After the page loads, injected scripts fit every image to the width and
 * route image taps through a JavaScript bridge to a picture viewer. Logged-in users can share
 * through a bottom popup, and each successful share is also recorded on the server.
 */
package com.rallemex.sharebooks.module.life;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallemex.libs.util.ActivityUtils;
import com.rallemex.libs.util.BitmapUtil;
import com.rallemex.libs.util.MyScrollview;
import com.rallemex.libs.util.ToastUtil;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.app.MyApplication;
import com.rallemex.sharebooks.module.base.BaseActivity;
import com.rallemex.sharebooks.module.mine.LoginUtil;
import com.rallemex.sharebooks.module.weekbooks.NewsCallbackHolder;
import com.rallemex.sharebooks.module.weekbooks.request.BookRequest;
import com.rallemex.sharebooks.network.HttpClient;
import com.rallemex.sharebooks.widget.ViewPagerActivity;
import com.liulishuo.share.ShareLoginSDK;
import com.liulishuo.share.content.ShareContentWebPage;
import com.liulishuo.share.SsoShareManager;
import com.zzhoujay.richtext.RichText;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class LifeDetails extends BaseActivity implements NewsCallbackHolder.DataCallback {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rb_right)
    RadioButton rbRight;
    @BindView(R.id.txt_life_title)
    TextView txtLifeTitle;
    @BindView(R.id.txt_life_time)
    TextView txtLifeTime;
    @BindView(R.id.txt_life_see_num)
    TextView txtLifeSeeNum;
    @BindView(R.id.txt_life_mesage)
    TextView txtLifeMessage;
    @BindView(R.id.scrollView_life_details)
    MyScrollview scrollViewLifeDetails;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.txt_message)
    TextView txtMessage;
    @BindView(R.id.lin_message_info)
    LinearLayout linMessageInfo;
    @BindView(R.id.web_view)
    WebView webView;

    /**
     * Set by onSuccess and read by showNews only after NewsHandler receives code 200.
     */
    private JSONObject news;

    /**
     * Image passed in by the caller; it is used for both bitmaps of the shared web page.
     */
    private byte[] imageBytes;

    /**
     * Taken from the loaded article for the share link and the share record; it stays empty until
     * showNews reads it.
     */
    private String newsGuid = "";
    /**
     * Guid of the article to request, read from the id extra.
     */
    private String newsId = "";

    /**
     * Holds this activity weakly, so a late response does not keep it alive.
     */
    private NewsHandler handler = new NewsHandler(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_life_details;
    }

    @Override
    protected void initViews() {
        // The share button stays hidden until an article loads; NewsHandler shows it on code 200.
        rbRight.setVisibility(View.GONE);
        // Requires the launching intent to carry extras, with id and img.
        newsId = getIntent().getExtras().getString("id");
        imageBytes = getIntent().getExtras().getByteArray("img");
        showDialog();
        setupWebView();
        setupToolbar();
        loadNews();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setBlockNetworkImage(false);
        webView.setWebViewClient(new NewsWebViewClient());
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        // The bridge name must match window.imagelistner in the script that injectImageClick adds.
        webView.addJavascriptInterface(new ImageJsInterface(this), "imagelistner");
    }

    private void setupToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("详情");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        rbRight.setBackgroundResource(R.drawable.icon_write);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra left padding applies only on API 21 and 22; other versions keep the layout's
        // padding.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    /**
     * Also used as the tap-to-retry action on the error panel; the result arrives through
     * onSuccess or onFailure.
     */
    private void loadNews() {
        showDialog();
        FormBody request = new FormBody.Builder()
                .add("guid", newsId)
                .build();
        new BookRequest(this).send("http://www.booklend.example/Port/News/newsDetail", request);
    }

    @OnClick({R.id.lin_message_info, R.id.rb_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_right:
                showSharePopup();
                break;
            case R.id.lin_message_info:
                loadNews();
                break;
        }
    }


    @Override
    public void onSuccess(JSONObject data) {
        try {
            news = data.getJSONObject("news");
            Message message = new Message();
            message.what = 200;
            handler.sendMessage(message);
        } catch (JSONException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(400);
        }
    }

    @Override
    public void onFailure(String errorString) {
        Message message = new Message();
        // Only an error text that trims to 202 means no such article (400). Every other text is
        // treated as a network failure (404) with a refresh hint.
        if (errorString.trim().equals("202")) {
            message.what = 400;
        } else {
            message.what = 404;
        }
        handler.sendMessage(message);
    }

    //显示文章详情
    private void showNews() {
        try {
            txtLifeTitle.setText(news.optString("title"));
            txtLifeTime.setText(news.optString("add_time"));
            txtLifeSeeNum.setText(news.optString("click_num"));
            // The rich-text copy fills txtLifeMessage, whose text shareNews later cuts down for
            // the share summary.
            RichText.fromHtml(news.optString("content")).bind(this).into(txtLifeMessage);
            // The asset base URL lets the relative style.css in the prepended link tag load from
            // the app's assets.
            webView.loadDataWithBaseURL("file:///android_asset/",
                    "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />" + news.optString("content"),
                    "text/html", "utf-8", null);
            // getString throws if guid is missing; the catch then leaves newsGuid as it was, while
            // the other fields are already filled.
            newsGuid = news.getString("guid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //弹出分享框
    private void showSharePopup() {
        // Without a login, it starts the login flow instead of showing the popup.
        if (!LoginUtil.isLogin()) {
            LoginUtil.login(context);
        } else {
            // Dims the screen behind the popup; the dismiss listener and each button restore full
            // opacity.
            setWindowAlpha(0.3f);
            View popupView = LayoutInflater.from(getBaseContext()).inflate(R.layout.share_bottom_item, null);
            final PopupWindow popupWindow = new PopupWindow(popupView,
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The width set after constructing with WRAP_CONTENT makes the popup span the screen;
            // update applies it before the popup is shown at the bottom.
            popupWindow.setWidth(metrics.widthPixels);
            popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
            popupWindow.update();
            popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
            //微信好友
            popupView.findViewById(R.id.rb_weixin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWindowAlpha(1.0f);

                    popupWindow.dismiss();
                    showDialog();
                    // The loading dialog shown just above is dismissed here when the app is
                    // missing, or by the share listener otherwise.
                    if (!ShareLoginSDK.isWeiXinInstalled(context)) {
                        ToastUtil.show("你还未安装微信应用");
                        dismissDialog();
                    } else {
                        shareNews("WEIXIN_FRIEND");
                    }
                }
            });
            //微信朋友圈
            popupView.findViewById(R.id.rb_friends).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWindowAlpha(1.0f);
                    popupWindow.dismiss();
                    showDialog();
                    if (!ShareLoginSDK.isWeiXinInstalled(context)) {
                        ToastUtil.show("你还未安装微信应用");
                        dismissDialog();
                    } else {
                        shareNews("WEIXIN_FRIEND_ZONE");
                    }
                }
            });
            //新浪微博
            popupView.findViewById(R.id.rb_weibo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWindowAlpha(1.0f);

                    popupWindow.dismiss();
                    showDialog();
                    if (!ShareLoginSDK.isWeiBoInstalled(context)) {
                        ToastUtil.show("你还未安装微博应用");
                        dismissDialog();
                    } else {
                        shareNews("WEIBO_TIME_LINE");
                    }
                }
            });
            //QQ好友
            popupView.findViewById(R.id.rb_qq).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWindowAlpha(1.0f);
                    popupWindow.dismiss();
                    showDialog();
                    if (!ShareLoginSDK.isQQInstalled(context)) {
                        ToastUtil.show("你还未安装QQ应用");
                        dismissDialog();
                    } else {
                        shareNews("QQ_FRIEND");
                    }
                }
            });
            // Cancel only closes the popup and never shows the loading dialog.
            popupView.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setWindowAlpha(1.0f);
                    popupWindow.dismiss();
                }
            });
        }
    }

    /**
     * Changing alpha on the activity window's attributes fades the whole screen, not just one
     * view.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void shareNews(String spName) {
        // The summary is the first 50 characters of the displayed content, or all of it when
        // shorter; for example 120 characters give 50 and 30 give 30.
        String message = txtLifeMessage.getText().toString();
        // Title and summary come from the displayed views rather than the news JSON, and the page
        // link ends with newsGuid.
        SsoShareManager.share(this, spName, new ShareContentWebPage(txtLifeTitle.getText().toString(),
                        message.substring(0, Math.min(50, message.length())), "http://www.booklend.example/Home/Share/newsDetail/guid/" + newsGuid,
                        BitmapUtil.fromBytes(imageBytes),
                        BitmapUtil.fromBytes(imageBytes)),
                new SsoShareManager.ShareStateListener() {
                    @Override
                    public void onSuccess() {
                        super.onSuccess();
                        dismissDialog();
                        ToastUtil.show("分享成功");
                        // After a successful share, posts a record with the user id, token, type
                        // NEWS and the article guid; the response is only closed and failures are
                        // ignored.
                        FormBody request = new FormBody.Builder()
                                .add("guid", MyApplication.userId)
                                .add("type", "NEWS")
                                .add("other_guid", newsGuid)
                                .add("app_token", MyApplication.appToken)
                                .build();
                        HttpClient client = new HttpClient();
                        client.post("http://www.booklend.example/Port/UserInfo/shareSoreAdd", request, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {

                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                response.close();
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        dismissDialog();
                        ToastUtil.show("取消分享");
                    }

                    @Override
                    public void onError(String s) {
                        super.onError(s);
                        dismissDialog();
                        ToastUtil.show("分享失败");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
        // The view is hidden and emptied, and destroyWebView runs before destroy.
        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.removeAllViews();
            destroyWebView();
            webView.destroy();
        }
    }

    private class NewsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any link followed inside the page is handed to another app through ACTION_VIEW;
            // returning true stops the WebView from loading it itself.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Both scripts run only after loading finishes, because they look up img elements that
            // must exist by then.
            injectImageStyle();
            injectImageClick();
        }
    }

    private void injectImageStyle() {
        // Limits each image to the container width with proportional height, so wide images do not
        // overflow the screen.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img');" +
                " for(var i=0;i<objs.length;i++)  {" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    private void injectImageClick() {
        // Tapping an image calls the Java bridge's openImage with that image's src.
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                " for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()  " +
                "    {          window.imagelistner.openImage(this.src);      }  }" +
                "})()");
    }

    // Clears the static sConfigCallback held inside the WebView internals.
    public void destroyWebView() {
        // Below API 16 the field is reached through the types of WebView's mWebViewCore and
        // mBrowserFrame fields; from 16 on, BrowserFrame is looked up by name. A missing class or
        // field is caught, and the clearing is then simply skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Field sConfigCallbackField = WebView.class.getDeclaredField("mWebViewCore").getType().getDeclaredField("mBrowserFrame").getType().getDeclaredField("sConfigCallback");
                sConfigCallbackField.setAccessible(true);
                // For a static field the instance argument is null.
                sConfigCallbackField.set(null, null);
            } catch (NoSuchFieldException e) {
            } catch (IllegalAccessException e) {
            }
        } else {
            try {
                Class<?> browserFrameClazz = Class.forName("android.webkit.BrowserFrame");
                Field sConfigCallbackField = browserFrameClazz.getDeclaredField("sConfigCallback");
                if (sConfigCallbackField != null) {
                    sConfigCallbackField.setAccessible(true);
                    sConfigCallbackField.set(null, null);
                }
            } catch (NoSuchFieldException e) {
            } catch (ClassNotFoundException e) {
            } catch (IllegalAccessException e) {
            }
        }
    }

    private static class NewsHandler extends Handler {
        private WeakReference<LifeDetails> detailsRef;

        NewsHandler(LifeDetails details) {
            detailsRef = new WeakReference<>(details);
        }

        @Override
        public void handleMessage(Message msg) {
            LifeDetails details = detailsRef.get();
            if (details == null || details.isFinishing())
                return;
            // Each status first dismisses the loading dialog that loadNews started.
            details.dismissDialog();
            switch (msg.what) {
                case 200:
                    MyApplication.lifeArticleRead = true;
                    // On success the error panel gives way to the scroll view, and the share
                    // button becomes visible.
                    details.scrollViewLifeDetails.setVisibility(View.VISIBLE);
                    details.linMessageInfo.setVisibility(View.GONE);
                    details.rbRight.setVisibility(View.VISIBLE);
                    details.showNews();
                    break;
                case 400:
                    // Both error codes show the tappable error panel, which calls loadNews again;
                    // they differ only in image and text.
                    details.linMessageInfo.setVisibility(View.VISIBLE);
                    details.imgMessage.setImageResource(R.mipmap.error_data);
                    details.txtMessage.setText("暂无相关文章详情");
                    break;
                case 404:
                    details.linMessageInfo.setVisibility(View.VISIBLE);
                    details.imgMessage.setImageResource(R.mipmap.error_net);
                    details.txtMessage.setText("网络连接失败，点击刷新");
                    break;
            }

        }
    }

    private class ImageJsInterface {
        LifeDetails activity;

        ImageJsInterface(LifeDetails activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void openImage(String imgURL) {
            // The URL is added to the app-wide list before the viewer opens; the list is not
            // cleared here, so repeated taps add more entries.
            MyApplication.pictureUrls.add(imgURL);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, ViewPagerActivity.class);
                    intent.putExtra("type", "life");
                    ActivityUtils.startActivity(LifeDetails.this, intent);
                }
            });
        }
    }

}
