/*
 * Maps the activity_terminal_book_sell layout onto twenty-two typed fields plus a ConstraintLayout
 * root, so screen code can reach each view directly. inflate creates the tree from the layout
 * resource, optionally attaches it, and delegates to bind. bind resolves each ID beneath the root
 * in a fixed order before constructing the object, so an instance exists only when every listed
 * view is present. The references are final and set once; the binding holds no other state.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;
import com.rallemex.usharegobook.view.ConstraintStatusLayout;

/**
 * A single bind call fixes every reference; nothing is looked up again later, so views replaced in
 * the tree after binding are not reflected in these fields.
 */
public final class ActivityTerminalBookSellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Field names do not mirror IDs exactly: bookPrice1 comes from R.id.book_price_1 while
   * radioButton1 comes from R.id.radio_button1, so check bind before searching the layout for an
   * ID.
   */
  @NonNull
  public final TextView bookPrice1;

  @NonNull
  public final TextView bookPriceDiscount;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final LinearLayout llPay;

  @NonNull
  public final TextView moneyValue;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton1;

  /**
   * radioGroup, radioButton and radioButton1 are each looked up separately under rootView; bind
   * does not check whether the buttons sit inside that group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView terminalName;

  @NonNull
  public final TextView txtBarTitle;

  /**
   * Assigns each argument to its matching field in declaration order, adding no checks; bind has
   * already ruled out nulls.
   */
  private ActivityTerminalBookSellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addressDetails, @NonNull ConstraintLayout allTitleBar,
      @NonNull TextView bookAuthor, @NonNull ImageView bookCover, @NonNull TextView bookIsbn,
      @NonNull TextView bookName, @NonNull TextView bookPress, @NonNull TextView bookPressTime,
      @NonNull TextView bookPrice, @NonNull TextView bookPrice1,
      @NonNull TextView bookPriceDiscount, @NonNull ConstraintLayout bottomView,
      @NonNull ImageView imgBtnBack, @NonNull LinearLayout llPay, @NonNull TextView moneyValue,
      @NonNull RadioButton radioButton, @NonNull RadioButton radioButton1,
      @NonNull RadioGroup radioGroup, @NonNull ConstraintStatusLayout statusView,
      @NonNull TextView submit, @NonNull TextView terminalName, @NonNull TextView txtBarTitle) {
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
    this.bookPrice1 = bookPrice1;
    this.bookPriceDiscount = bookPriceDiscount;
    this.bottomView = bottomView;
    this.imgBtnBack = imgBtnBack;
    this.llPay = llPay;
    this.moneyValue = moneyValue;
    this.radioButton = radioButton;
    this.radioButton1 = radioButton1;
    this.radioGroup = radioGroup;
    this.statusView = statusView;
    this.submit = submit;
    this.terminalName = terminalName;
    this.txtBarTitle = txtBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminalBookSellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalBookSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the layout's root, not parent,
    // which is what bind must receive for its searches and its cast.
    View root = inflater.inflate(R.layout.activity_terminal_book_sell, parent, false);
    // Attaches manually after inflating, so parent must be non-null whenever attachToParent is
    // true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminalBookSellBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The block can only be left by a break or by its closing return, so the code that follows it
    // runs only for a missing view.
    missingId: {
      id = R.id.address_details;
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

      id = R.id.book_price_1;
      TextView bookPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (bookPrice1 == null) {
        break missingId;
      }

      id = R.id.book_price_discount;
      TextView bookPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (bookPriceDiscount == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.img_btn_back;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.ll_pay;
      LinearLayout llPay = ViewBindings.findChildViewById(rootView, id);
      if (llPay == null) {
        break missingId;
      }

      id = R.id.money_value;
      TextView moneyValue = ViewBindings.findChildViewById(rootView, id);
      if (moneyValue == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radio_button1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.status_view;
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.terminal_name;
      TextView terminalName = ViewBindings.findChildViewById(rootView, id);
      if (terminalName == null) {
        break missingId;
      }

      id = R.id.txt_bar_title;
      TextView txtBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBarTitle == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout; otherwise
      // construction fails with ClassCastException despite every child being found.
      return new ActivityTerminalBookSellBinding((ConstraintLayout) rootView, addressDetails,
          allTitleBar, bookAuthor, bookCover, bookIsbn, bookName, bookPress, bookPressTime,
          bookPrice, bookPrice1, bookPriceDiscount, bottomView, imgBtnBack, llPay, moneyValue,
          radioButton, radioButton1, radioGroup, statusView, submit, terminalName, txtBarTitle);
    }
    // Looks up the resource name for the ID that failed, so the exception text identifies the view
    // by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a binding that exists always has all twenty-two views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
