/*
 * Bottom popup offering the baidu, gaode and quxiao buttons. A click passes that button's view id
 * to the optional callback and then always dismisses the popup.
 */
package com.rallemex.sharebooks.view.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.common.callback.CallBack;
import com.rallemex.sharebooks.util.RxViewUtils;

public class SelectMapPopupWindow extends BasePopupWindow implements RxViewUtils.RxViewOnClickListener {
    private View view;
    private final CallBack callBack;

    public SelectMapPopupWindow(Activity activity, CallBack callBack) {
        super(activity, true, false);
        this.callBack = callBack;
    }

    @Override
    protected View getPopupContentView(Activity activity) {
        view = mInflater.inflate(R.layout.view_select_map_popup, null);
        return view;
    }


    public void show() {
        if (isShowing()) return;

        // Handlers are attached in show rather than at inflation, and again on every show that
        // finds the popup closed. view must already have been set by getPopupContentView.
        RxViewUtils.throttleFirstClick(view, this, R.id.baidu, R.id.gaode, R.id.quxiao);

        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        if (callBack != null) callBack.doNext(view.getId());
        dismiss();
    }
}
