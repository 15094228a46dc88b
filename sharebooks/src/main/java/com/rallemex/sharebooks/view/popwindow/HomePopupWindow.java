/*
 * Shows a centred popup holding one image from a server URL, and only after the preload reports
 * result 0. Tapping the image reports 0 to the optional callback and closes the popup.
 * getPopupContentView creates imgview, so it must have run before the preload callback uses it.
 */
package com.rallemex.sharebooks.view.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.common.callback.CallBack;
import com.rallemex.sharebooks.http.ServerSettingKt;
import com.rallemex.sharebooks.util.Glide.GlideUtils;

public class HomePopupWindow extends BasePopupWindow {
    View view;
    private final CallBack callBack;
    private final String url;

    private ImageView imgview;


    public HomePopupWindow(Activity activity, String url, CallBack callBack) {
        super(activity, false, false);
        // The raw url is resolved through serverUrl once here, so the preload and the later load
        // use the same address.
        this.url = ServerSettingKt.serverUrl(url);
        this.callBack = callBack;
    }


    @Override
    protected View getPopupContentView(Activity activity) {
        view = mInflater.inflate(R.layout.view_pop_window_home, null);
        imgview = view.findViewById(R.id.image);
        return view;
    }


    public void show() {
        if (isShowing()) return;
        // Only show the popup once the image has been preloaded successfully
        GlideUtils.preload(mActivity, url, result -> {
            // Any non-zero result leaves the popup hidden and does not retry.
            if (result == 0) {
                GlideUtils.loadImageOfFitCenter(mActivity, url, imgview);

                imgview.setOnClickListener(view -> {
                    if (callBack != null) callBack.doNext(0);
                    dismiss();
                });
                showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            }
        });
    }

}
