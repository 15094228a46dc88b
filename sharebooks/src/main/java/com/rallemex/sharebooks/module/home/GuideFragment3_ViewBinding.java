/*
 * Generated ButterKnife binding that finds img_1 in the inflated view and assigns it to the
 * fragment's img1, failing at bind time if the view is absent. unbind clears the field and target,
 * so a second call throws.
 */
package com.rallemex.sharebooks.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class GuideFragment3_ViewBinding<T extends GuideFragment3> implements Unbinder {
  protected T target;

  @UiThread
  public GuideFragment3_ViewBinding(T target, View source) {
    this.target = target;

    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img1 = null;

    this.target = null;
  }
}
