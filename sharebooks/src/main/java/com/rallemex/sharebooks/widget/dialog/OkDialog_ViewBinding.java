/*
 * Connects OkDialog's four annotated view fields to the views in its layout when ButterKnife.bind
 * runs, and clears them again on unbind.
 */
package com.rallemex.sharebooks.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class OkDialog_ViewBinding<T extends OkDialog> implements Unbinder {
  protected T target;

  @UiThread
  public OkDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view has another type.
    target.workDoneInfo = Utils.findRequiredViewAsType(source, R.id.work_done_info, "field 'workDoneInfo'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.dialogClose = Utils.findRequiredViewAsType(source, R.id.dialog_close, "field 'dialogClose'", ImageView.class);
    target.contentBg = Utils.findRequiredViewAsType(source, R.id.scanner_dialog_bg, "field 'contentBg'", PercentRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.workDoneInfo = null;
    target.btnNext = null;
    target.dialogClose = null;
    target.contentBg = null;

    this.target = null;
  }
}
