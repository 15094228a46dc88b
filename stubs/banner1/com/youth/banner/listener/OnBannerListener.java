// Stand-in for youth banner 1.4.x: not served by any registry here; only what the sharebooks app
// calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
