/*
 * Binds the views of the fragment_system_information_list layout to typed fields. inflate turns
 * the layout into a view tree, optionally adds it to a parent, and hands the root to bind. bind
 * looks up four required children by id and either builds the immutable holder or throws, naming
 * the first id it could not find. getRoot returns the same ConstraintLayout root that bind
 * received.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentSystemInformationListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the passed view to ConstraintLayout,
   * so a root of any other class fails with ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allRead;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintStatusLayout statusView;

  private FragmentSystemInformationListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allRead, @NonNull RecyclerView recyclerView,
      @NonNull AutoSwipeRefreshLayout refreshLayout,
      @NonNull ConstraintStatusLayout statusView) {
    this.rootView = rootView;
    this.allRead = allRead;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params, and the tree
   * is left unattached.
   */
  @NonNull
  public static FragmentSystemInformationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSystemInformationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; passing
    // attachToParent true with a null parent throws, since addView is then called on it directly.
    View root = inflater.inflate(R.layout.fragment_system_information_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSystemInformationListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.all_read;
      TextView allRead = ViewBindings.findChildViewById(rootView, id);
      if (allRead == null) {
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

      // Reached only when all four lookups succeed.
      return new FragmentSystemInformationListBinding((ConstraintLayout) rootView, allRead,
          recyclerView, refreshLayout, statusView);
    }
    // Yields a name such as "com.rallemex.usharegobook:id/all_read", so the error names the first
    // missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure surfaces as NullPointerException, not as an inflation error, so callers of inflate
    // see it from bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
