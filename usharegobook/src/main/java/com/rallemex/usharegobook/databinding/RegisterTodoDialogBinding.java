/*
 * Binds the register_todo_dialog layout. inflate inflates it, and bind looks up five required
 * children beneath its ConstraintLayout root, three TextView and two plain View, in alphabetical
 * ID order. The first lookup that comes back null stops the process with a NullPointerException
 * naming that ID; otherwise the private constructor stores the root and all five children.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

public final class RegisterTodoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView text;

  /**
   * view and view1 are typed as plain View, so only View methods apply without a cast, and their
   * lookups fail only when the ID is absent.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  private RegisterTodoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView negative,
      @NonNull TextView submit, @NonNull TextView text, @NonNull View view, @NonNull View view1) {
    this.rootView = rootView;
    this.negative = negative;
    this.submit = submit;
    this.text = text;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterTodoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterTodoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects, not parent.
    View root = inflater.inflate(R.layout.register_todo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterTodoDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // R.id.view is the same integer other layouts use. Here a plain View is accepted, while
      // LayoutMarkerBinding requires a RelativeLayout under that ID.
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

      return new RegisterTodoDialogBinding((ConstraintLayout) rootView, negative, submit, text,
          view, view1);
    }
    // For example, if only view1 is missing, id was last set to R.id.view1 and the message ends in
    // id/view1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
