/*
 * Binds layout activity_home_search_one_terminal: a top LinearLayout, text views for a terminal
 * name, address and distance, and a list area made of a recycler, a refresh layout and a status
 * layout. bind walks seven ids in a fixed order and keeps the current id in a local so the failure
 * path can report it. It constructs the holder only after every lookup has returned a view.
 * inflate is the entry point when no view exists yet; bind alone serves a tree inflated elsewhere,
 * provided its root is a ConstraintLayout.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout;
import com.rallemex.usharegobook.view.ConstraintStatusLayout;
import com.rallemex.usharegobook.R;

public final class ActivityHomeSearchOneTerminalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once in the constructor and holds a view that bind found under
   * the root.
   */
  @NonNull
  public final TextView distance;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView terminalAddress;

  @NonNull
  public final TextView terminalName;

  @NonNull
  public final LinearLayout topView;

  /**
   * Private, so every instance comes from bind, and every argument has already passed its null
   * check.
   */
  private ActivityHomeSearchOneTerminalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distance, @NonNull RecyclerView recyclerView,
      @NonNull AutoSwipeRefreshLayout refreshLayout, @NonNull ConstraintStatusLayout statusView,
      @NonNull TextView terminalAddress, @NonNull TextView terminalName,
      @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.distance = distance;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.terminalAddress = terminalAddress;
    this.terminalName = terminalName;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeSearchOneTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment; the caller places getRoot wherever it is
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeSearchOneTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the layout root itself, then attaches it
    // only if asked. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_search_one_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeSearchOneTerminalBinding bind(@NonNull View rootView) {
    int id;
    // There are seven lookups, in the order distance, recycler_view, refresh_layout, status_view,
    // terminal_address, terminal_name, top_view. When all are present, control reaches the return
    // at the end of the block; otherwise the first null breaks out.
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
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

      id = R.id.top_view;
      // top_view is looked up last, so it is reported only when all six earlier ids were found.
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // seven children have been found.
      return new ActivityHomeSearchOneTerminalBinding((ConstraintLayout) rootView, distance,
          recyclerView, refreshLayout, statusView, terminalAddress, terminalName, topView);
    }
    // Names the resource whose id was current at the break, for example R.id.terminal_name if that
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
