/*
 * Wires ScannerActivity's back and flashlight views to its onClick method through debouncing click
 * listeners, and undoes that wiring in unbind. The constructor fails at once through
 * findRequiredView if either id is missing from the layout. unbind may run only once, because it
 * clears target and throws on any later call.
 */
package com.rallemex.sharebooks.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class ScannerActivity_ViewBinding<T extends ScannerActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View openLightView;

  @UiThread
  public ScannerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_light, "method 'onClick'");
    openLightView = view;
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
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    openLightView.setOnClickListener(null);
    openLightView = null;

    this.target = null;
  }
}
