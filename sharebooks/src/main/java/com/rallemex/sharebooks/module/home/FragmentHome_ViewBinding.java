/*
 * Wires FragmentHome to its inflated layout. The constructor looks up fourteen views by id into
 * the fragment's fields and attaches click listeners to seven views, each of which forwards to the
 * fragment's single onClick(View). unbind reverses both steps and can run only once after the
 * constructor: a second call throws IllegalStateException because target is null by then. The
 * click views are kept in this object's own fields because five of them are not fields of the
 * fragment, and unbind needs a handle on every one to detach its listener.
 */
package com.rallemex.sharebooks.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.libs.util.MyScrollview;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;
import com.youth.banner.Banner;

public class FragmentHome_ViewBinding<T extends FragmentHome> implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of the seven view fields below holds a view whose listener was set in the constructor;
   * unbind clears the listener first and then the field.
   */
  private View linHomeBookStopView;

  private View weekMoreView;

  private View changeView;

  private View activityMoreView;

  private View lifeView;

  private View linLifeView;

  private View shareView;

  @UiThread
  public FragmentHome_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.homeXBanner = Utils.findRequiredViewAsType(source, R.id.home_xBanner, "field 'homeXBanner'", Banner.class);
    target.txtAddressName = Utils.findRequiredViewAsType(source, R.id.txt_address_name, "field 'txtAddressName'", TextView.class);
    target.txtAddressInfo = Utils.findRequiredViewAsType(source, R.id.txt_address_info, "field 'txtAddressInfo'", TextView.class);
    target.txtAddressKm = Utils.findRequiredViewAsType(source, R.id.txt_address_km, "field 'txtAddressKm'", TextView.class);
    // This view is both a fragment field and a click target, so it is found once as a plain View
    // and then cast, and the one lookup serves both purposes.
    view = Utils.findRequiredView(source, R.id.lin_home_book_stop, "field 'linHomeBookStop' and method 'onClick'");
    target.linHomeBookStop = Utils.castView(view, R.id.lin_home_book_stop, "field 'linHomeBookStop'", LinearLayout.class);
    linHomeBookStopView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable step has run on the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners pass the clicked view, so onClick must tell them apart by the view's
        // id.
        target.onClick(p0);
      }
    });
    target.recGoodBooks = Utils.findRequiredViewAsType(source, R.id.rec_good_books, "field 'recGoodBooks'", RecyclerView.class);
    target.recHomeActivity = Utils.findRequiredViewAsType(source, R.id.rec_home_activity, "field 'recHomeActivity'", RecyclerView.class);
    target.imgLife = Utils.findRequiredViewAsType(source, R.id.img_life, "field 'imgLife'", ImageView.class);
    target.txtLifeName = Utils.findRequiredViewAsType(source, R.id.txt_life_name, "field 'txtLifeName'", TextView.class);
    target.txtLifeInfo = Utils.findRequiredViewAsType(source, R.id.txt_life_info, "field 'txtLifeInfo'", TextView.class);
    target.txtSeeNum = Utils.findRequiredViewAsType(source, R.id.txt_see_num, "field 'txtSeeNum'", TextView.class);
    target.swipeHome = Utils.findRequiredViewAsType(source, R.id.swipe_home, "field 'swipeHome'", AutoSwipeRefreshLayout.class);
    target.homeScr = Utils.findRequiredViewAsType(source, R.id.home_scr, "field 'homeScr'", MyScrollview.class);
    target.imgChange = Utils.findRequiredViewAsType(source, R.id.img_change, "field 'imgChange'", ImageView.class);
    // From here on the views are click targets only and get no fragment field, so this object's
    // fields are their only references.
    view = Utils.findRequiredView(source, R.id.txt_week_more, "method 'onClick'");
    weekMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_change, "method 'onClick'");
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_activity_more, "method 'onClick'");
    activityMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_life, "method 'onClick'");
    lifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_life, "method 'onClick'");
    linLifeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rb_share is routed through the same onClick as the text links.
    view = Utils.findRequiredView(source, R.id.rb_share, "method 'onClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the fragment's references lets the old view tree be freed after the fragment's view
    // is destroyed; any later access to these fields meets null.
    target.homeXBanner = null;
    target.txtAddressName = null;
    target.txtAddressInfo = null;
    target.txtAddressKm = null;
    target.linHomeBookStop = null;
    target.recGoodBooks = null;
    target.recHomeActivity = null;
    target.imgLife = null;
    target.txtLifeName = null;
    target.txtLifeInfo = null;
    target.txtSeeNum = null;
    target.swipeHome = null;
    target.homeScr = null;
    target.imgChange = null;

    // Listeners are removed before the fields are cleared, because these fields are the only
    // handles on the views.
    linHomeBookStopView.setOnClickListener(null);
    linHomeBookStopView = null;
    weekMoreView.setOnClickListener(null);
    weekMoreView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    activityMoreView.setOnClickListener(null);
    activityMoreView = null;
    lifeView.setOnClickListener(null);
    lifeView = null;
    linLifeView.setOnClickListener(null);
    linLifeView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    // Cleared last so the guard above trips on any later call.
    this.target = null;
  }
}
