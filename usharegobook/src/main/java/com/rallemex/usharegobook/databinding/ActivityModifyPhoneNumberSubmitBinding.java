/*
 * Binds layout activity_modify_phone_number_submit under a ConstraintLayout root. The layout has
 * two EditText inputs for a phone number and a message value, labels txt_phone and txt_message,
 * and two TextViews, get_message and submit. bind checks the six ids in order and keeps the
 * current id for the error path. It returns the holder only when all six are found. inflate
 * inflates the layout and delegates to bind.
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

public final class ActivityModifyPhoneNumberSubmitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView field bound from id get_message. It is not an accessor; getRoot is the only method
   * that returns a view.
   */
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

  /**
   * Private, so bind is the sole creator and every argument has passed its null check.
   */
  private ActivityModifyPhoneNumberSubmitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView getMessage, @NonNull EditText messageValue, @NonNull EditText phoneValue,
      @NonNull TextView submit, @NonNull TextView txtMessage, @NonNull TextView txtPhone) {
    this.rootView = rootView;
    this.getMessage = getMessage;
    this.messageValue = messageValue;
    this.phoneValue = phoneValue;
    this.submit = submit;
    this.txtMessage = txtMessage;
    this.txtPhone = txtPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneNumberSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhoneNumberSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the layout root; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_modify_phone_number_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhoneNumberSubmitBinding bind(@NonNull View rootView) {
    int id;
    // Order: get_message, message_value, phone_value, submit, txt_message, txt_phone. A null
    // result breaks out with id naming that view.
    missingId: {
      id = R.id.get_message;
      TextView getMessage = ViewBindings.findChildViewById(rootView, id);
      if (getMessage == null) {
        break missingId;
      }

      id = R.id.message_value;
      EditText messageValue = ViewBindings.findChildViewById(rootView, id);
      if (messageValue == null) {
        break missingId;
      }

      id = R.id.phone_value;
      // Declared EditText here. A TextView-only view under phone_value fails this assignment with
      // ClassCastException.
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

      // Built after all six lookups succeed; the cast requires a ConstraintLayout root.
      return new ActivityModifyPhoneNumberSubmitBinding((ConstraintLayout) rootView, getMessage,
          messageValue, phoneValue, submit, txtMessage, txtPhone);
    }
    // Example: with the first four views present and txt_message absent, the message names
    // txt_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
