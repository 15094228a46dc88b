/*
 * Binds the terminal book details layout. inflate builds the view tree from its layout resource,
 * optionally adds it to a parent, and passes the root to bind. bind looks up twenty-two required
 * children by ID, in a fixed order, and hands them with the root to the private constructor. Every
 * field is final and set exactly once, so a binding is tied to one inflated tree for its lifetime.
 * If any ID is absent, bind throws and names the first ID that was not found, instead of building
 * a partial binding.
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

public final class ActivityTerminalBookNoScanDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose type is narrowed from View to
   * ConstraintLayout.
   */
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

  /**
   * Typed as the project's ConstraintStatusLayout, so the layout must declare that class for
   * status_view or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView txtBookDetail;

  @NonNull
  public final TextView txtBookInfo;

  /**
   * This field and view1 to view3 are declared only as View, so callers need a cast for any
   * widget-specific call on them.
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
   * Private so that every instance comes from bind after all twenty-two lookups have returned
   * non-null views.
   */
  private ActivityTerminalBookNoScanDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView barCode,
      @NonNull TextView bookAuthor, @NonNull ImageView bookCover, @NonNull TextView bookInfo,
      @NonNull TextView bookIsbn, @NonNull TextView bookName, @NonNull TextView bookPress,
      @NonNull TextView bookPressTime, @NonNull TextView bookPrice, @NonNull TextView bookType,
      @NonNull ConstraintLayout bottomView, @NonNull ConstraintLayout clBookCover,
      @NonNull TextView doorId, @NonNull ConstraintStatusLayout statusView,
      @NonNull TextView submit, @NonNull TextView txtBookDetail, @NonNull TextView txtBookInfo,
      @NonNull View view, @NonNull View view1, @NonNull View view2, @NonNull View view3) {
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
    // Returns the same view that was passed to bind, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityTerminalBookNoScanDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container supplies the root's layout params and nothing is
    // attached; the caller adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalBookNoScanDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater would return the parent instead
    // of the inflated root; the parent is still passed so it can build the root's layout params.
    View root = inflater.inflate(R.layout.activity_terminal_book_no_scan_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent is dereferenced here, so that combination
      // needs a non-null parent.
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing an ID throws only after its root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Usable on a view inflated elsewhere, provided its root is a ConstraintLayout and it holds all
   * twenty-two IDs.
   */
  @NonNull
  public static ActivityTerminalBookNoScanDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block and its resource name is reported.
    int id;
    // id is reassigned before each lookup so that, after a break, it holds exactly the ID that
    // failed, which the code after the block reports.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.bar_code;
      // The target type is inferred from the variable, so a view found under this ID but of
      // another class throws ClassCastException here rather than breaking out.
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

      // The four View lookups run last, so a layout missing both bar_code and view reports
      // bar_code, the earlier one.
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

      // rootView must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even after every child was found.
      return new ActivityTerminalBookNoScanDetailsBinding((ConstraintLayout) rootView, allTitleBar,
          barCode, bookAuthor, bookCover, bookInfo, bookIsbn, bookName, bookPress, bookPressTime,
          bookPrice, bookType, bottomView, clBookCover, doorId, statusView, submit, txtBookDetail,
          txtBookInfo, view, view1, view2, view3);
    }
    // For example, a layout without the door text reports "Missing required view with ID:
    // com.rallemex.usharegobook:id/door_id".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a returned binding never holds an absent view, and
    // callers need not null-check its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
