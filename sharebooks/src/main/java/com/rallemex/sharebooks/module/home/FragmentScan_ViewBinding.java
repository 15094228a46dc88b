package com.rallemex.sharebooks.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

/**
 * Binds FragmentScan's flash button to onOpenLight.
 */
public class FragmentScan_ViewBinding<T extends FragmentScan> implements Unbinder {
  protected T target;

  private View openLightView;

  @UiThread
  public FragmentScan_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.open_light, "method 'onOpenLight'");
    openLightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; onOpenLight takes no argument.
        target.onOpenLight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    openLightView.setOnClickListener(null);
    openLightView = null;

    target = null;
  }
}
