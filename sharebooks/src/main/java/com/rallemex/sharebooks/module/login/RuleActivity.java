/*
 * Shows the user agreement page in a WebView under a toolbar titled 用户协议. initViews sets up the
 * toolbar first and then the WebView. The chrome client drives the progress bar, and when the page
 * asks for full-screen content it swaps the WebView for mVideoContainer, keeping the callback in
 * customViewCallback. When the page has history, the back key leaves full-screen content or goes
 * back one page; without history it closes the screen.
 */
package com.rallemex.sharebooks.module.login;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.rallemex.libs.util.BaseWebChromeClient;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.module.base.BaseActivity;

public class RuleActivity extends BaseActivity {

    @BindView(R.id.tool_bar) Toolbar toolBar;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.myProgressBar) ProgressBar progressBar;
    @BindView(R.id.digital_webView) WebView webView;
    @BindView(R.id.video_fullView) FrameLayout mVideoContainer;

    /**
     * Non-null only while full-screen content is shown. onHideCustomView and onKeyDown both notify
     * it and then reset it to null.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    protected void initViews() {
        setupToolbar();
        setupWebView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rule;
    }

    /**
     * 设置ToolBar
     */
    private void setupToolbar() {
        toolBar.setTitle("");
        toolbarTitle.setText("用户协议");
        toolBar.setNavigationIcon(R.mipmap.icon_back);
        setSupportActionBar(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //针对 API 21、22 调整导航图标的左边距
        if (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22) {
            // Adds a 36 px left padding, but only on those two API levels.
            toolBar.setPadding(36, 0, 0, 0);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are on, file access is off, and built-in zoom controls are
        // enabled.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setBlockNetworkImage(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl("http://www.api.example/Port/Text/userProtocol");
        webView.setWebViewClient(new RuleWebViewClient());
        webView.setWebChromeClient(new BaseWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Example: a value of 40 makes the bar visible at 40, and 100 hides it.
                if(newProgress == 100) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (progressBar != null) {
                        if (progressBar.getVisibility() == View.GONE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                webView.setVisibility(View.GONE);
                mVideoContainer.setVisibility(View.VISIBLE);
                // The full-screen view goes in at index 0 of the container, which is made visible
                // while the WebView is hidden.
                mVideoContainer.addView(view, 0);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                // Notifies the WebView only once; the callback is cleared so that onKeyDown will
                // not notify it again.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
                webView.setVisibility(View.VISIBLE);
                mVideoContainer.removeAllViews();
                mVideoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the page has history, back either leaves full-screen content, mirroring
        // onHideCustomView, or goes back one page. In both cases the key is consumed.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
                webView.setVisibility(View.VISIBLE);
                mVideoContainer.removeAllViews();
                mVideoContainer.setVisibility(View.GONE);
            } else {
                webView.goBack(); //goBack()表示返回WebView的上一页面
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        // Any other key, and back after finish(), returns false without calling super.
        return false;
    }

    private class RuleWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link loads in this same WebView. Returning true skips the WebView's default
            // handling of the URL.
            view.loadUrl(url);
            return true;
        }
    }
}
