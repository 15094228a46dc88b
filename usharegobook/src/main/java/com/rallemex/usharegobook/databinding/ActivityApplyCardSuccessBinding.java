/*
 * Binds the eight child views of the activity_apply_card_success layout (one ConstraintLayout, two
 * ImageViews and five TextViews) to final fields. Both inflate overloads end in bind. bind finds
 * each child by ID in declaration order and hands them, with the root cast to ConstraintLayout, to
 * the private constructor. If any child is absent, nothing is built and a NullPointerException
 * names the first ID that was not found.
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

public final class ActivityApplyCardSuccessBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the public fields are all children found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView back;

  @NonNull
  public final TextView goAddCard;

  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final ImageView pictureSuccess;

  @NonNull
  public final TextView txtApplySuccess;

  @NonNull
  public final TextView txtBarTitle;

  @NonNull
  public final TextView txtMsgSuccess;

  /**
   * Private and reached only from bind, so every argument has already passed its null check;
   * argument order must match that call.
   */
  private ActivityApplyCardSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView back, @NonNull TextView goAddCard,
      @NonNull ImageView imgBtnBack, @NonNull ImageView pictureSuccess,
      @NonNull TextView txtApplySuccess, @NonNull TextView txtBarTitle,
      @NonNull TextView txtMsgSuccess) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.back = back;
    this.goAddCard = goAddCard;
    this.imgBtnBack = imgBtnBack;
    this.pictureSuccess = pictureSuccess;
    this.txtApplySuccess = txtApplySuccess;
    this.txtBarTitle = txtBarTitle;
    this.txtMsgSuccess = txtMsgSuccess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyCardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the root's layout params be built for it, while attaching stays a
    // separate step.
    View root = inflater.inflate(R.layout.activity_apply_card_success, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyCardSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Breaking out of this block leaves id at the failing lookup, and a full match returns from
    // inside it before the throw.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.back;
      TextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.go_add_card;
      TextView goAddCard = ViewBindings.findChildViewById(rootView, id);
      if (goAddCard == null) {
        break missingId;
      }

      id = R.id.img_btn_back;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.picture_success;
      ImageView pictureSuccess = ViewBindings.findChildViewById(rootView, id);
      if (pictureSuccess == null) {
        break missingId;
      }

      id = R.id.txt_apply_success;
      TextView txtApplySuccess = ViewBindings.findChildViewById(rootView, id);
      if (txtApplySuccess == null) {
        break missingId;
      }

      id = R.id.txt_bar_title;
      TextView txtBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBarTitle == null) {
        break missingId;
      }

      id = R.id.txt_msg_success;
      TextView txtMsgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgSuccess == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout, even after all eight
      // children were found.
      return new ActivityApplyCardSuccessBinding((ConstraintLayout) rootView, allTitleBar, back,
          goAddCard, imgBtnBack, pictureSuccess, txtApplySuccess, txtBarTitle, txtMsgSuccess);
    }
    // Resolves the stored ID to its resource name for the message; an absent back view, for
    // instance, is reported as id/back rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
