/*
 * Binds the views of the activity_delivery_book_details layout to typed final fields, so callers
 * reach each widget through one object instead of separate lookups. Both inflate overloads lead to
 * bind. bind finds every required child id under the root, and only when all are present does it
 * call the private constructor that stores them. A missing id stops the lookup at that id and
 * raises a NullPointerException naming it, so a binding object is never built half-filled. The
 * fields never change after construction, and the root itself is reached only through getRoot.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;
import com.rallemex.usharegobook.view.ConstraintStatusLayout;

/**
 * Instances come only from bind, because the constructor is private. As a result every public
 * field of a constructed object refers to a view that was actually found in the tree, and callers
 * can use them without null checks.
 */
public final class ActivityDeliveryBookDetailsBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the root to that class; getRoot
   * is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addBookBag;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView applyList;

  @NonNull
  public final TextView barCode;

  @NonNull
  public final TextView barCodeValue;

  @NonNull
  public final TextView bookAuthor;

  /**
   * ImageView fields such as this one take their type from the layout, so the view at that id must
   * be an ImageView or a subclass, or the assignment in bind fails with a ClassCastException.
   */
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
  public final TextView bookType;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final TextView callNumber;

  @NonNull
  public final TextView callNumberValue;

  @NonNull
  public final ConstraintLayout clBook;

  /**
   * The guidelines are looked up like any other child, so both guideline ids must exist in the
   * layout even if no caller reads these fields.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final ImageView iconBarCode;

  @NonNull
  public final ImageView iconCallNumber;

  @NonNull
  public final ImageView iconLibraryAddress;

  @NonNull
  public final ImageView iconLibraryName;

  @NonNull
  public final TextView libraryAddress;

  @NonNull
  public final TextView libraryAddressValue;

  @NonNull
  public final TextView libraryName;

  @NonNull
  public final TextView libraryNameValue;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed with the app's own ConstraintStatusLayout class, so the layout must declare that class
   * at status_view; a plain ConstraintLayout there would fail the cast in bind.
   */
  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView txtBookDetail;

  /**
   * view, view1 and view2 use the base View type, so any widget class at those ids passes the
   * lookup; only their presence is checked.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Stores the already-found views and does nothing else. No lookup or check happens here, which
   * is why it is private and reached only from bind after every lookup has succeeded.
   */
  private ActivityDeliveryBookDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addBookBag, @NonNull ConstraintLayout allTitleBar,
      @NonNull TextView applyList, @NonNull TextView barCode, @NonNull TextView barCodeValue,
      @NonNull TextView bookAuthor, @NonNull ImageView bookCover, @NonNull TextView bookIsbn,
      @NonNull TextView bookName, @NonNull TextView bookPress, @NonNull TextView bookPressTime,
      @NonNull TextView bookPrice, @NonNull TextView bookType, @NonNull RelativeLayout bottomView,
      @NonNull TextView callNumber, @NonNull TextView callNumberValue, @NonNull ConstraintLayout clBook,
      @NonNull Guideline guidelineHorizontal, @NonNull Guideline guidelineVertical,
      @NonNull ImageView iconBarCode, @NonNull ImageView iconCallNumber,
      @NonNull ImageView iconLibraryAddress, @NonNull ImageView iconLibraryName,
      @NonNull TextView libraryAddress, @NonNull TextView libraryAddressValue,
      @NonNull TextView libraryName, @NonNull TextView libraryNameValue,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintStatusLayout statusView,
      @NonNull TextView submit, @NonNull TextView txtBookDetail, @NonNull View view,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.addBookBag = addBookBag;
    this.allTitleBar = allTitleBar;
    this.applyList = applyList;
    this.barCode = barCode;
    this.barCodeValue = barCodeValue;
    this.bookAuthor = bookAuthor;
    this.bookCover = bookCover;
    this.bookIsbn = bookIsbn;
    this.bookName = bookName;
    this.bookPress = bookPress;
    this.bookPressTime = bookPressTime;
    this.bookPrice = bookPrice;
    this.bookType = bookType;
    this.bottomView = bottomView;
    this.callNumber = callNumber;
    this.callNumberValue = callNumberValue;
    this.clBook = clBook;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.iconBarCode = iconBarCode;
    this.iconCallNumber = iconCallNumber;
    this.iconLibraryAddress = iconLibraryAddress;
    this.iconLibraryName = iconLibraryName;
    this.libraryAddress = libraryAddress;
    this.libraryAddressValue = libraryAddressValue;
    this.libraryName = libraryName;
    this.libraryNameValue = libraryNameValue;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.submit = submit;
    this.txtBookDetail = txtBookDetail;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind received, which is the view to place on screen; every
    // field is a descendant of it.
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryBookDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is not attached anywhere and its layout_
    // attributes are not turned into LayoutParams, since LayoutInflater needs a parent to build
    // those.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryBookDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true, LayoutInflater would return
    // the parent rather than the layout root, and bind would then search and cast the wrong view.
    // The parent is still passed so the root gets LayoutParams that suit it.
    View root = inflater.inflate(R.layout.activity_delivery_book_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryBookDetailsBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id still held in "id".
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView and their subtrees,
      // returning null when the id is absent. The result is cast to the declared type on
      // assignment, so an id held by a view of another class throws ClassCastException here
      // instead of breaking out.
      id = R.id.add_book_bag;
      TextView addBookBag = ViewBindings.findChildViewById(rootView, id);
      if (addBookBag == null) {
        break missingId;
      }

      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.apply_list;
      TextView applyList = ViewBindings.findChildViewById(rootView, id);
      if (applyList == null) {
        break missingId;
      }

      id = R.id.bar_code;
      TextView barCode = ViewBindings.findChildViewById(rootView, id);
      if (barCode == null) {
        break missingId;
      }

      id = R.id.bar_code_value;
      TextView barCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (barCodeValue == null) {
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

      id = R.id.book_type;
      TextView bookType = ViewBindings.findChildViewById(rootView, id);
      if (bookType == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.call_number;
      TextView callNumber = ViewBindings.findChildViewById(rootView, id);
      if (callNumber == null) {
        break missingId;
      }

      id = R.id.call_number_value;
      TextView callNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (callNumberValue == null) {
        break missingId;
      }

      id = R.id.cl_book;
      ConstraintLayout clBook = ViewBindings.findChildViewById(rootView, id);
      if (clBook == null) {
        break missingId;
      }

      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.icon_bar_code;
      ImageView iconBarCode = ViewBindings.findChildViewById(rootView, id);
      if (iconBarCode == null) {
        break missingId;
      }

      id = R.id.icon_call_number;
      ImageView iconCallNumber = ViewBindings.findChildViewById(rootView, id);
      if (iconCallNumber == null) {
        break missingId;
      }

      id = R.id.icon_library_address;
      ImageView iconLibraryAddress = ViewBindings.findChildViewById(rootView, id);
      if (iconLibraryAddress == null) {
        break missingId;
      }

      id = R.id.icon_library_name;
      ImageView iconLibraryName = ViewBindings.findChildViewById(rootView, id);
      if (iconLibraryName == null) {
        break missingId;
      }

      id = R.id.library_address;
      TextView libraryAddress = ViewBindings.findChildViewById(rootView, id);
      if (libraryAddress == null) {
        break missingId;
      }

      id = R.id.library_address_value;
      TextView libraryAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (libraryAddressValue == null) {
        break missingId;
      }

      id = R.id.library_name;
      TextView libraryName = ViewBindings.findChildViewById(rootView, id);
      if (libraryName == null) {
        break missingId;
      }

      id = R.id.library_name_value;
      TextView libraryNameValue = ViewBindings.findChildViewById(rootView, id);
      if (libraryNameValue == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Reached only when every lookup has succeeded. The root is cast to ConstraintLayout, so a
      // layout with another root class throws ClassCastException at this point. Many arguments
      // share the TextView type, so their order must match the constructor parameters exactly;
      // swapping two would still compile but would put each view in the other's field.
      return new ActivityDeliveryBookDetailsBinding((ConstraintLayout) rootView, addBookBag,
          allTitleBar, applyList, barCode, barCodeValue, bookAuthor, bookCover, bookIsbn, bookName,
          bookPress, bookPressTime, bookPrice, bookType, bottomView, callNumber, callNumberValue,
          clBook, guidelineHorizontal, guidelineVertical, iconBarCode, iconCallNumber,
          iconLibraryAddress, iconLibraryName, libraryAddress, libraryAddressValue, libraryName,
          libraryNameValue, recyclerView, statusView, submit, txtBookDetail, view, view1, view2);
    }
    // Reached only through a break. The resource name, e.g. "com.rallemex.usharegobook:id/submit",
    // makes the message readable instead of showing a raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a thrown NullPointerException carrying the resource name, not
    // as null fields on a returned object; callers that need to survive an incomplete layout must
    // catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
