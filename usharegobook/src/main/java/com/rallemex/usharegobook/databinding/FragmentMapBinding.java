/*
 * Gives typed access to the fragment_map layout: the map view, address and status text, action
 * icons, a switch and two ConstraintLayout containers. inflate creates the root and passes it to
 * bind, which looks up eleven children by ID one after another and constructs the binding only if
 * all exist. The binding calls nothing on the views it holds, so any setup, including the map
 * view's lifecycle calls, is left to the code that uses it.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.rallemex.usharegobook.R;

public final class FragmentMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final ConstraintLayout clValue;

  @NonNull
  public final ImageView contactCustomerService;

  /**
   * Declared as a TextView, so the binding exposes only TextView methods for this view.
   */
  @NonNull
  public final TextView editText;

  @NonNull
  public final ImageView goLocation;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final TextView noMarket;

  @NonNull
  public final ImageView reportAProblem;

  /**
   * A ConstraintLayout container rather than a button, so any click handling is set on the layout
   * itself.
   */
  @NonNull
  public final ConstraintLayout submit;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView txtBarTitle;

  private FragmentMapBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull ConstraintLayout clValue, @NonNull ImageView contactCustomerService,
      @NonNull TextView editText, @NonNull ImageView goLocation, @NonNull TextureMapView mapView,
      @NonNull TextView noMarket, @NonNull ImageView reportAProblem,
      @NonNull ConstraintLayout submit, @NonNull SwitchCompat switchView,
      @NonNull TextView txtBarTitle) {
    this.rootView = rootView;
    this.address = address;
    this.clValue = clValue;
    this.contactCustomerService = contactCustomerService;
    this.editText = editText;
    this.goLocation = goLocation;
    this.mapView = mapView;
    this.noMarket = noMarket;
    this.reportAProblem = reportAProblem;
    this.submit = submit;
    this.switchView = switchView;
    this.txtBarTitle = txtBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and, when asked, adds the root to parent afterwards.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to report its ID.
    int id;
    // The labeled block keeps id on the last attempted lookup, so breaking out reports the first
    // absent view in this order, starting with address.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.cl_value;
      ConstraintLayout clValue = ViewBindings.findChildViewById(rootView, id);
      if (clValue == null) {
        break missingId;
      }

      id = R.id.contact_customer_service;
      ImageView contactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (contactCustomerService == null) {
        break missingId;
      }

      id = R.id.edit_text;
      TextView editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.go_location;
      ImageView goLocation = ViewBindings.findChildViewById(rootView, id);
      if (goLocation == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The lookup result is cast to the declared type at this assignment, so a view of another
      // class under map_view throws ClassCastException here rather than yielding null.
      TextureMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.no_market;
      TextView noMarket = ViewBindings.findChildViewById(rootView, id);
      if (noMarket == null) {
        break missingId;
      }

      id = R.id.report_a_problem;
      ImageView reportAProblem = ViewBindings.findChildViewById(rootView, id);
      if (reportAProblem == null) {
        break missingId;
      }

      id = R.id.submit;
      ConstraintLayout submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.switch_view;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.txt_bar_title;
      TextView txtBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBarTitle == null) {
        break missingId;
      }

      // Reached only when all eleven views were found. The root must itself be a ConstraintLayout
      // for this cast to succeed.
      return new FragmentMapBinding((ConstraintLayout) rootView, address, clValue,
          contactCustomerService, editText, goLocation, mapView, noMarket, reportAProblem, submit,
          switchView, txtBarTitle);
    }
    // Resolves the failed ID to its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
