/*
 * Gives typed access to the two child views of the activity_first layout, a FrameLayout and a
 * TextView, under a ConstraintLayout root. inflate creates the tree, and bind checks both IDs
 * before constructing the binding, throwing if either is absent.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

public final class ActivityFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTimeTxt;

  @NonNull
  public final TextView timeTxt;

  private ActivityFirstBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flTimeTxt,
      @NonNull TextView timeTxt) {
    this.rootView = rootView;
    this.flTimeTxt = flTimeTxt;
    this.timeTxt = timeTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. Attaching is done below, and a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstBinding bind(@NonNull View rootView) {
    int id;
    // fl_time_txt is checked first, so if both IDs are absent, only fl_time_txt is reported.
    missingId: {
      id = R.id.fl_time_txt;
      FrameLayout flTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (flTimeTxt == null) {
        break missingId;
      }

      id = R.id.time_txt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityFirstBinding((ConstraintLayout) rootView, flTimeTxt, timeTxt);
    }
    // id still holds the ID that failed; it is turned here into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
