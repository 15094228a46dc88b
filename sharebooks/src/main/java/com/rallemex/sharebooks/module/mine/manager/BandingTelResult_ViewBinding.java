/*
 * Assigns BandingTelResult's three view fields from the given root view and routes clicks on
 * btn_update_tel to the target's no-argument onClick. unbind undoes each step and can run only
 * once.
 */
package com.rallemex.sharebooks.module.mine.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class BandingTelResult_ViewBinding<T extends BandingTelResult> implements Unbinder {
  protected T target;

  private View btnUpdateTelView;

  @UiThread
  public BandingTelResult_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.txtNowTel = Utils.findRequiredViewAsType(source, R.id.txt_now_tel, "field 'txtNowTel'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_update_tel, "method 'onClick'");
    btnUpdateTelView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second unbind throws here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolBar = null;
    target.txtNowTel = null;

    // Removing the listener drops the view's hold on the anonymous class, which captured target.
    btnUpdateTelView.setOnClickListener(null);
    btnUpdateTelView = null;

    this.target = null;
  }
}
