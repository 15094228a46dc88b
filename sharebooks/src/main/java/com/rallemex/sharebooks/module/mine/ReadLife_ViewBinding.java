/*
 * Connects ReadLife to its layout. The constructor finds each view by id and stores it in the
 * activity's fields, failing if a required view is missing or has the wrong type, and attaches the
 * tap handler on the message area. unbind reverses all of this and may run only once.
 */
package com.rallemex.sharebooks.module.mine;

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

public class ReadLife_ViewBinding<T extends ReadLife> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View viewLinMessageInfo;

    @UiThread
    public ReadLife_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.recMineJoinLife = Utils.findRequiredViewAsType(source, R.id.rec_mine_join_life, "field 'recMineJoinLife'", LuRecyclerView.class);
        target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linMessageInfo' and method 'onClick'");
        target.linMessageInfo = Utils.castView(view, R.id.lin_message_info, "field 'linMessageInfo'", LinearLayout.class);
        viewLinMessageInfo = view;
        // Debounced so that rapid repeat taps do not call onClick several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.swipActivity = Utils.findRequiredViewAsType(source, R.id.swip_activity, "field 'swipActivity'", AutoSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.toolBar = null;
        target.recMineJoinLife = null;
        target.imgMessage = null;
        target.txtMessage = null;
        target.linMessageInfo = null;
        target.swipActivity = null;

        viewLinMessageInfo.setOnClickListener(null);
        viewLinMessageInfo = null;

        this.target = null;
    }
}
