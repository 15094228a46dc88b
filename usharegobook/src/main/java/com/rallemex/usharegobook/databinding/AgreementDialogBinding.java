/*
 * Binds the agreement_dialog layout: a ConstraintLayout root with a title, a content TextView, yes
 * and no RadioButtons and an ll_submit LinearLayout. inflate builds the tree from that layout and
 * bind resolves the five children by id. Every public field is therefore set before a caller sees
 * the object, and a missing child raises a NullPointerException naming its id.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

public final class AgreementDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llSubmit;

  /**
   * Here the radio_dialog_no and radio_dialog_yes ids are RadioButtons; in common_dialog the same
   * id names are bound as TextViews, and each binding class casts to its own type.
   */
  @NonNull
  public final RadioButton radioDialogNo;

  @NonNull
  public final RadioButton radioDialogYes;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvContent;

  private AgreementDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llSubmit, @NonNull RadioButton radioDialogNo,
      @NonNull RadioButton radioDialogYes, @NonNull TextView title, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llSubmit = llSubmit;
    this.radioDialogNo = radioDialogNo;
    this.radioDialogYes = radioDialogYes;
    this.title = title;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root, not parent; addView below
    // attaches it only when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.agreement_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of lookups fixes which id is reported: ll_submit is tried first, so if it and
      // title are both absent the message names ll_submit.
      id = R.id.ll_submit;
      LinearLayout llSubmit = ViewBindings.findChildViewById(rootView, id);
      if (llSubmit == null) {
        break missingId;
      }

      id = R.id.radio_dialog_no;
      RadioButton radioDialogNo = ViewBindings.findChildViewById(rootView, id);
      if (radioDialogNo == null) {
        break missingId;
      }

      id = R.id.radio_dialog_yes;
      RadioButton radioDialogYes = ViewBindings.findChildViewById(rootView, id);
      if (radioDialogYes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new AgreementDialogBinding((ConstraintLayout) rootView, llSubmit, radioDialogNo,
          radioDialogYes, title, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
