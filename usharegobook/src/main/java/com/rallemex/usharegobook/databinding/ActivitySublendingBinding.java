/*
 * Binds the sublending layout. inflate builds the view tree from the layout resource, attaches it
 * to a parent if asked, and passes the root to bind. bind looks up eighteen required child views
 * by ID and wraps them, with the root, in a binding whose fields are all final and set once. bind
 * returns a binding only when every child is found. Otherwise it throws at the first missing ID,
 * so a half-filled binding is never built.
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

public final class ActivitySublendingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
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
  public final TextView bookName;

  @NonNull
  public final ConstraintLayout clQrCode;

  @NonNull
  public final ConstraintLayout clTopView;

  @NonNull
  public final ImageView qrCode;

  /**
   * Typed as the project's ConstraintStatusLayout, so the view with status_view in the layout must
   * be of that class or its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtQrCode;

  @NonNull
  public final TextView txtReturnInfo;

  @NonNull
  public final TextView txtReturnInfoValue;

  @NonNull
  public final TextView txtWhoReturn;

  @NonNull
  public final TextView txtWhy;

  @NonNull
  public final TextView txtWhyValue;

  @NonNull
  public final TextView useName;

  @NonNull
  public final ImageView userHead;

  /**
   * Declared only as View, so callers get no widget-specific methods for it without a cast.
   */
  @NonNull
  public final View view;

  /**
   * Private so that instances come only from bind, which passes every argument after confirming it
   * is not null.
   */
  private ActivitySublendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView bookAuthor,
      @NonNull ImageView bookCover, @NonNull TextView bookName,
      @NonNull ConstraintLayout clQrCode, @NonNull ConstraintLayout clTopView,
      @NonNull ImageView qrCode, @NonNull ConstraintStatusLayout statusView,
      @NonNull TextView txtInfo, @NonNull TextView txtQrCode, @NonNull TextView txtReturnInfo,
      @NonNull TextView txtReturnInfoValue, @NonNull TextView txtWhoReturn, @NonNull TextView txtWhy,
      @NonNull TextView txtWhyValue, @NonNull TextView useName, @NonNull ImageView userHead,
      @NonNull View view) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.bookAuthor = bookAuthor;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.clQrCode = clQrCode;
    this.clTopView = clTopView;
    this.qrCode = qrCode;
    this.statusView = statusView;
    this.txtInfo = txtInfo;
    this.txtQrCode = txtQrCode;
    this.txtReturnInfo = txtReturnInfo;
    this.txtReturnInfoValue = txtReturnInfoValue;
    this.txtWhoReturn = txtWhoReturn;
    this.txtWhy = txtWhy;
    this.txtWhyValue = txtWhyValue;
    this.useName = useName;
    this.userHead = userHead;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that was handed to bind, not a new one.
    return rootView;
  }

  @NonNull
  public static ActivitySublendingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container supplies layout params for the root's XML layout
    // attributes, and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySublendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater returns the parent rather
    // than the inflated view; the parent is still passed so it can build the root's layout params.
    View root = inflater.inflate(R.layout.activity_sublending, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent is dereferenced here, so that combination
      // needs a non-null parent.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing ID is reported only once the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Usable on a view inflated elsewhere, provided its root is a ConstraintLayout holding all
   * eighteen IDs.
   */
  @NonNull
  public static ActivitySublendingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block and its resource name is reported.
    int id;
    // id is set before each lookup so that, when a break leaves the block, it still holds the ID
    // that was not found.
    missingId: {
      id = R.id.all_title_bar;
      // The result type is inferred from the variable, so a view found with this ID but of another
      // class throws ClassCastException here instead of breaking out.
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

      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.cl_qr_code;
      ConstraintLayout clQrCode = ViewBindings.findChildViewById(rootView, id);
      if (clQrCode == null) {
        break missingId;
      }

      id = R.id.cl_top_view;
      ConstraintLayout clTopView = ViewBindings.findChildViewById(rootView, id);
      if (clTopView == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.status_view;
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_qr_code;
      TextView txtQrCode = ViewBindings.findChildViewById(rootView, id);
      if (txtQrCode == null) {
        break missingId;
      }

      id = R.id.txt_return_info;
      TextView txtReturnInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnInfo == null) {
        break missingId;
      }

      id = R.id.txt_return_info_value;
      TextView txtReturnInfoValue = ViewBindings.findChildViewById(rootView, id);
      if (txtReturnInfoValue == null) {
        break missingId;
      }

      id = R.id.txt_who_return;
      TextView txtWhoReturn = ViewBindings.findChildViewById(rootView, id);
      if (txtWhoReturn == null) {
        break missingId;
      }

      id = R.id.txt_why;
      TextView txtWhy = ViewBindings.findChildViewById(rootView, id);
      if (txtWhy == null) {
        break missingId;
      }

      id = R.id.txt_why_value;
      TextView txtWhyValue = ViewBindings.findChildViewById(rootView, id);
      if (txtWhyValue == null) {
        break missingId;
      }

      id = R.id.use_name;
      TextView useName = ViewBindings.findChildViewById(rootView, id);
      if (useName == null) {
        break missingId;
      }

      id = R.id.user_head;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.view;
      // Example: if every earlier lookup succeeds but R.id.view is absent, id equals R.id.view
      // when the break fires, and the message ends in id/view.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout; otherwise this cast throws ClassCastException
      // even though all children were found.
      return new ActivitySublendingBinding((ConstraintLayout) rootView, allTitleBar, bookAuthor,
          bookCover, bookName, clQrCode, clTopView, qrCode, statusView, txtInfo, txtQrCode,
          txtReturnInfo, txtReturnInfoValue, txtWhoReturn, txtWhy, txtWhyValue, useName, userHead,
          view);
    }
    // getResourceName yields "package:type/entry". A missing QR image would read "Missing required
    // view with ID: com.rallemex.usharegobook:id/qr_code".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent views
    // and need not null-check its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
