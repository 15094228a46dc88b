/*
 * Binds the fragment_terminal_no_scan layout to ten typed view fields plus its ConstraintLayout
 * root. The flow matches the other holders: inflate builds the tree and may attach it, then bind
 * finds each child by id in order and returns the holder or throws with the first absent id. Its
 * fields are those of FragmentTerminalBookScanBinding without clValue, editText, icon, submit,
 * take and textView.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public final class FragmentTerminalNoScanBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the given view to ConstraintLayout, so
   * any other root class throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyNumber;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound from R.id.recycler_view1, separately from recyclerView, which comes from
   * R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final AutoSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView toggleView;

  /**
   * A TextView despite its name; bind throws ClassCastException if R.id.view resolves to another
   * class.
   */
  @NonNull
  public final TextView view;

  /**
   * Called only from bind once all ten views are non-null; argument order there must follow this
   * list, since several parameters share a type.
   */
  private FragmentTerminalNoScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyNumber, @NonNull TextView info, @NonNull LinearLayout llInfo,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView1,
      @NonNull AutoSwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlBottom,
      @NonNull ConstraintStatusLayout statusView, @NonNull TextView toggleView,
      @NonNull TextView view) {
    this.rootView = rootView;
    this.emptyNumber = emptyNumber;
    this.info = info;
    this.llInfo = llInfo;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.refreshLayout = refreshLayout;
    this.rlBottom = rlBottom;
    this.statusView = statusView;
    this.toggleView = toggleView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminalNoScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's layout_ attributes are not applied as layout params and the tree stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminalNoScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; with attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_terminal_no_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a failed lookup throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTerminalNoScanBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, leaves the block with its id.
    int id;
    // Leaving the block by break skips the return, with id holding the first absent view; lookups
    // start at empty_number, so that id is reported before later ones.
    missingId: {
      id = R.id.empty_number;
      TextView emptyNumber = ViewBindings.findChildViewById(rootView, id);
      if (emptyNumber == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      AutoSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.status_view;
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.toggle_view;
      TextView toggleView = ViewBindings.findChildViewById(rootView, id);
      if (toggleView == null) {
        break missingId;
      }

      id = R.id.view;
      TextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null.
      return new FragmentTerminalNoScanBinding((ConstraintLayout) rootView, emptyNumber, info,
          llInfo, recyclerView, recyclerView1, refreshLayout, rlBottom, statusView, toggleView,
          view);
    }
    // Turns the int id into its "package:id/name" form, such as
    // "com.rallemex.usharegobook:id/empty_number", for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException from bind, and so from both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
