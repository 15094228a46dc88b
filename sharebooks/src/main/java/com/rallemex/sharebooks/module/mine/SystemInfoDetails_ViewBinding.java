/*
 * Connects the five view fields of a SystemInfoDetails to views found in a source view, and clears
 * them again in unbind. The constructor fails with the quoted field description when a required
 * view is missing or has the wrong type. unbind nulls the fields and may run only once.
 */
package com.rallemex.sharebooks.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class SystemInfoDetails_ViewBinding<T extends SystemInfoDetails> implements Unbinder {
    protected T target;

    @UiThread
    public SystemInfoDetails_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.imgMsg = Utils.findRequiredViewAsType(source, R.id.img_msg, "field 'imgMsg'", ImageView.class);
        target.txtSystemInfo = Utils.findRequiredViewAsType(source, R.id.txt_system_info, "field 'txtSystemInfo'", TextView.class);
        target.txtSystemTime = Utils.findRequiredViewAsType(source, R.id.txt_system_time, "field 'txtSystemTime'", TextView.class);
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
        target.imgMsg = null;
        target.txtSystemInfo = null;
        target.txtSystemTime = null;
        // Clearing target is what makes a second unbind throw.
        this.target = null;
    }
}
