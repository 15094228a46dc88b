/*
 * Holds typed references to the views of the activity_record_by_share_details layout so callers
 * can reach each one without a lookup of their own. Either inflate overload creates the layout and
 * hands its root to bind; bind can also be called directly on a root inflated elsewhere. bind
 * resolves every required child by id in a fixed order and passes them all to the private
 * constructor. An instance is built only after all lookups succeed, so each public field is
 * non-null for the object's life. The fields keep pointing to the views found at bind time and are
 * never looked up again.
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
 * Implements ViewBinding so generic code can reach the root through getRoot; every other view is
 * exposed as a public final field.
 */
public final class ActivityRecordByShareDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind, cast to ConstraintLayout.
   */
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
  public final TextView createTime;

  @NonNull
  public final TextView deleteRecord;

  @NonNull
  public final TextView gridNumber;

  @NonNull
  public final TextView pointValue;

  /**
   * Declared with the app's ConstraintStatusLayout type, so bind needs the view carrying this id
   * to be an instance of that class, not just any view.
   */
  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView terminalName;

  @NonNull
  public final TextView terminalNumber;

  @NonNull
  public final TextView terminalType;

  @NonNull
  public final TextView txtBookDetail;

  @NonNull
  public final TextView txtBookInfo;

  @NonNull
  public final TextView txtShareBookDetail;

  /**
   * These six fields use plain View, so bind only requires that a view with each id exists,
   * without demanding any subclass.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private ActivityRecordByShareDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView bookAuthor,
      @NonNull ImageView bookCover, @NonNull TextView bookCreateTime, @NonNull TextView bookInfo,
      @NonNull TextView bookIsbn, @NonNull TextView bookName, @NonNull TextView bookPress,
      @NonNull TextView bookPressTime, @NonNull TextView bookPrice, @NonNull TextView bookType,
      @NonNull TextView createTime, @NonNull TextView deleteRecord, @NonNull TextView gridNumber,
      @NonNull TextView pointValue, @NonNull ConstraintStatusLayout statusView,
      @NonNull TextView terminalName, @NonNull TextView terminalNumber,
      @NonNull TextView terminalType, @NonNull TextView txtBookDetail, @NonNull TextView txtBookInfo,
      @NonNull TextView txtShareBookDetail, @NonNull View view, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5) {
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
    this.createTime = createTime;
    this.deleteRecord = deleteRecord;
    this.gridNumber = gridNumber;
    this.pointValue = pointValue;
    this.statusView = statusView;
    this.terminalName = terminalName;
    this.terminalNumber = terminalNumber;
    this.terminalType = terminalType;
    this.txtBookDetail = txtBookDetail;
    this.txtBookInfo = txtBookInfo;
    this.txtShareBookDetail = txtShareBookDetail;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and gets no layout params from a
   * container; the caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityRecordByShareDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so inflate returns the layout's own
   * root rather than parent. Parent is still passed so LayoutInflater can build matching layout
   * params. Attaching is then done by hand with addView, which needs parent to be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static ActivityRecordByShareDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_record_by_share_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id among rootView's descendants with ViewBindings.findChildViewById and
   * stops at the first lookup that returns null. Each local is declared with its concrete type, so
   * a view whose id matches but whose class differs fails with ClassCastException at the
   * assignment rather than being stored.
   */
  @NonNull
  public static ActivityRecordByShareDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so after a break it names exactly the missing view. For
    // example, if book_cover is absent, the search stops there, book_create_time and later ids are
    // never looked up, and the error reports book_cover.
    missingId: {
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

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.delete_record;
      TextView deleteRecord = ViewBindings.findChildViewById(rootView, id);
      if (deleteRecord == null) {
        break missingId;
      }

      id = R.id.grid_number;
      TextView gridNumber = ViewBindings.findChildViewById(rootView, id);
      if (gridNumber == null) {
        break missingId;
      }

      id = R.id.point_value;
      TextView pointValue = ViewBindings.findChildViewById(rootView, id);
      if (pointValue == null) {
        break missingId;
      }

      id = R.id.status_view;
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.terminal_name;
      TextView terminalName = ViewBindings.findChildViewById(rootView, id);
      if (terminalName == null) {
        break missingId;
      }

      id = R.id.terminal_number;
      TextView terminalNumber = ViewBindings.findChildViewById(rootView, id);
      if (terminalNumber == null) {
        break missingId;
      }

      id = R.id.terminal_type;
      TextView terminalType = ViewBindings.findChildViewById(rootView, id);
      if (terminalType == null) {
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

      id = R.id.txt_share_book_detail;
      TextView txtShareBookDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtShareBookDetail == null) {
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

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. The cast assumes the layout's root is a
      // ConstraintLayout; a root of another class fails here with ClassCastException.
      return new ActivityRecordByShareDetailsBinding((ConstraintLayout) rootView, allTitleBar,
          bookAuthor, bookCover, bookCreateTime, bookInfo, bookIsbn, bookName, bookPress,
          bookPressTime, bookPrice, bookType, createTime, deleteRecord, gridNumber, pointValue,
          statusView, terminalName, terminalNumber, terminalType, txtBookDetail, txtBookInfo,
          txtShareBookDetail, view, view1, view2, view3, view4, view5);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // names the missing view in readable text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends binding with this exception; no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
