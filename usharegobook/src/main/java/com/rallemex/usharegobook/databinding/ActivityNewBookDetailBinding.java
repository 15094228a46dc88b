/*
 * Binds the activity_new_book_detail layout to typed view references. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up nineteen views by id and passes
 * them, with the root, to the private constructor. Because bind is the only caller of that
 * constructor, a binding exists only when every lookup succeeded. Every field is final and set
 * once, so callers read the views directly and take the tree to show from getRoot.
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

public final class ActivityNewBookDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView bookAuthor;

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

  @NonNull
  public final TextView shareSubmit;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView txtBookDetail;

  @NonNull
  public final TextView txtBookInfo;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  private ActivityNewBookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView bookAuthor,
      @NonNull ImageView bookCover, @NonNull TextView bookCreateTime, @NonNull TextView bookInfo,
      @NonNull TextView bookIsbn, @NonNull TextView bookName, @NonNull TextView bookPress,
      @NonNull TextView bookPressTime, @NonNull TextView bookPrice, @NonNull TextView bookType,
      @NonNull TextView shareSubmit, @NonNull ConstraintStatusLayout statusView,
      @NonNull TextView txtBookDetail, @NonNull TextView txtBookInfo, @NonNull View view,
      @NonNull View view1, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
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
    this.shareSubmit = shareSubmit;
    this.statusView = statusView;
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
  public static ActivityNewBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root of the layout gets no layout params from a container, and the
    // returned tree is not attached anywhere. The caller must place binding.getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without adding the view. Attaching is left to the check below, so the root is
    // added at most once.
    View root = inflater.inflate(R.layout.activity_new_book_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBookDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.all_title_bar;
      // The lookups run in a fixed order and stop at the first miss. If both book_author and
      // book_cover are absent, the error names only book_author. The generic result is cast at
      // this assignment, so a view of the wrong class under this id throws a ClassCastException
      // instead of breaking out.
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

      id = R.id.share_submit;
      TextView shareSubmit = ViewBindings.findChildViewById(rootView, id);
      if (shareSubmit == null) {
        break missingId;
      }

      id = R.id.status_view;
      // ConstraintStatusLayout is a project view class. The view found under status_view must be
      // an instance of it or a subclass.
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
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

      // The cast still runs after all nineteen children were found. A root that is not a
      // ConstraintLayout throws a ClassCastException here rather than the missing-view error.
      return new ActivityNewBookDetailBinding((ConstraintLayout) rootView, allTitleBar, bookAuthor,
          bookCover, bookCreateTime, bookInfo, bookIsbn, bookName, bookPress, bookPressTime,
          bookPrice, bookType, shareSubmit, statusView, txtBookDetail, txtBookInfo, view, view1,
          view2, view3);
    }
    // Runs only when a lookup broke out, with id still holding the failed resource.
    // getResourceName gives the full package:type/entry form, which makes the message name the
    // exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying that name, not as a null return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
