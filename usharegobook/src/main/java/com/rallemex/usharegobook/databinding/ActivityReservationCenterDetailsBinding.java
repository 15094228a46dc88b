/*
 * Wraps the activity_reservation_center_details layout, exposing seventeen required children as
 * final fields: sixteen TextViews and one ImageView for the cover. Callers inflate the layout or
 * pass an inflated root to bind. bind looks up every child in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Only a root holding all seventeen
 * yields a binding, and the fields are never reassigned afterwards.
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

public final class ActivityReservationCenterDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressDetails;

  @NonNull
  public final TextView bookAuthor;

  /**
   * The only ImageView here; every other child field is a TextView.
   */
  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookCreateTime;

  @NonNull
  public final TextView bookInfo;

  @NonNull
  public final TextView bookIsbn;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookPress;

  @NonNull
  public final TextView bookPressTime;

  @NonNull
  public final TextView bookPrice;

  @NonNull
  public final TextView bookType;

  /**
   * Declared as a TextView, so the view under bottom_view must be a TextView or a subclass.
   * Anything else fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView bottomView;

  @NonNull
  public final TextView cancelAppointment;

  @NonNull
  public final TextView doorId;

  @NonNull
  public final TextView terminalName;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  /**
   * Private and called only from bind after all lookups succeed. Sixteen of the seventeen child
   * parameters are TextViews, so a reordered argument list would still compile and bind fields to
   * the wrong views.
   */
  private ActivityReservationCenterDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressDetails, @NonNull TextView bookAuthor, @NonNull ImageView bookCover,
      @NonNull TextView bookCreateTime, @NonNull TextView bookInfo, @NonNull TextView bookIsbn,
      @NonNull TextView bookName, @NonNull TextView bookPress, @NonNull TextView bookPressTime,
      @NonNull TextView bookPrice, @NonNull TextView bookType, @NonNull TextView bottomView,
      @NonNull TextView cancelAppointment, @NonNull TextView doorId, @NonNull TextView terminalName,
      @NonNull TextView time, @NonNull TextView type) {
    this.rootView = rootView;
    this.addressDetails = addressDetails;
    this.bookAuthor = bookAuthor;
    this.bookCover = bookCover;
    this.bookCreateTime = bookCreateTime;
    this.bookInfo = bookInfo;
    this.bookIsbn = bookIsbn;
    this.bookName = bookName;
    this.bookPress = bookPress;
    this.bookPressTime = bookPressTime;
    this.bookPrice = bookPrice;
    this.bookType = bookType;
    this.bottomView = bottomView;
    this.cancelAppointment = cancelAppointment;
    this.doorId = doorId;
    this.terminalName = terminalName;
    this.time = time;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReservationCenterDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The root then gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReservationCenterDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's root while still applying parent-based layout
    // params. Attaching is done separately by addView below.
    View root = inflater.inflate(R.layout.activity_reservation_center_details, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReservationCenterDetailsBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so the error path after it can still read the id of the
    // failed lookup.
    int id;
    missingId: {
      // Each id is assigned just before its lookup. Example: if book_isbn is the first absent
      // child, id holds R.id.book_isbn at the break and the message names it.
      id = R.id.address_details;
      TextView addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.book_author;
      TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_cover;
      // The assignment casts the generic lookup result to ImageView, so a view of another class
      // under book_cover throws ClassCastException here.
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_create_time;
      TextView bookCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (bookCreateTime == null) {
        break missingId;
      }

      id = R.id.book_info;
      TextView bookInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookInfo == null) {
        break missingId;
      }

      id = R.id.book_isbn;
      TextView bookIsbn = ViewBindings.findChildViewById(rootView, id);
      if (bookIsbn == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_press;
      TextView bookPress = ViewBindings.findChildViewById(rootView, id);
      if (bookPress == null) {
        break missingId;
      }

      id = R.id.book_press_time;
      TextView bookPressTime = ViewBindings.findChildViewById(rootView, id);
      if (bookPressTime == null) {
        break missingId;
      }

      id = R.id.book_price;
      TextView bookPrice = ViewBindings.findChildViewById(rootView, id);
      if (bookPrice == null) {
        break missingId;
      }

      id = R.id.book_type;
      TextView bookType = ViewBindings.findChildViewById(rootView, id);
      if (bookType == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      TextView bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cancel_appointment;
      TextView cancelAppointment = ViewBindings.findChildViewById(rootView, id);
      if (cancelAppointment == null) {
        break missingId;
      }

      id = R.id.door_id;
      TextView doorId = ViewBindings.findChildViewById(rootView, id);
      if (doorId == null) {
        break missingId;
      }

      id = R.id.terminal_name;
      TextView terminalName = ViewBindings.findChildViewById(rootView, id);
      if (terminalName == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups return views. The cast then requires the root
      // itself to be a ConstraintLayout.
      return new ActivityReservationCenterDetailsBinding((ConstraintLayout) rootView,
          addressDetails, bookAuthor, bookCover, bookCreateTime, bookInfo, bookIsbn, bookName,
          bookPress, bookPressTime, bookPrice, bookType, bottomView, cancelAppointment, doorId,
          terminalName, time, type);
    }
    // getResourceName yields the package:type/entry form for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
