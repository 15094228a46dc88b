/*
 * Binds layout activity_modify_phone_number to two TextViews, change_phone_number and phone_value,
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind checks both
 * ids in order and either returns the holder or throws naming the missing one.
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

public final class ActivityModifyPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changePhoneNumber;

  /**
   * Typed TextView here, while ActivityModifyPhoneNumberSubmitBinding binds the same id
   * phone_value as an EditText. Each class casts the found view to its own field type.
   */
  @NonNull
  public final TextView phoneValue;

  /**
   * Private; instances come only from bind after both lookups succeed.
   */
  private ActivityModifyPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changePhoneNumber, @NonNull TextView phoneValue) {
    this.rootView = rootView;
    this.changePhoneNumber = changePhoneNumber;
    this.phoneValue = phoneValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // No-parent shorthand; the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the result is the layout root; a true attachToParent with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.activity_modify_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhoneNumberBinding bind(@NonNull View rootView) {
    int id;
    // If change_phone_number is missing, phone_value is not looked up and the message names
    // change_phone_number.
    missingId: {
      id = R.id.change_phone_number;
      TextView changePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_value;
      TextView phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout.
      return new ActivityModifyPhoneNumberBinding((ConstraintLayout) rootView, changePhoneNumber,
          phoneValue);
    }
    // Converts the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
