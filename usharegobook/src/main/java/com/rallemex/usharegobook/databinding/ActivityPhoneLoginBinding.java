/*
 * Binds the activity_phone_login layout to typed references for its eight views. inflate builds
 * the tree and hands the root to bind, which finds each view by id before calling the private
 * constructor. Because the lookup stops at the first missing id, a binding exists only for a
 * complete layout. Each field is final, and getRoot returns the tree to show.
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

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView getMessage;

  @NonNull
  public final EditText messageValue;

  @NonNull
  public final EditText phoneValue;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final View view;

  private ActivityPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView getMessage,
      @NonNull EditText messageValue, @NonNull EditText phoneValue, @NonNull TextView submit,
      @NonNull TextView txtMessage, @NonNull TextView txtPhone, @NonNull View view) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.getMessage = getMessage;
    this.messageValue = messageValue;
    this.phoneValue = phoneValue;
    this.submit = submit;
    this.txtMessage = txtMessage;
    this.txtPhone = txtPhone;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no container layout params, so the caller must add getRoot()
    // to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching waits for the explicit check below, so
    // the root is never added twice.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.all_title_bar;
      // Order matters for the error: with get_message and submit both missing, only get_message is
      // reported. A view of the wrong class under an id throws a ClassCastException at the
      // assignment instead.
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.get_message;
      TextView getMessage = ViewBindings.findChildViewById(rootView, id);
      if (getMessage == null) {
        break missingId;
      }

      id = R.id.message_value;
      // message_value and phone_value must be EditText views, or their subclasses, since both are
      // typed that way.
      EditText messageValue = ViewBindings.findChildViewById(rootView, id);
      if (messageValue == null) {
        break missingId;
      }

      id = R.id.phone_value;
      EditText phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when every child was found.
      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, allTitleBar, getMessage,
          messageValue, phoneValue, submit, txtMessage, txtPhone, view);
    }
    // id still holds the failed lookup, so the message names the exact missing view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
