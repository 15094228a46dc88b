/*
 * Wires FaceQuestion's views for ButterKnife. The constructor looks up each required view in
 * source, assigns it to the activity's field, and attaches a debounced listener to the message
 * panel that calls the no-argument onClick. unbind nulls every bound field, removes that listener
 * and drops the target; a second call throws IllegalStateException.
 */
package com.rallemex.sharebooks.module.mine.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class FaceQuestion_ViewBinding<T extends FaceQuestion> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can detach the click listener after linMessageInfo has been cleared.
     */
    private View messageView;

    @UiThread
    public FaceQuestion_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.recQuestion = Utils.findRequiredViewAsType(source, R.id.rec_question, "field 'recQuestion'", RecyclerView.class);
        target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
        // Looked up once as a plain View because it is both a field and the click target; the cast
        // into the field follows.
        View view = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linMessageInfo' and method 'onClick'");
        target.linMessageInfo = Utils.castView(view, R.id.lin_message_info, "field 'linMessageInfo'", LinearLayout.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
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
        target.recQuestion = null;
        target.imgMessage = null;
        target.txtMessage = null;
        target.linMessageInfo = null;

        // The listener is removed through the saved view, because the activity's field was already
        // set to null above.
        messageView.setOnClickListener(null);
        messageView = null;

        this.target = null;
    }
}
