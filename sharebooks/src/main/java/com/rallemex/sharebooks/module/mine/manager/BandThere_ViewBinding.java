/*
 * Connects BandThere's view fields and click handler to its inflated layout, and later disconnects
 * them. The constructor looks up each view by id in source, throws when a required view is missing
 * or of the wrong type, and stores it in the activity's field. It also attaches a debouncing
 * listener that forwards to BandThere.onClick on each of the seven clickable views. Those seven
 * views are kept here so that unbind can detach their listeners. unbind may be called only once.
 */
package com.rallemex.sharebooks.module.mine.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;

/**
 * target is non-null from construction until unbind clears it, which is how a second unbind call
 * is detected.
 */
public class BandThere_ViewBinding<T extends BandThere> implements Unbinder {
    protected T target;

    /**
     * These are held only so unbind can remove their listeners; every other view is reached
     * through target's fields.
     */
    private View rbQqView;
    private View rbWxView;
    private View rbWbView;
    private View linMessageInfoView;
    private View linBangQqView;
    private View linBangWeixinView;
    private View linBangWeiboView;

    @UiThread
    public BandThere_ViewBinding(final T target, View source) {
        this.target = target;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.txtBangQq = Utils.findRequiredViewAsType(source, R.id.txt_bang_qq, "field 'txtBangQq'", TextView.class);
        // rb_qq is both a bound field and a click source, so it is looked up once untyped, cast
        // for the field, and then given the listener. rb_wx, rb_wb and lin_message_info follow the
        // same pattern.
        View rbQq = Utils.findRequiredView(source, R.id.rb_qq, "field 'rbQq' and method 'onClick'");
        target.rbQq = Utils.castView(rbQq, R.id.rb_qq, "field 'rbQq'", RadioButton.class);
        rbQqView = rbQq;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // BandThere.onClick once.
        rbQq.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtBangWx = Utils.findRequiredViewAsType(source, R.id.txt_bang_wx, "field 'txtBangWx'", TextView.class);
        View rbWx = Utils.findRequiredView(source, R.id.rb_wx, "field 'rbWx' and method 'onClick'");
        target.rbWx = Utils.castView(rbWx, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
        rbWxView = rbWx;
        rbWx.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtBangWb = Utils.findRequiredViewAsType(source, R.id.txt_bang_wb, "field 'txtBangWb'", TextView.class);
        View rbWb = Utils.findRequiredView(source, R.id.rb_wb, "field 'rbWb' and method 'onClick'");
        target.rbWb = Utils.castView(rbWb, R.id.rb_wb, "field 'rbWb'", RadioButton.class);
        rbWbView = rbWb;
        rbWb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.linBang = Utils.findRequiredViewAsType(source, R.id.lin_bang, "field 'linBang'", LinearLayout.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
        View linMessageInfo = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linMessageInfo' and method 'onClick'");
        target.linMessageInfo = Utils.castView(linMessageInfo, R.id.lin_message_info, "field 'linMessageInfo'", LinearLayout.class);
        linMessageInfoView = linMessageInfo;
        linMessageInfo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.swipeRefreshBand = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_band, "field 'swipeRefreshBand'", AutoSwipeRefreshLayout.class);

        // The three row layouts are click sources only and have no field in BandThere, so only the
        // listener is attached and the view is kept here.
        linBangQqView = Utils.findRequiredView(source, R.id.lin_bang_qq, "method 'onClick'");
        linBangQqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        linBangWeixinView = Utils.findRequiredView(source, R.id.lin_bang_weixin, "method 'onClick'");
        linBangWeixinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        linBangWeiboView = Utils.findRequiredView(source, R.id.lin_bang_weibo, "method 'onClick'");
        linBangWeiboView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.toolbarTitle = null;
        target.toolBar = null;
        target.txtBangQq = null;
        target.rbQq = null;
        target.txtBangWx = null;
        target.rbWx = null;
        target.txtBangWb = null;
        target.rbWb = null;
        target.linBang = null;
        target.txtMessage = null;
        target.linMessageInfo = null;
        target.swipeRefreshBand = null;

        rbQqView.setOnClickListener(null);
        rbQqView = null;
        rbWxView.setOnClickListener(null);
        rbWxView = null;
        rbWbView.setOnClickListener(null);
        rbWbView = null;
        linMessageInfoView.setOnClickListener(null);
        linMessageInfoView = null;
        linBangQqView.setOnClickListener(null);
        linBangQqView = null;
        linBangWeixinView.setOnClickListener(null);
        linBangWeixinView = null;
        linBangWeiboView.setOnClickListener(null);
        linBangWeiboView = null;
        this.target = null;
    }
}
