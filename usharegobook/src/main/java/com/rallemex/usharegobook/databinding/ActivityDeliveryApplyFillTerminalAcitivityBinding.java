/*
 * Binds the activity_delivery_apply_fill_terminal_acitivity layout and gives typed access to seven
 * views: a title bar, a value container, an EditText, a RecyclerView, an AutoSwipeRefreshLayout, a
 * ConstraintStatusLayout and a TextView. Both inflate overloads end in bind. bind resolves the
 * seven children in declaration order and throws on the first one that is absent, so a returned
 * binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout;
import com.rallemex.usharegobook.view.ConstraintStatusLayout;

public final class ActivityDeliveryApplyFillTerminalAcitivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout allTitleBar;

  public final ConstraintLayout clValue;

  public final EditText editText;

  public final RecyclerView recyclerView;

  public final AutoSwipeRefreshLayout refreshLayout;

  public final ConstraintStatusLayout statusView;

  public final TextView userAddress;

  private ActivityDeliveryApplyFillTerminalAcitivityBinding(ConstraintLayout rootView,
      ConstraintLayout allTitleBar, ConstraintLayout clValue, EditText editText,
      RecyclerView recyclerView, AutoSwipeRefreshLayout refreshLayout,
      ConstraintStatusLayout statusView, TextView userAddress) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.clValue = clValue;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.userAddress = userAddress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryApplyFillTerminalAcitivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Unparented form: no layout params from a parent are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryApplyFillTerminalAcitivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than parent.
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_delivery_apply_fill_terminal_acitivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryApplyFillTerminalAcitivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path, with id still holding the id of the lookup that failed. For example, if cl_value and
    // edit_text are found but recycler_view is not, id is R.id.recycler_view.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.cl_value;
      ConstraintLayout clValue = ViewBindings.findChildViewById(rootView, id);
      if (clValue == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      AutoSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_view;
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.user_address;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views. The root must be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityDeliveryApplyFillTerminalAcitivityBinding((ConstraintLayout) rootView,
          allTitleBar, clValue, editText, recyclerView, refreshLayout, statusView, userAddress);
    }
    // getResourceName turns the failed id into its package:type/entry name for the message, for
    // example one ending in id/status_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
