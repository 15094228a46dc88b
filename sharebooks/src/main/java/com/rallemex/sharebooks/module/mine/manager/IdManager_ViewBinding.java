/*
 * Assigns IdManager's toolbar and title fields and wires four rows to IdManager.onClick(View),
 * which chooses the activity to open by the clicked view's id. Each row is kept in a private field
 * only so unbind can remove its listener later. unbind nulls the two target fields, clears the
 * four listeners and drops target, so it can run only once.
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

public class IdManager_ViewBinding<T extends IdManager> implements Unbinder {
  protected T target;

  private View linManagerPhoneView;

  private View linUpdatePasswordView;

  private View linIdPutView;

  private View linMineDateView;

  @UiThread
  public IdManager_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    View view;
    // Each row is found as a plain View, since the target has no field for it, and gets a
    // debounced listener that forwards the clicked view.
    view = Utils.findRequiredView(source, R.id.lin_manager_phone, "method 'onClick'");
    linManagerPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_update_password, "method 'onClick'");
    linUpdatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The binding order differs from the @OnClick list but has no effect, since each listener
    // stands alone.
    view = Utils.findRequiredView(source, R.id.lin_id_put, "method 'onClick'");
    linIdPutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mine_date, "method 'onClick'");
    linMineDateView = view;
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
    // Throws on a second unbind, because target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolBar = null;

    // Listeners are removed before the references are dropped, so no row keeps calling into the
    // old target.
    linManagerPhoneView.setOnClickListener(null);
    linManagerPhoneView = null;
    linUpdatePasswordView.setOnClickListener(null);
    linUpdatePasswordView = null;
    linIdPutView.setOnClickListener(null);
    linIdPutView = null;
    linMineDateView.setOnClickListener(null);
    linMineDateView = null;

    this.target = null;
  }
}
