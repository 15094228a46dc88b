/*
 * Connects ScannerDialog's five annotated view fields to the views in its layout when
 * ButterKnife.bind runs, and sets them back to null on unbind.
 */
package com.rallemex.sharebooks.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class ScannerDialog_ViewBinding<T extends ScannerDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ScannerDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.workDoneInfo = Utils.findRequiredViewAsType(source, R.id.work_done_info, "field 'workDoneInfo'", TextView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.dialogClose = Utils.findRequiredViewAsType(source, R.id.dialog_close, "field 'dialogClose'", ImageView.class);
    // contentBg is looked up as a RelativeLayout. Each lookup throws with the field named if an id
    // is missing or the view has another type.
    target.contentBg = Utils.findRequiredViewAsType(source, R.id.scanner_dialog_bg, "field 'contentBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target at the end makes any later unbind throw here, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.workDoneInfo = null;
    target.btnBack = null;
    target.btnNext = null;
    target.dialogClose = null;
    target.contentBg = null;

    this.target = null;
  }
}
