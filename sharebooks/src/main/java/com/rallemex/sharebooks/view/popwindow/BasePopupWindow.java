/*
 * Base for the app's popups. The constructor inflates the subclass's content view via the abstract
 * getPopupContentView, sizes the window either to fill its parent or to the view's measured size,
 * and makes it focusable and dismissible by outside touch. Showing dims the host activity's window
 * and dismiss undoes that, so subclasses get the dimming whenever they show through showAtLocation
 * or showAsDropDown.
 */
package com.rallemex.sharebooks.view.popwindow;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

    /**
     * 背影透明度
     */
    protected static final float DEFAULT_ALPHA = 0.6f;

    /**
     * Dim level applied by both show overrides; dismiss resets the window to 1.0.
     */
    private float alpha = DEFAULT_ALPHA;

    /**
     * LayoutInflater
     */
    protected LayoutInflater mInflater;

    /**
     * Activity
     */
    protected Activity mActivity;

    /**
     * 是否显示背景透明度
     */
    private final boolean isShowBackAlpha;

    public BasePopupWindow(Activity activity) {
        // Defaults are: inflate now, dim on show, full width and wrap-content height.
        this(activity, true, true, true, false);
    }

    public BasePopupWindow(Activity activity, boolean isInflate, boolean isShowBackAlpha, boolean isWidthMatch, boolean isHeightMatch) {
        super(activity);
        this.mActivity = activity;
        this.isShowBackAlpha = isShowBackAlpha;

        this.mInflater = LayoutInflater.from(activity);

        // With isInflate false no content view is set here, so a subclass must inflate one itself
        // before showing.
        if (isInflate) inflate(isWidthMatch, isHeightMatch);

        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    public BasePopupWindow(Activity activity, boolean isMatchWidth, boolean isMatchHeight) {
        this(activity, true, true, isMatchWidth, isMatchHeight);
    }

    public void backgroundAlpha(Activity context, float bgAlpha) {
        // Returns without touching the window when dimming is off, which also makes the alpha
        // reset in dismiss a no-op.
        if (!isShowBackAlpha) return;

        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        backgroundAlpha(mActivity, alpha);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        backgroundAlpha(mActivity, alpha);
    }

    protected void inflaterContentView(Activity context, boolean isWidthMatch, boolean isHeightMatch) {
        // 设置PopupWindow的View
        View view = getPopupContentView(context);
        setContentView(view);
        // A measure spec of 0 is UNSPECIFIED, so this yields the view's wrap-content size. That
        // size is used for any dimension not set to match the parent.
        view.measure(0, 0);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (isWidthMatch)
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        else
            this.setWidth(width);
        if (isHeightMatch)
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        else {
            this.setHeight(height);
        }
    }

    /**
     * 实例化View
     *
     * @param isWidthMatch  宽度是否填满父容器
     * @param isHeightMatch 高度是否填满父容器
     */
    protected void inflate(boolean isWidthMatch, boolean isHeightMatch) {
        inflaterContentView(mActivity, isWidthMatch, isHeightMatch);
    }

    /**
     * 获得PopupWindow的View
     */
    protected abstract View getPopupContentView(Activity context);

    @Override
    public void dismiss() {
        super.dismiss();
        backgroundAlpha(mActivity, 1.0f);
        // The dim flag is cleared even when dimming is off.
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
