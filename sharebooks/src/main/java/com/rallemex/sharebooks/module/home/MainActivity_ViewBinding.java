/*
 * Binds MainActivity's layout: ten views are found and cast into the activity's fields. Six views
 * get debouncing click listeners that all forward to the one onClickListener method, passing the
 * tapped view. Three clickable views, main_near, main_scan and main_people, have no field on the
 * activity and are held only here. unbind nulls every field, detaches all six listeners and clears
 * target, so a second call throws.
 */
package com.rallemex.sharebooks.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.view.NoScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields holds a clickable view only so unbind can remove its listener later.
   */
  private View rbMainHomeView;

  private View rbRightView;

  private View linSearchView;

  private View mainNearView;

  private View mainScanView;

  private View mainPeopleView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, naming the field, if the layout lacks the id, so layout ids and
    // activity fields must change together.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rb_main_home, "field 'rbMainHome' and method 'onClickListener'");
    target.rbMainHome = Utils.castView(view, R.id.rb_main_home, "field 'rbMainHome'", RadioButton.class);
    rbMainHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'navigationView'", NavigationView.class);
    // The root id activity_main is bound as the drawer layout, so that view must be a DrawerLayout
    // or binding fails.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'drawerLayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_right, "field 'rbRight' and method 'onClickListener'");
    target.rbRight = Utils.castView(view, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    rbRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_search, "field 'linSearch' and method 'onClickListener'");
    target.linSearch = Utils.castView(view, R.id.lin_search, "field 'linSearch'", LinearLayout.class);
    linSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.imgSysMsg = Utils.findRequiredViewAsType(source, R.id.img_sys_msg, "field 'imgSysMsg'", ImageView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frm_main, "field 'frameLayout'", FrameLayout.class);
    // From here the views are looked up only for their click listener; the description names just
    // the method because no field receives them.
    view = Utils.findRequiredView(source, R.id.main_near, "method 'onClickListener'");
    mainNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_scan, "method 'onClickListener'");
    mainScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_people, "method 'onClickListener'");
    mainPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so a repeated unbind stops here instead of nulling fields and
    // listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolBar = null;
    target.rbMainHome = null;
    target.navigationView = null;
    target.drawerLayout = null;
    target.rbRight = null;
    target.linSearch = null;
    target.viewPager = null;
    target.imgSysMsg = null;
    target.frameLayout = null;

    // Each listener calls into target, so removing them stops a later tap on these views from
    // reaching an unbound activity.
    rbMainHomeView.setOnClickListener(null);
    rbMainHomeView = null;
    rbRightView.setOnClickListener(null);
    rbRightView = null;
    linSearchView.setOnClickListener(null);
    linSearchView = null;
    mainNearView.setOnClickListener(null);
    mainNearView = null;
    mainScanView.setOnClickListener(null);
    mainScanView = null;
    mainPeopleView.setOnClickListener(null);
    mainPeopleView = null;

    this.target = null;
  }
}
