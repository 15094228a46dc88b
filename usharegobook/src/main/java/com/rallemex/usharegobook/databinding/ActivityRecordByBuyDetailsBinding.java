/*
 * Binds the views of the activity_record_by_buy_details layout to typed final fields, so callers
 * can reach each text, image and container view without searching by id themselves. Either inflate
 * overload builds the view tree and passes it to bind. bind looks up twenty child views in a fixed
 * order and hands them, with the root, to the private constructor. Calling bind directly works on
 * a tree that was inflated elsewhere. The root must be a ConstraintLayout and every listed id must
 * be found below it, or bind throws.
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
import com.rallemex.usharegobook.view.ConstraintStatusLayout;

public final class ActivityRecordByBuyDetailsBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the view that getRoot returns; the twenty fields below all point
   * to views inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null once construction succeeds, because bind only reaches the
   * constructor after all twenty lookups have found a view.
   */
  @NonNull
  public final TextView addressDetails;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final ImageView bookCover;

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
  public final TextView bookPriceDiscount;

  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final TextView payMethod;

  @NonNull
  public final TextView payState;

  @NonNull
  public final TextView payTime;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView terminalName;

  @NonNull
  public final TextView theActualAmount;

  @NonNull
  public final TextView txtBarTitle;

  /**
   * Private, so instances come only from bind, which has already checked that each argument exists
   * under rootView; each argument is stored in the field of the same name.
   */
  private ActivityRecordByBuyDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressDetails, @NonNull ConstraintLayout allTitleBar,
      @NonNull TextView bookAuthor, @NonNull ImageView bookCover, @NonNull TextView bookIsbn,
      @NonNull TextView bookName, @NonNull TextView bookPress, @NonNull TextView bookPressTime,
      @NonNull TextView bookPrice, @NonNull TextView bookPriceDiscount,
      @NonNull ImageView imgBtnBack, @NonNull TextView orderNumber, @NonNull TextView orderTime,
      @NonNull TextView payMethod, @NonNull TextView payState, @NonNull TextView payTime,
      @NonNull ConstraintStatusLayout statusView, @NonNull TextView terminalName,
      @NonNull TextView theActualAmount, @NonNull TextView txtBarTitle) {
    this.rootView = rootView;
    this.addressDetails = addressDetails;
    this.allTitleBar = allTitleBar;
    this.bookAuthor = bookAuthor;
    this.bookCover = bookCover;
    this.bookIsbn = bookIsbn;
    this.bookName = bookName;
    this.bookPress = bookPress;
    this.bookPressTime = bookPressTime;
    this.bookPrice = bookPrice;
    this.bookPriceDiscount = bookPriceDiscount;
    this.imgBtnBack = imgBtnBack;
    this.orderNumber = orderNumber;
    this.orderTime = orderTime;
    this.payMethod = payMethod;
    this.payState = payState;
    this.payTime = payTime;
    this.statusView = statusView;
    this.terminalName = terminalName;
    this.theActualAmount = theActualAmount;
    this.txtBarTitle = txtBarTitle;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters on the XML root are not applied to any
   * container until the caller attaches the view somewhere.
   */
  @NonNull
  public static ActivityRecordByBuyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordByBuyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams that suit that parent's type,
    // but the inflater is never asked to attach. This keeps the return value the inflated root
    // itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_record_by_buy_details, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in the same order as the fields and stops at the first one with no matching
   * view. Later ids are not checked, so restoring one missing view can expose the next one on the
   * following run.
   */
  @NonNull
  public static ActivityRecordByBuyDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception,
    // with id still holding the lookup that failed.
    missingId: {
      id = R.id.address_details;
      // findChildViewById returns null rather than throwing when no view has the id, which is what
      // lets each check branch to the shared error path.
      TextView addressDetails = ViewBindings.findChildViewById(rootView, id);
      if (addressDetails == null) {
        break missingId;
      }

      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.book_author;
      TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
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

      id = R.id.book_price_discount;
      TextView bookPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (bookPriceDiscount == null) {
        break missingId;
      }

      id = R.id.img_btn_back;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = ViewBindings.findChildViewById(rootView, id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.pay_method;
      TextView payMethod = ViewBindings.findChildViewById(rootView, id);
      if (payMethod == null) {
        break missingId;
      }

      id = R.id.pay_state;
      TextView payState = ViewBindings.findChildViewById(rootView, id);
      if (payState == null) {
        break missingId;
      }

      id = R.id.pay_time;
      TextView payTime = ViewBindings.findChildViewById(rootView, id);
      if (payTime == null) {
        break missingId;
      }

      id = R.id.status_view;
      // The lookup is generic, so a view with this id that is not a ConstraintStatusLayout fails
      // with ClassCastException at this assignment instead of taking the missing-view path.
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.terminal_name;
      TextView terminalName = ViewBindings.findChildViewById(rootView, id);
      if (terminalName == null) {
        break missingId;
      }

      id = R.id.the_actual_amount;
      TextView theActualAmount = ViewBindings.findChildViewById(rootView, id);
      if (theActualAmount == null) {
        break missingId;
      }

      id = R.id.txt_bar_title;
      TextView txtBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBarTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivityRecordByBuyDetailsBinding((ConstraintLayout) rootView, addressDetails,
          allTitleBar, bookAuthor, bookCover, bookIsbn, bookName, bookPress, bookPressTime,
          bookPrice, bookPriceDiscount, imgBtnBack, orderNumber, orderTime, payMethod, payState,
          payTime, statusView, terminalName, theActualAmount, txtBarTitle);
    }
    // Example: if book_cover is absent, the block is left with id equal to R.id.book_cover, so the
    // message ends with id/book_cover qualified by its resource package.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and both inflate overloads declare nothing, and the
    // failure names the missing layout id at binding time rather than surfacing later as a null
    // dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
