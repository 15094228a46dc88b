/*
 * Wires GuidePages to its layout: four views are looked up and cast into the activity's fields.
 * The go-home button and skip text also get click listeners that forward to onViewClicked. Those
 * two views are kept here so unbind can detach their listeners after nulling the fields. unbind
 * clears target, so a second call throws.
 */
package com.rallemex.sharebooks.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class GuidePages_ViewBinding<T extends GuidePages> implements Unbinder {
  protected T target;

  private View btnGoHomeView;

  private View tvSkipView;

  @UiThread
  public GuidePages_ViewBinding(final T target, View source) {
    this.target = target;

    // A required lookup fails with an exception naming the field if the layout lacks the id or the
    // view has another type.
    target.viewPageGuide = Utils.findRequiredViewAsType(source, R.id.view_page_guide, "field 'viewPageGuide'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_go_home, "field 'btnGoHome' and method 'onViewClicked'");
    target.btnGoHome = Utils.castView(view, R.id.btn_go_home, "field 'btnGoHome'", Button.class);
    btnGoHomeView = view;
    // The debouncing listener drops rapid repeated taps, in addition to the navigationStarted
    // check inside the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgGuide = Utils.findRequiredViewAsType(source, R.id.img_guide, "field 'imgGuide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSkip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tvSkip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPageGuide = null;
    target.btnGoHome = null;
    target.imgGuide = null;
    target.tvSkip = null;

    // Listeners are removed through the stored views because the target's fields are already null
    // at this point.
    btnGoHomeView.setOnClickListener(null);
    btnGoHomeView = null;
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;

    this.target = null;
  }
}
