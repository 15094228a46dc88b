/*
 * Binds the adpter_home_search layout, whose ConstraintLayout root holds two parallel sets of book
 * views (ids without a suffix and with a 1 suffix). It also holds the containers cl_zero, cl_one
 * and top_view, and text views for distance, see_more and a terminal's name and address. bind
 * walks the required ids in a fixed order and hands every found view to the private constructor,
 * so a built instance always has every field set. Callers reach it through inflate, which always
 * ends in bind, or call bind directly on a view already inflated from this layout.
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

public final class AdpterHomeSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root into it rather than searching for a child, so it
   * needs no null check.
   */
  @NonNull
  public final ConstraintLayout allView;

  @NonNull
  public final TextView bookAuthor;

  /**
   * Fields ending in 1 are a second copy of the book name, author, press, price and cover views,
   * each bound to its own id with the 1 suffix; an id missing from either set aborts the whole
   * bind.
   */
  @NonNull
  public final TextView bookAuthor1;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final ImageView bookCover1;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookName1;

  @NonNull
  public final TextView bookPress;

  @NonNull
  public final TextView bookPress1;

  @NonNull
  public final TextView bookPrice;

  @NonNull
  public final TextView bookPrice1;

  @NonNull
  public final ConstraintLayout clOne;

  @NonNull
  public final ConstraintLayout clZero;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final TextView terminalAddress;

  @NonNull
  public final TextView terminalName;

  @NonNull
  public final ConstraintLayout topView;

  private AdpterHomeSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allView, @NonNull TextView bookAuthor,
      @NonNull TextView bookAuthor1, @NonNull ImageView bookCover, @NonNull ImageView bookCover1,
      @NonNull TextView bookName, @NonNull TextView bookName1, @NonNull TextView bookPress,
      @NonNull TextView bookPress1, @NonNull TextView bookPrice, @NonNull TextView bookPrice1,
      @NonNull ConstraintLayout clOne, @NonNull ConstraintLayout clZero,
      @NonNull TextView distance, @NonNull TextView seeMore, @NonNull TextView terminalAddress,
      @NonNull TextView terminalName, @NonNull ConstraintLayout topView) {
    this.rootView = rootView;
    this.allView = allView;
    this.bookAuthor = bookAuthor;
    this.bookAuthor1 = bookAuthor1;
    this.bookCover = bookCover;
    this.bookCover1 = bookCover1;
    this.bookName = bookName;
    this.bookName1 = bookName1;
    this.bookPress = bookPress;
    this.bookPress1 = bookPress1;
    this.bookPrice = bookPrice;
    this.bookPrice1 = bookPrice1;
    this.clOne = clOne;
    this.clZero = clZero;
    this.distance = distance;
    this.seeMore = seeMore;
    this.terminalAddress = terminalAddress;
    this.terminalName = terminalName;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpterHomeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpterHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new root rather than parent, which is what bind
    // expects; when attachToParent is true, addView then attaches it, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.adpter_home_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpterHomeSearchBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names exactly the view that was not
    // found.
    int id;
    missingId: {
      // The cast happens before any lookup and outside the null-check chain; a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      ConstraintLayout allView = (ConstraintLayout) rootView;

      // Lookups run in a fixed order and the first absent view ends the block, so only one missing
      // id is reported even when several are absent; with book_author present and book_author1
      // absent, id equals R.id.book_author1 when the break fires.
      id = R.id.book_author;
      TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_author1;
      TextView bookAuthor1 = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor1 == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_cover1;
      ImageView bookCover1 = ViewBindings.findChildViewById(rootView, id);
      if (bookCover1 == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_name1;
      TextView bookName1 = ViewBindings.findChildViewById(rootView, id);
      if (bookName1 == null) {
        break missingId;
      }

      id = R.id.book_press;
      TextView bookPress = ViewBindings.findChildViewById(rootView, id);
      if (bookPress == null) {
        break missingId;
      }

      id = R.id.book_press1;
      TextView bookPress1 = ViewBindings.findChildViewById(rootView, id);
      if (bookPress1 == null) {
        break missingId;
      }

      id = R.id.book_price;
      TextView bookPrice = ViewBindings.findChildViewById(rootView, id);
      if (bookPrice == null) {
        break missingId;
      }

      id = R.id.book_price1;
      TextView bookPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (bookPrice1 == null) {
        break missingId;
      }

      id = R.id.cl_one;
      // The generic lookup result is assigned to ConstraintLayout here, so a view with this id of
      // another type fails with ClassCastException at the assignment.
      ConstraintLayout clOne = ViewBindings.findChildViewById(rootView, id);
      if (clOne == null) {
        break missingId;
      }

      id = R.id.cl_zero;
      ConstraintLayout clZero = ViewBindings.findChildViewById(rootView, id);
      if (clZero == null) {
        break missingId;
      }

      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.see_more;
      TextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.terminal_address;
      TextView terminalAddress = ViewBindings.findChildViewById(rootView, id);
      if (terminalAddress == null) {
        break missingId;
      }

      id = R.id.terminal_name;
      TextView terminalName = ViewBindings.findChildViewById(rootView, id);
      if (terminalName == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside allView, so the root is stored in two fields.
      return new AdpterHomeSearchBinding((ConstraintLayout) rootView, allView, bookAuthor,
          bookAuthor1, bookCover, bookCover1, bookName, bookName1, bookPress, bookPress1, bookPrice,
          bookPrice1, clOne, clZero, distance, seeMore, terminalAddress, terminalName, topView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
