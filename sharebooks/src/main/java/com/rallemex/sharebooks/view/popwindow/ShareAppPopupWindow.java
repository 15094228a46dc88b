/*
 * Bottom sheet of share targets that turns each button into a numeric code for a listener, which
 * is set after construction through setOnClickListener. Click handling is registered once, when
 * the content view is built. Every click, cancel included, dismisses the sheet.
 */
package com.rallemex.sharebooks.view.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.common.callback.CallBack;
import com.rallemex.sharebooks.util.RxViewUtils;

/***
 * 文件作用描述：分享APP的控件
 */
public class ShareAppPopupWindow extends BasePopupWindow implements RxViewUtils.RxViewOnClickListener {
    private Activity mActivity;
    private CallBack mOnClickListener;

    public ShareAppPopupWindow(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected View getPopupContentView(Activity activity) {
        View view = mInflater.inflate(R.layout.view_share_app_popup, null);
        RxViewUtils.throttleFirstClick(view, this, R.id.rb_weixin, R.id.rb_friends, R.id.rb_qq, R.id.txt_cancel, R.id.rb_wb);
        return view;
    }

    public void setOnClickListener(CallBack listener) {
        mOnClickListener = listener;
    }


    @Override
    public void onClick(View view) {
        // Codes are rb_weixin 1, rb_friends 2, rb_qq 3 and rb_wb 4, and txt_cancel reports
        // nothing. With no listener set, every target just closes the sheet.
        switch (view.getId()) {
            case R.id.rb_weixin:
                if (mOnClickListener != null) mOnClickListener.doNext(1);
                break;

            case R.id.rb_friends:
                if (mOnClickListener != null) mOnClickListener.doNext(2);
                break;

            case R.id.rb_qq:
                if (mOnClickListener != null) mOnClickListener.doNext(3);
                break;
            case R.id.rb_wb:
                if (mOnClickListener != null) mOnClickListener.doNext(4);
                break;
            case R.id.txt_cancel:
                break;
        }

        dismiss();
    }

    public void show() {
        if (isShowing()) return;
        // Anchored at the bottom of the decor view of the activity kept in this class's own field
        // from the constructor.
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
