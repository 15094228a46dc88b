/*
 * Looks up img_1 as an ImageView into GuideFragment2.img1 and nulls it on unbind. A missing or
 * mistyped view makes the lookup throw, and a second unbind throws IllegalStateException.
 */
package com.rallemex.sharebooks.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class GuideFragment2_ViewBinding<T extends GuideFragment2> implements Unbinder {
  protected T target;

  @UiThread
  public GuideFragment2_ViewBinding(T target, View source) {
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
