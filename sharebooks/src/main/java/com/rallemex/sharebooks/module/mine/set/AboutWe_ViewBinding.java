/*
 * Wires AboutWe's views and click handlers for ButterKnife. The constructor looks up each required
 * view in source, casts it into the activity's fields, and attaches debounced listeners to the
 * version and rule views, both calling onClick(View). unbind clears those fields and listeners and
 * drops the target; a second call throws IllegalStateException.
 */
package com.rallemex.sharebooks.module.mine.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class AboutWe_ViewBinding<T extends AboutWe> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listeners after the activity's fields have been cleared.
     */
    private View appCodeView;
    private View ruleView;

    @UiThread
    public AboutWe_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        // The version view is both a bound field and a click target, so it is found once as a
        // plain View and then cast.
        View view = Utils.findRequiredView(source, R.id.txt_app_code, "field 'txtAppCode' and method 'onClick'");
        target.txtAppCode = Utils.castView(view, R.id.txt_app_code, "field 'txtAppCode'", TextView.class);
        appCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.info = Utils.findRequiredViewAsType(source, R.id.txt_about_info, "field 'info'", TextView.class);
        // The rule view has no field, only the click handler.
        view = Utils.findRequiredView(source, R.id.txt_rule, "method 'onClick'");
        ruleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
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
        target.txtAppCode = null;
        target.info = null;

        appCodeView.setOnClickListener(null);
        appCodeView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;

        this.target = null;
    }
}
