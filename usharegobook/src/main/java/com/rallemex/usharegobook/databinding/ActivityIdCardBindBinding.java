/*
 * Binds layout activity_id_card_bind to two EditText inputs and two TextViews, negative and
 * submit, under a ConstraintLayout root. inflate produces the view tree and passes it to bind.
 * bind checks each id in order and throws a NullPointerException naming the first one absent;
 * otherwise the private constructor stores all four views.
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

public final class ActivityIdCardBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  /**
   * Bound from id edit_text1. This is a separate view from editText, and bind checks it
   * separately.
   */
  @NonNull
  public final EditText editText1;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView submit;

  private ActivityIdCardBindBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull EditText editText1, @NonNull TextView negative, @NonNull TextView submit) {
    this.rootView = rootView;
    this.editText = editText;
    this.editText1 = editText1;
    this.negative = negative;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdCardBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, then binds the new root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdCardBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so bind receives the layout root rather than the parent;
    // attaching is the explicit addView step below.
    View root = inflater.inflate(R.layout.activity_id_card_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdCardBindBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block so it stays in scope for the throw and holds the
    // last id tried. If edit_text is found but edit_text1 is not, the message names edit_text1.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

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

      // Reached only after all four lookups returned non-null; the cast requires a
      // ConstraintLayout root.
      return new ActivityIdCardBindBinding((ConstraintLayout) rootView, editText, editText1,
          negative, submit);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
