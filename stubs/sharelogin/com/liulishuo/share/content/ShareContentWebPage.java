// Stand-in for ShareLoginLib (com.liulishuo.share): the library is not served by any registry
// here. A web page to share: title, summary and link (its images go to no platform here).
package com.liulishuo.share.content;

import android.graphics.Bitmap;

public class ShareContentWebPage implements ShareContent {
    private final String title;
    private final String summary;
    private final String url;

    public ShareContentWebPage(String title, String summary, String url, Bitmap thumbBmp, Bitmap largeBmp) {
        this.title = title;
        this.summary = summary;
        this.url = url;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSummary() {
        return summary;
    }

    @Override
    public String getURL() {
        return url;
    }
}
