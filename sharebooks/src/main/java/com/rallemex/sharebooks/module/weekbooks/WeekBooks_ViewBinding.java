/*
 * Connects a WeekBooks instance to its layout. Each bound field is found by id and cast, and the
 * message panel, stored as linNoBooks, forwards taps to the activity's no-argument onClick. unbind
 * clears the fields and that listener, and it can run only once.
 */
package com.rallemex.sharebooks.module.weekbooks;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class WeekBooks_ViewBinding<T extends WeekBooks> implements Unbinder {
    protected T target;
    /**
     * Saved so unbind can remove the listener after the target's linNoBooks field has been nulled.
     */
    private View linNoBooksView;

    @UiThread
    public WeekBooks_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        // The lookup throws if the view with this id is not a LuRecyclerView, so the layout must
        // declare it with that type.
        target.recWeekBooks = Utils.findRequiredViewAsType(source, R.id.rec_week_books, "field 'recWeekBooks'", LuRecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'refreshLayout'", AutoSwipeRefreshLayout.class);
        // The panel is both a field and a click source, so it is found once and then cast for the
        // field.
        View view = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linNoBooks' and method 'onClick'");
        target.linNoBooks = Utils.castView(view, R.id.lin_message_info, "field 'linNoBooks'", LinearLayout.class);
        linNoBooksView = view;
        // Debounced, so repeat taps in quick succession start a single refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.toolBar = null;
        target.recWeekBooks = null;
        target.refreshLayout = null;
        target.linNoBooks = null;
        target.imgMessage = null;
        target.txtMessage = null;

        linNoBooksView.setOnClickListener(null);
        linNoBooksView = null;

        this.target = null;
    }
}
