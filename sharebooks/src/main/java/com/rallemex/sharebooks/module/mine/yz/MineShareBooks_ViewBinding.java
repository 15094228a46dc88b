/*
 * Connects MineShareBooks' annotated fields and its click handler to views in the inflated layout,
 * and later undoes that connection. The constructor looks up each required view by id. If a view
 * is missing or has the wrong type, the lookup fails and the error names the field or method from
 * the description string. Both radio buttons forward clicks to the activity's single onClick,
 * which tells them apart by view id. unbind clears the fields and listeners and may be called only
 * once.
 */
package com.rallemex.sharebooks.module.mine.yz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.view.NoScrollViewPager;

public class MineShareBooks_ViewBinding<T extends MineShareBooks> implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as cleared.
     */
    protected T target;

    /**
     * The button views are kept so that unbind can detach their listeners.
     */
    private View rbBorrowView;
    private View rbShareView;

    @UiThread
    public MineShareBooks_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.viewPagerShare = Utils.findRequiredViewAsType(source, R.id.view_pager_share, "field 'viewPagerShare'", NoScrollViewPager.class);

        rbBorrowView = Utils.findRequiredView(source, R.id.rb_borrow, "method 'onClick'");
        // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
        rbBorrowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        rbShareView = Utils.findRequiredView(source, R.id.rb_share, "method 'onClick'");
        rbShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.toolBar = null;
        target.viewPagerShare = null;

        // Detaching the listeners stops the buttons from holding references to this binding and
        // its target.
        rbBorrowView.setOnClickListener(null);
        rbBorrowView = null;
        rbShareView.setOnClickListener(null);
        rbShareView = null;

        this.target = null;
    }
}
