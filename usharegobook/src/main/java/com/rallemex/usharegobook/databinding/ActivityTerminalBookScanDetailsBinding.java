/*
 * Binds the activity_terminal_book_scan_details layout to twenty-two typed view fields plus its
 * ConstraintLayout root. Construction runs one way: inflate builds the tree from the layout
 * resource without attaching it, attaches it to a parent if asked, and passes the root to bind.
 * bind finds every child by ID, then calls the private constructor. Once built, the fields never
 * change, and getRoot returns the same root that bind was handed.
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

/**
 * Each field is non-null and final once an instance exists, because bind refuses to construct one
 * while any lookup has returned null.
 */
public final class ActivityTerminalBookScanDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView barCode;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final ImageView bookCover;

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

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ConstraintLayout clBookCover;

  @NonNull
  public final TextView doorId;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView txtBookDetail;

  @NonNull
  public final TextView txtBookInfo;

  /**
   * view, view1, view2 and view3 are typed only as View, so callers get no widget-specific methods
   * from them without a cast of their own.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Copies the arguments into the fields one for one, with no validation here; bind is the only
   * caller and has already checked every argument.
   */
  private ActivityTerminalBookScanDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView barCode,
      @NonNull TextView bookAuthor, @NonNull ImageView bookCover, @NonNull TextView bookInfo,
      @NonNull TextView bookIsbn, @NonNull TextView bookName, @NonNull TextView bookPress,
      @NonNull TextView bookPressTime, @NonNull TextView bookPrice, @NonNull TextView bookType,
      @NonNull ConstraintLayout bottomView, @NonNull ConstraintLayout clBookCover,
      @NonNull TextView doorId, @NonNull ConstraintStatusLayout statusView, @NonNull TextView submit,
      @NonNull TextView txtBookDetail, @NonNull TextView txtBookInfo, @NonNull View view,
      @NonNull View view1, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.barCode = barCode;
    this.bookAuthor = bookAuthor;
    this.bookCover = bookCover;
    this.bookInfo = bookInfo;
    this.bookIsbn = bookIsbn;
    this.bookName = bookName;
    this.bookPress = bookPress;
    this.bookPressTime = bookPressTime;
    this.bookPrice = bookPrice;
    this.bookType = bookType;
    this.bottomView = bottomView;
    this.clBookCover = clBookCover;
    this.doorId = doorId;
    this.statusView = statusView;
    this.submit = submit;
    this.txtBookDetail = txtBookDetail;
    this.txtBookInfo = txtBookInfo;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminalBookScanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalBookScanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here, so the inflater returns the layout's own root; parent, when
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_terminal_book_scan_details, parent, false);
    // Attaching is done by hand after inflating, which requires parent to be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminalBookScanDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Any break leaves this block and skips the return, landing on the exception below; finishing
    // the block normally always returns.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.bar_code;
      TextView barCode = ViewBindings.findChildViewById(rootView, id);
      if (barCode == null) {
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
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cl_book_cover;
      ConstraintLayout clBookCover = ViewBindings.findChildViewById(rootView, id);
      if (clBookCover == null) {
        break missingId;
      }

      id = R.id.door_id;
      TextView doorId = ViewBindings.findChildViewById(rootView, id);
      if (doorId == null) {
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

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast requires the inflated tree's root to be a ConstraintLayout; any other root type
      // throws ClassCastException after all lookups have passed.
      return new ActivityTerminalBookScanDetailsBinding((ConstraintLayout) rootView, allTitleBar,
          barCode, bookAuthor, bookCover, bookInfo, bookIsbn, bookName, bookPress, bookPressTime,
          bookPrice, bookType, bottomView, clBookCover, doorId, statusView, submit, txtBookDetail,
          txtBookInfo, view, view1, view2, view3);
    }
    // Converts the failing integer ID to its full resource name, so the error reports the missing
    // view's ID by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with NullPointerException, so bind either returns a complete
    // binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
