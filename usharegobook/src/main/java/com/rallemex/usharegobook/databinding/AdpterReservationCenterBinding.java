/*
 * Binds the adpter_reservation_center layout: thirteen descendants of the ConstraintLayout root.
 * Among them are a book cover and name, address and library text, a creation time, a type label,
 * text views with ids cancel_appointment, see_details and take_book, and two plain Views. bind
 * looks them up in alphabetical id order and passes them all to the private constructor; inflate
 * is inflation followed by bind. Any absent id stops binding with a NullPointerException that
 * names it.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

public final class AdpterReservationCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressDetails;

  /**
   * Here all_view is a separate descendant found by id, so it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout allView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView cancelAppointment;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView library;

  @NonNull
  public final TextView seeDetails;

  @NonNull
  public final TextView takeBook;

  @NonNull
  public final TextView type;

  /**
   * view and view1 are typed only as View, so any widget with those ids passes; no narrower cast
   * is applied.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  private AdpterReservationCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView address, @NonNull TextView addressDetails,
      @NonNull ConstraintLayout allView, @NonNull ImageView bookCover,
      @NonNull TextView bookName, @NonNull TextView cancelAppointment,
      @NonNull TextView createTime, @NonNull TextView library, @NonNull TextView seeDetails,
      @NonNull TextView takeBook, @NonNull TextView type, @NonNull View view, @NonNull View view1) {
    this.rootView = rootView;
    this.address = address;
    this.addressDetails = addressDetails;
    this.allView = allView;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.cancelAppointment = cancelAppointment;
    this.createTime = createTime;
    this.library = library;
    this.seeDetails = seeDetails;
    this.takeBook = takeBook;
    this.type = type;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpterReservationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is created without container layout
    // params and never added to a view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpterReservationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root that bind casts; attachment, if
    // requested, is a separate addView on parent.
    View root = inflater.inflate(R.layout.adpter_reservation_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpterReservationCenterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path below can still read the id that was
    // being looked up.
    int id;
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_details;
      TextView addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.all_view;
      // A descendant ConstraintLayout; findChildViewById searches below the root, so the root
      // itself cannot satisfy this lookup.
      ConstraintLayout allView = ViewBindings.findChildViewById(rootView, id);
      if (allView == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.cancel_appointment;
      TextView cancelAppointment = ViewBindings.findChildViewById(rootView, id);
      if (cancelAppointment == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.library;
      TextView library = ViewBindings.findChildViewById(rootView, id);
      if (library == null) {
        break missingId;
      }

      id = R.id.see_details;
      TextView seeDetails = ViewBindings.findChildViewById(rootView, id);
      if (seeDetails == null) {
        break missingId;
      }

      id = R.id.take_book;
      TextView takeBook = ViewBindings.findChildViewById(rootView, id);
      if (takeBook == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the cast throws ClassCastException if the
      // root is some other type.
      return new AdpterReservationCenterBinding((ConstraintLayout) rootView, address,
          addressDetails, allView, bookCover, bookName, cancelAppointment, createTime, library,
          seeDetails, takeBook, type, view, view1);
    }
    // With take_book absent, for example, id is R.id.take_book here and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
