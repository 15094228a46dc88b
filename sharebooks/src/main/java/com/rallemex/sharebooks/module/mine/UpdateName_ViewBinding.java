/*
 * Binds the views of an UpdateName screen to its fields and sends clicks on two of them to its
 * onClick(View), then undoes all of it in unbind. The constructor needs the inflated view tree and
 * runs on the UI thread. unbind clears the field references and both listeners, and it may run
 * only once.
 */
package com.rallemex.sharebooks.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class UpdateName_ViewBinding<T extends UpdateName> implements Unbinder {
    protected T target;

    /**
     * The raw views are kept here so that unbind can detach their listeners after the target's
     * typed fields have been nulled.
     */
    private View rbRightView;
    private View imgDeleteView;

    @UiThread
    public UpdateName_ViewBinding(T target, View source) {
        this.target = target;

        View view;
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // The description string is used in the error raised when the id is missing from the
        // source tree, so a layout change fails at bind time and not later.
        view = Utils.findRequiredView(source, R.id.rb_right, "field 'rbRight' and method 'onClick'");
        target.rbRight = Utils.castView(view, R.id.rb_right, "field 'rbRight'", RadioButton.class);
        rbRightView = view;
        // Both listeners pass the clicked view through, so target.onClick can tell the radio
        // button and the delete image apart by id. The debouncing base drops clicks that follow
        // too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.editUpdateName = Utils.findRequiredViewAsType(source, R.id.edit_update_name, "field 'editUpdateName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
        target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
        imgDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target marks a binding that has already been cleared, so a second unbind throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.rbRight = null;
        target.toolBar = null;
        target.editUpdateName = null;
        target.imgDelete = null;

        // Listeners are removed from the stored views so the anonymous classes, which capture
        // target, no longer keep it reachable.
        rbRightView.setOnClickListener(null);
        rbRightView = null;
        imgDeleteView.setOnClickListener(null);
        imgDeleteView = null;

        this.target = null;
    }
}
