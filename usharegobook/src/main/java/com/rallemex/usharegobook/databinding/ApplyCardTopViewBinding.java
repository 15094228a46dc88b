/*
 * Binds the apply_card_top_view layout, a ConstraintLayout root holding a center View and two
 * groups of three TextViews with ids top_text, top_text1, top_text2 and top_view0, top_view1,
 * top_view2. topView is the root itself rather than a child. inflate builds the tree and bind
 * resolves the seven children by id. If any is absent, bind fails with a NullPointerException that
 * names the first one missing.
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

public final class ApplyCardTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the element with top_center_view may be any widget.
   */
  @NonNull
  public final View topCenterView;

  @NonNull
  public final TextView topText;

  @NonNull
  public final TextView topText1;

  @NonNull
  public final TextView topText2;

  /**
   * Holds the same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView topView0;

  @NonNull
  public final TextView topView1;

  @NonNull
  public final TextView topView2;

  private ApplyCardTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View topCenterView, @NonNull TextView topText, @NonNull TextView topText1,
      @NonNull TextView topText2, @NonNull ConstraintLayout topView, @NonNull TextView topView0,
      @NonNull TextView topView1, @NonNull TextView topView2) {
    this.rootView = rootView;
    this.topCenterView = topCenterView;
    this.topText = topText;
    this.topText1 = topText1;
    this.topText2 = topText2;
    this.topView = topView;
    this.topView0 = topView0;
    this.topView1 = topView1;
    this.topView2 = topView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplyCardTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplyCardTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns this layout's root for bind; with attachToParent true,
    // parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.apply_card_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyCardTopViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_center_view;
      View topCenterView = ViewBindings.findChildViewById(rootView, id);
      if (topCenterView == null) {
        break missingId;
      }

      id = R.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.top_text1;
      TextView topText1 = ViewBindings.findChildViewById(rootView, id);
      if (topText1 == null) {
        break missingId;
      }

      id = R.id.top_text2;
      TextView topText2 = ViewBindings.findChildViewById(rootView, id);
      if (topText2 == null) {
        break missingId;
      }

      // The cast sits between lookups but cannot break out of the block: id still holds
      // R.id.top_text2 at this point, yet a wrong root type surfaces as ClassCastException, not as
      // the missing-view message.
      ConstraintLayout topView = (ConstraintLayout) rootView;

      id = R.id.top_view0;
      TextView topView0 = ViewBindings.findChildViewById(rootView, id);
      if (topView0 == null) {
        break missingId;
      }

      id = R.id.top_view1;
      TextView topView1 = ViewBindings.findChildViewById(rootView, id);
      if (topView1 == null) {
        break missingId;
      }

      id = R.id.top_view2;
      TextView topView2 = ViewBindings.findChildViewById(rootView, id);
      if (topView2 == null) {
        break missingId;
      }

      // The root is cast again here and stored as both rootView and topView.
      return new ApplyCardTopViewBinding((ConstraintLayout) rootView, topCenterView, topText,
          topText1, topText2, topView, topView0, topView1, topView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
