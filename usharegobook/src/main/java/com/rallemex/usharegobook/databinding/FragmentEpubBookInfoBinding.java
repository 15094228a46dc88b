/*
 * Wraps the views of the fragment_epub_book_info layout in typed, final fields, so callers reach
 * each text label and divider view without repeated lookups. Callers either inflate the layout
 * through inflate, which always ends in bind, or pass an already inflated root to bind directly.
 * bind looks up all eleven children in a fixed order. It either builds an instance with every
 * field set or throws, so a constructed binding never holds a null view.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

public final class FragmentEpubBookInfoBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookCreateTime;

  @NonNull
  public final TextView bookInfo;

  @NonNull
  public final TextView bookIsbn;

  @NonNull
  public final TextView bookPressTime;

  @NonNull
  public final TextView bookPrice;

  @NonNull
  public final TextView bookType;

  @NonNull
  public final TextView txtBookDetail;

  @NonNull
  public final TextView txtBookInfo;

  @NonNull
  public final View view1;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  /**
   * Private, so bind is the only path that creates instances, and it passes only views it has
   * already checked for null.
   */
  private FragmentEpubBookInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookCreateTime, @NonNull TextView bookInfo, @NonNull TextView bookIsbn,
      @NonNull TextView bookPressTime, @NonNull TextView bookPrice, @NonNull TextView bookType,
      @NonNull TextView txtBookDetail, @NonNull TextView txtBookInfo, @NonNull View view1,
      @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.bookCreateTime = bookCreateTime;
    this.bookInfo = bookInfo;
    this.bookIsbn = bookIsbn;
    this.bookPressTime = bookPressTime;
    this.bookPrice = bookPrice;
    this.bookType = bookType;
    this.txtBookDetail = txtBookDetail;
    this.txtBookInfo = txtBookInfo;
    this.view1 = view1;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root and it is left
   * detached.
   */
  @NonNull
  public static FragmentEpubBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpubBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent still lets the inflater build layout
    // params for the root, and attaching is done by hand below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_epub_book_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpubBookInfoBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block to report its ID.
    int id;
    // Each step stores the resource ID in id before searching, so when a lookup returns null and
    // breaks out, id names exactly that view. Because the lookups run in this order, only the
    // first absent view is reported.
    missingId: {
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

      id = R.id.txt_book_detail;
      TextView txtBookDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtBookDetail == null) {
        break missingId;
      }

      id = R.id.txt_book_info;
      TextView txtBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtBookInfo == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast requires the passed root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown instead.
      return new FragmentEpubBookInfoBinding((ConstraintLayout) rootView, bookCreateTime, bookInfo,
          bookIsbn, bookPressTime, bookPrice, bookType, txtBookDetail, txtBookInfo, view1, view3,
          view4);
    }
    // Turns the numeric ID left by the failed step into its full resource name, so a layout
    // lacking book_isbn yields a message naming book_isbn rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
