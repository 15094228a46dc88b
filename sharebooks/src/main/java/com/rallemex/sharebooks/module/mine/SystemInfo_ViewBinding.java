/*
 * Connects the eight view fields of a SystemInfo to views in a source view and routes clicks on
 * the clear-all button and the empty-state panel to SystemInfo.onClick. The constructor fails with
 * the quoted description when a required view is missing or has the wrong type. unbind nulls the
 * fields, removes both click listeners and may run only once.
 */
package com.rallemex.sharebooks.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class SystemInfo_ViewBinding<T extends SystemInfo> implements Unbinder {

    protected T target;

    /**
     * Kept only so unbind can remove the click listeners set in the constructor.
     */
    private View rbRightView;
    private View linMessageInfoView;

    @UiThread
    public SystemInfo_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // Looked up as a plain view first because the same view serves both the field and the
        // click handler.
        View view = Utils.findRequiredView(source, R.id.rb_right, "field 'rbRight' and method 'onClick'");
        target.rbRight = Utils.castView(view, R.id.rb_right, "field 'rbRight'", RadioButton.class);

        rbRightView = view;
        // The debouncing listener drops a click that follows another too quickly, so a double tap
        // does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.recSystemInfo = Utils.findRequiredViewAsType(source, R.id.rec_system_info, "field 'recSystemInfo'", LuRecyclerView.class);
        target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);

        View view2 = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linMessageInfo' and method 'onClick'");
        target.linMessageInfo = Utils.castView(view2, R.id.lin_message_info, "field 'linMessageInfo'", LinearLayout.class);

        linMessageInfoView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.swipSystemInfo = Utils.findRequiredViewAsType(source, R.id.swip_system_info, "field 'swipSystemInfo'", AutoSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.toolbarTitle = null;
        target.rbRight = null;
        target.toolBar = null;
        target.recSystemInfo = null;
        target.imgMessage = null;
        target.txtMessage = null;
        target.linMessageInfo = null;
        target.swipSystemInfo = null;

        // Removing the listeners stops the views from calling into the unbound activity.
        rbRightView.setOnClickListener(null);
        rbRightView = null;
        linMessageInfoView.setOnClickListener(null);
        linMessageInfoView = null;

        this.target = null;
    }
}
