package com.rallemex.libs.util;

import android.webkit.WebChromeClient;

/**
 * The WebChromeClient screens extend for their progress bars and full-screen video.
 */
public class BaseWebChromeClient extends WebChromeClient {
}
