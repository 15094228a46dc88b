/*
 * Binds FragmentNear to its layout. Fifteen views, among them a TextureMapView and a
 * LuRecyclerView, are looked up by id into the fragment's fields, and five views get click
 * listeners that all call the fragment's onClick(View). unbind clears the fields and listeners in
 * one pass and throws IllegalStateException if run again. Three of the click views are also
 * fragment fields and two live only here, so all five are kept in this object for unbind to reach.
 */
package com.rallemex.sharebooks.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class FragmentNear_ViewBinding<T extends FragmentNear> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a binding already cleared.
   */
  protected T target;

  private View linMessageInfoView;

  private View imgMinePointView;

  private View linMapInfoView;

  private View mapListView;

  private View goView;

  @UiThread
  public FragmentNear_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    target.txtBookStopName = Utils.findRequiredViewAsType(source, R.id.txt_book_stop_name, "field 'txtBookStopName'", TextView.class);
    target.txtAddressDetails = Utils.findRequiredViewAsType(source, R.id.txt_address_details, "field 'txtAddressDetails'", TextView.class);
    target.txtAddressJl = Utils.findRequiredViewAsType(source, R.id.txt_address_jl, "field 'txtAddressJl'", TextView.class);
    target.linSearchList = Utils.findRequiredViewAsType(source, R.id.lin_search_list, "field 'linSearchList'", LinearLayout.class);
    // relMap is read from the id lin_map and cast to RelativeLayout, so that view in the layout
    // must be a RelativeLayout or the cast throws.
    target.relMap = Utils.findRequiredViewAsType(source, R.id.lin_map, "field 'relMap'", RelativeLayout.class);
    target.recShareStop = Utils.findRequiredViewAsType(source, R.id.rec_share_stop, "field 'recShareStop'", LuRecyclerView.class);
    target.swpShareStop = Utils.findRequiredViewAsType(source, R.id.swp_share_stop, "field 'swpShareStop'", AutoSwipeRefreshLayout.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    // Found once as a View, cast for the field, and reused for the listener, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linMessageInfo' and method 'onClick'");
    target.linMessageInfo = Utils.castView(view, R.id.lin_message_info, "field 'linMessageInfo'", LinearLayout.class);
    linMessageInfoView = view;
    // The debouncing listener ignores clicks that come before it has been re-enabled on the main
    // thread, which turns a double tap into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Five views share onClick, so it must branch on the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine_point, "field 'imgMinePoint' and method 'onClick'");
    target.imgMinePoint = Utils.castView(view, R.id.img_mine_point, "field 'imgMinePoint'", ImageView.class);
    imgMinePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_map_info, "field 'linMapInfo' and method 'onClick'");
    target.linMapInfo = Utils.castView(view, R.id.lin_map_info, "field 'linMapInfo'", LinearLayout.class);
    linMapInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    target.relList = Utils.findRequiredViewAsType(source, R.id.rel_list, "field 'relList'", RelativeLayout.class);
    // img_map_list and img_go have no fragment field; mapListView and goView are their only
    // references here.
    view = Utils.findRequiredView(source, R.id.img_map_list, "method 'onClick'");
    mapListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_go, "method 'onClick'");
    goView = view;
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
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only references are dropped here; this method makes no lifecycle calls on the map view.
    target.mapView = null;
    target.txtBookStopName = null;
    target.txtAddressDetails = null;
    target.txtAddressJl = null;
    target.linSearchList = null;
    target.relMap = null;
    target.recShareStop = null;
    target.swpShareStop = null;
    target.imgMessage = null;
    target.txtMessage = null;
    target.linMessageInfo = null;
    target.imgMinePoint = null;
    target.linMapInfo = null;
    target.txtInfo = null;
    target.relList = null;

    // Listeners come off before the fields are nulled, because these fields are the only way to
    // reach the views.
    linMessageInfoView.setOnClickListener(null);
    linMessageInfoView = null;
    imgMinePointView.setOnClickListener(null);
    imgMinePointView = null;
    linMapInfoView.setOnClickListener(null);
    linMapInfoView = null;
    mapListView.setOnClickListener(null);
    mapListView = null;
    goView.setOnClickListener(null);
    goView = null;

    // Cleared last so the guard above catches any later call.
    this.target = null;
  }
}
