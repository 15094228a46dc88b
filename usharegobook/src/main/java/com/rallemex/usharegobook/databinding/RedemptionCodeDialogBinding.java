/*
 * Binds the redemption_code_dialog layout, whose ConstraintLayout root holds one EditText and two
 * TextView children. inflate creates the tree and hands it to bind. bind resolves the three
 * children beneath the root and either builds the binding or throws a NullPointerException naming
 * the first absent ID.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

public final class RedemptionCodeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView textTitle;

  private RedemptionCodeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull TextView submit, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.editText = editText;
    this.submit = submit;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedemptionCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root's XML layout parameters are dropped until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedemptionCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.redemption_code_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedemptionCodeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // R.id.submit is one integer shared by every layout that uses that ID name. The search stays
      // within this rootView, so a submit view in another layout is never picked up.
      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new RedemptionCodeDialogBinding((ConstraintLayout) rootView, editText, submit,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
