/*
 * Fills CitySelectorActivity's view fields from the given root view, attaches the click handler
 * for country_selector, and reverses all of it in unbind. The constructor must run after the
 * activity's layout is in place, because each lookup is required and fails when its id is absent.
 * unbind then nulls every field it filled and detaches the listener, so it pairs with exactly one
 * constructor call.
 */
package com.rallemex.sharebooks.module.near;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.util.cityselector.indexbar.widget.IndexBar;
import com.rallemex.sharebooks.util.cityselector.widget.ClearEditText;
import com.rallemex.sharebooks.R;

/**
 * Binds the activity's views, and routes clicks on country_selector to onClick, which calls
 * switchPanel("YES").
 */
public class CitySelectorActivity_ViewBinding<T extends CitySelectorActivity> implements Unbinder {
    /**
     * Holds the activity whose fields are filled; it stays non-null from construction until the
     * end of unbind.
     */
    protected T target;

    private View countrySelectorView;


    @UiThread
    public CitySelectorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup casts the found view to the field's type, and the quoted text only names the
        // field in the exception raised when the id is missing or the type does not match.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.recSelectorCity = Utils.findRequiredViewAsType(source, R.id.rec_selector_city, "field 'recSelectorCity'", RecyclerView.class);
        target.indexBar = Utils.findRequiredViewAsType(source, R.id.index_bar, "field 'indexBar'", IndexBar.class);
        target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
        target.editQueryCity = Utils.findRequiredViewAsType(source, R.id.edit_query_city, "field 'editQueryCity'", ClearEditText.class);

        target.linDist = Utils.findRequiredViewAsType(source, R.id.lin_dist, "field 'linDist'", LinearLayout.class);
        target.recSelectorDist = Utils.findRequiredViewAsType(source, R.id.rec_selector_dist, "field 'recSelectorDist'", RecyclerView.class);
        // country_selector is looked up once and serves both as the rabSelectorDist field and as
        // the click source, which is why its description names both.
        View view;
        // The view is kept in countrySelectorView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.country_selector, "field 'rabSelectorDist' and method 'onClick'");
        target.rabSelectorDist = Utils.castView(view, R.id.country_selector, "field 'rabSelectorDist'", RadioButton.class);
        countrySelectorView = view;
        // Clicks go through DebouncingOnClickListener, which drops a second click that arrives
        // before the first has been handled, so a fast double tap toggles switchPanel only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The same fields the constructor filled are nulled here, so activity code that reaches
        // them after unbind gets null.
        target.toolbarTitle = null;
        target.rbRight = null;
        target.toolBar = null;
        target.txtAddress = null;
        target.recSelectorCity = null;
        target.indexBar = null;
        target.tvSideBarHint = null;
        target.editQueryCity = null;


        target.linDist = null;
        target.recSelectorDist = null;
        target.rabSelectorDist = null;

        // The listener is removed here so the view no longer references the activity after
        // unbinding.
        countrySelectorView.setOnClickListener(null);
        countrySelectorView = null;


        this.target = null;
    }
}
