/*
 * Binds the activity_apply_picture_card layout to fifteen typed, non-null fields, one per required
 * child view, so callers can use the views without their own ID lookups. Callers either hand a
 * LayoutInflater to inflate, which inflates the layout and passes its root to bind, or pass an
 * existing root straight to bind. bind looks up every ID in a fixed order and builds the object
 * only when all of them are found. Otherwise it throws, naming the first ID that failed. Each
 * field is set once in the private constructor, so a binding keeps the same views for its whole
 * life.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

/**
 * Implementing ViewBinding lets generic code reach the layout through getRoot alone, without
 * knowing any of the typed fields.
 */
public final class ActivityApplyPictureCardBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a ConstraintLayout rather than a
   * plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ConstraintLayout clIdNationalEmblem;

  @NonNull
  public final ConstraintLayout clIdPortrait;

  @NonNull
  public final ImageView idNationalEmblem;

  @NonNull
  public final ImageView idPortrait;

  @NonNull
  public final ImageView imageIdPortrait;

  @NonNull
  public final ImageView imageNationalEmblem;

  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView txtBarTitle;

  @NonNull
  public final TextView txtIdRequirementsColon;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtPleaseUploadYourId;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivityApplyPictureCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreement, @NonNull ConstraintLayout allTitleBar, @NonNull CheckBox checkbox,
      @NonNull ConstraintLayout clIdNationalEmblem, @NonNull ConstraintLayout clIdPortrait,
      @NonNull ImageView idNationalEmblem, @NonNull ImageView idPortrait,
      @NonNull ImageView imageIdPortrait, @NonNull ImageView imageNationalEmblem,
      @NonNull ImageView imgBtnBack, @NonNull TextView submit, @NonNull TextView txtBarTitle,
      @NonNull TextView txtIdRequirementsColon, @NonNull TextView txtInfo,
      @NonNull TextView txtPleaseUploadYourId) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.allTitleBar = allTitleBar;
    this.checkbox = checkbox;
    this.clIdNationalEmblem = clIdNationalEmblem;
    this.clIdPortrait = clIdPortrait;
    this.idNationalEmblem = idNationalEmblem;
    this.idPortrait = idPortrait;
    this.imageIdPortrait = imageIdPortrait;
    this.imageNationalEmblem = imageNationalEmblem;
    this.imgBtnBack = imgBtnBack;
    this.submit = submit;
    this.txtBarTitle = txtBarTitle;
    this.txtIdRequirementsColon = txtIdRequirementsColon;
    this.txtInfo = txtInfo;
    this.txtPleaseUploadYourId = txtPleaseUploadYourId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyPictureCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere. This is the same as calling the three-argument form with null and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyPictureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so that inflate returns the layout's own root rather than
    // the parent. A given parent still supplies layout params, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_apply_picture_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyPictureCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the missing view.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, and the return at its end is
    // reached only when every lookup succeeds. ViewBindings.findChildViewById searches the root's
    // descendants, not the root itself.
    missingId: {
      // The lookup order decides which ID is reported. If agreement and submit are both missing,
      // only agreement is named, because the first break ends the search.
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.cl_id_national_emblem;
      ConstraintLayout clIdNationalEmblem = ViewBindings.findChildViewById(rootView, id);
      if (clIdNationalEmblem == null) {
        break missingId;
      }

      id = R.id.cl_id_portrait;
      ConstraintLayout clIdPortrait = ViewBindings.findChildViewById(rootView, id);
      if (clIdPortrait == null) {
        break missingId;
      }

      id = R.id.id_national_emblem;
      ImageView idNationalEmblem = ViewBindings.findChildViewById(rootView, id);
      if (idNationalEmblem == null) {
        break missingId;
      }

      id = R.id.id_portrait;
      ImageView idPortrait = ViewBindings.findChildViewById(rootView, id);
      if (idPortrait == null) {
        break missingId;
      }

      id = R.id.image_id_portrait;
      ImageView imageIdPortrait = ViewBindings.findChildViewById(rootView, id);
      if (imageIdPortrait == null) {
        break missingId;
      }

      id = R.id.image_national_emblem;
      ImageView imageNationalEmblem = ViewBindings.findChildViewById(rootView, id);
      if (imageNationalEmblem == null) {
        break missingId;
      }

      id = R.id.img_btn_back;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.txt_bar_title;
      TextView txtBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBarTitle == null) {
        break missingId;
      }

      id = R.id.txt_id_requirements_colon;
      TextView txtIdRequirementsColon = ViewBindings.findChildViewById(rootView, id);
      if (txtIdRequirementsColon == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txt_please_upload_your_id;
      TextView txtPleaseUploadYourId = ViewBindings.findChildViewById(rootView, id);
      if (txtPleaseUploadYourId == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even after every child has been found.
      return new ActivityApplyPictureCardBinding((ConstraintLayout) rootView, agreement,
          allTitleBar, checkbox, clIdNationalEmblem, clIdPortrait, idNationalEmblem, idPortrait,
          imageIdPortrait, imageNationalEmblem, imgBtnBack, submit, txtBarTitle,
          txtIdRequirementsColon, txtInfo, txtPleaseUploadYourId);
    }
    // id still holds the ID of the lookup that failed. getResourceName expands it to the full
    // package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time, instead of leaving a null
    // in a field that is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
