/*
 * Binds the activity_delivery_apply_list layout and gives typed access to ten views: a title bar,
 * a bottom RelativeLayout, the clFillAddress ConstraintLayout, an ImageView, a RecyclerView and
 * five TextViews, among them submit, terminal name and terminal address. inflate builds the tree
 * and delegates to bind, which finds every child by id and refuses to build a partial binding. The
 * fields are final and assigned once, so they never change after construction.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

public final class ActivityDeliveryApplyListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView allNumber;

  public final ConstraintLayout allTitleBar;

  public final RelativeLayout bottomView;

  public final ConstraintLayout clFillAddress;

  public final ImageView iconRight;

  public final RecyclerView recyclerView;

  public final TextView submit;

  public final TextView terminalAddress;

  public final TextView terminalName;

  public final TextView txtPleaseFillAddress;

  private ActivityDeliveryApplyListBinding(ConstraintLayout rootView, TextView allNumber,
      ConstraintLayout allTitleBar, RelativeLayout bottomView, ConstraintLayout clFillAddress,
      ImageView iconRight, RecyclerView recyclerView, TextView submit, TextView terminalAddress,
      TextView terminalName, TextView txtPleaseFillAddress) {
    // Private so that callers cannot pair a root with views taken from a different tree. bind is
    // its only caller.
    this.rootView = rootView;
    this.allNumber = allNumber;
    this.allTitleBar = allTitleBar;
    this.bottomView = bottomView;
    this.clFillAddress = clFillAddress;
    this.iconRight = iconRight;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.terminalAddress = terminalAddress;
    this.terminalName = terminalName;
    this.txtPleaseFillAddress = txtPleaseFillAddress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that has no parent layout params and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is hard-coded here, so the inflater returns the layout root. attachToParent is
    // honoured by the addView below, which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.activity_delivery_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryApplyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, from all_number through txt_please_fill_address. The first null
    // breaks out with id left on that lookup, so if submit and terminal_name were both missing,
    // the message would name submit.
    missingId: {
      id = R.id.all_number;
      TextView allNumber = ViewBindings.findChildViewById(rootView, id);
      if (allNumber == null) {
        break missingId;
      }

      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cl_fill_address;
      ConstraintLayout clFillAddress = ViewBindings.findChildViewById(rootView, id);
      if (clFillAddress == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.terminal_address;
      TextView terminalAddress = ViewBindings.findChildViewById(rootView, id);
      if (terminalAddress == null) {
        break missingId;
      }

      id = R.id.terminal_name;
      TextView terminalName = ViewBindings.findChildViewById(rootView, id);
      if (terminalName == null) {
        break missingId;
      }

      id = R.id.txt_please_fill_address;
      TextView txtPleaseFillAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtPleaseFillAddress == null) {
        break missingId;
      }

      // All ten views exist here. The root itself is cast to ConstraintLayout, so a layout with
      // another root type fails with ClassCastException.
      return new ActivityDeliveryApplyListBinding((ConstraintLayout) rootView, allNumber,
          allTitleBar, bottomView, clFillAddress, iconRight, recyclerView, submit, terminalAddress,
          terminalName, txtPleaseFillAddress);
    }
    // Only reached after a failed lookup. The resource name, such as
    // "com.rallemex.usharegobook:id/submit", identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message carries that name, and
    // no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
