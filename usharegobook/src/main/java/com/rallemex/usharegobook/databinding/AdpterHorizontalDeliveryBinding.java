/*
 * Binds the adpter_horizontal_delivery layout, exposing its ConstraintLayout root twice (as
 * rootView and allView) and two TextViews, state and text_view. inflate produces the view tree and
 * bind resolves the two children. If one is not found, bind throws a NullPointerException carrying
 * the resource name of the first missing id.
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

public final class AdpterHorizontalDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set by casting the root in bind, not found by id, so it is the root view itself.
   */
  @NonNull
  public final ConstraintLayout allView;

  @NonNull
  public final TextView state;

  @NonNull
  public final TextView textView;

  private AdpterHorizontalDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allView, @NonNull TextView state, @NonNull TextView textView) {
    this.rootView = rootView;
    this.allView = allView;
    this.state = state;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpterHorizontalDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpterHorizontalDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adpter_horizontal_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpterHorizontalDeliveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout allView = (ConstraintLayout) rootView;

      // state is checked before text_view, so if both are missing the error names state.
      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new AdpterHorizontalDeliveryBinding((ConstraintLayout) rootView, allView, state,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
