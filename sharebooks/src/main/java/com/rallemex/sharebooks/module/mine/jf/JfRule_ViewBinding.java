/*
 * Binds the views of JfRule to its fields and sends clicks on the message panel to its no-argument
 * onClick, which reruns the rule request. The constructor must run on the UI thread with the
 * inflated layout. unbind nulls all eight bound fields, removes the panel's listener, and throws
 * if called again.
 */
package com.rallemex.sharebooks.module.mine.jf;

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

public class JfRule_ViewBinding<T extends JfRule> implements Unbinder {
    protected T target;

    private View linMessageInfoView;

    @UiThread
    public JfRule_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.txtGetScore = Utils.findRequiredViewAsType(source, R.id.txt_get_score, "field 'txtGetScore'", TextView.class);
        target.txtLoseScore = Utils.findRequiredViewAsType(source, R.id.txt_lose_score, "field 'txtLoseScore'", TextView.class);
        target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
        // The panel is looked up once and cast to LinearLayout; the raw view is kept so its
        // listener can be removed later.
        View view = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linMessageInfo' and method 'onClick'");
        target.linMessageInfo = Utils.castView(view, R.id.lin_message_info, "field 'linMessageInfo'", LinearLayout.class);
        linMessageInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // A tap on the panel reaches target.onClick, and the debouncing listener drops
                // clicks that follow too closely.
                target.onClick();
            }
        });
        // linRule is bound after the listener is set and has no click handling; it is only shown
        // or hidden by the activity.
        target.linRule = Utils.findRequiredViewAsType(source, R.id.lin_rule, "field 'linRule'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a binding that is already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.toolBar = null;
        target.txtGetScore = null;
        target.txtLoseScore = null;
        target.imgMessage = null;
        target.txtMessage = null;
        target.linMessageInfo = null;
        target.linRule = null;

        // The listener is removed through the stored view because target.linMessageInfo has
        // already been nulled above.
        linMessageInfoView.setOnClickListener(null);
        linMessageInfoView = null;

        this.target = null;
    }
}
