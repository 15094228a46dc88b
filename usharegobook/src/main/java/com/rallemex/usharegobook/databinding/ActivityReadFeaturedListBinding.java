/*
 * Wraps the activity_read_featured_list layout: a text input, a RecyclerView, a refresh container
 * and a status container under a ConstraintLayout root. Both inflate methods end in bind. bind
 * looks up edit_text, recycler_view, refresh_layout and status_view in that order and throws a
 * NullPointerException naming the first id it cannot find. A binding exists only if all four are
 * present.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout;
import com.rallemex.usharegobook.view.ConstraintStatusLayout;
import com.rallemex.usharegobook.R;

public final class ActivityReadFeaturedListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A project-defined refresh container. bind casts the lookup result to this class, so a view of
   * another class under refresh_layout fails with ClassCastException.
   */
  @NonNull
  public final AutoSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintStatusLayout statusView;

  /**
   * Private and reached only through bind, after every lookup has returned a view, so no field is
   * ever null.
   */
  private ActivityReadFeaturedListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull RecyclerView recyclerView,
      @NonNull AutoSwipeRefreshLayout refreshLayout, @NonNull ConstraintStatusLayout statusView) {
    this.rootView = rootView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadFeaturedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadFeaturedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root while keeping parent-based layout params. Passing
    // attachToParent true with a null parent makes the addView below throw.
    View root = inflater.inflate(R.layout.activity_read_featured_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadFeaturedListBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the error path. Only when all four succeed is
    // the binding returned from inside it.
    missingId: {
      // Assigning id before the lookup lets the error path report this id if edit_text is absent.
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

      // The root cast runs last, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all four children were found.
      return new ActivityReadFeaturedListBinding((ConstraintLayout) rootView, editText,
          recyclerView, refreshLayout, statusView);
    }
    // Turns the failed id into its package:type/entry name. Example: a missing refresh_layout
    // gives a message ending in id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
