/*
 * Binds the fragment_terminal_book_scan layout to sixteen typed view fields plus its root. inflate
 * builds the tree from the layout resource, optionally attaches it to a parent, and passes the
 * root to bind. bind finds each required child by id in a fixed order and fails on the first one
 * absent. A built holder never changes, so its fields stay tied to the one tree they were found
 * in; a new tree needs a fresh inflate or bind.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public final class FragmentTerminalBookScanBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the view given to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clValue;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView emptyNumber;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A second list, bound from R.id.recycler_view1; recyclerView is bound from R.id.recycler_view,
   * and the two are looked up separately.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final AutoSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final ConstraintStatusLayout statusView;

  /**
   * Typed as ConstraintLayout, not as a button, because that is the class bind assigns from
   * R.id.submit.
   */
  @NonNull
  public final ConstraintLayout submit;

  @NonNull
  public final TextView take;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView toggleView;

  /**
   * Held as a TextView despite its name; the typed assignment in bind throws ClassCastException if
   * the view under R.id.view is of another class.
   */
  @NonNull
  public final TextView view;

  /**
   * Parameter order matches the argument list in bind; several parameters share a type, so a
   * swapped pair would still compile.
   */
  private FragmentTerminalBookScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clValue, @NonNull EditText editText,
      @NonNull TextView emptyNumber, @NonNull ImageView icon, @NonNull TextView info,
      @NonNull LinearLayout llInfo, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerView1, @NonNull AutoSwipeRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBottom, @NonNull ConstraintStatusLayout statusView,
      @NonNull ConstraintLayout submit, @NonNull TextView take, @NonNull TextView textView,
      @NonNull TextView toggleView, @NonNull TextView view) {
    this.rootView = rootView;
    this.clValue = clValue;
    this.editText = editText;
    this.emptyNumber = emptyNumber;
    this.icon = icon;
    this.info = info;
    this.llInfo = llInfo;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.refreshLayout = refreshLayout;
    this.rlBottom = rlBottom;
    this.statusView = statusView;
    this.submit = submit;
    this.take = take;
    this.textView = textView;
    this.toggleView = toggleView;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTerminalBookScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout_ attributes are not applied as layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTerminalBookScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; the attach is done by hand below, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terminal_book_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a lookup failure leaves the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTerminalBookScanBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in the order of the fields, so with several views absent the error names the
      // earliest one here.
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

      id = R.id.empty_number;
      TextView emptyNumber = ViewBindings.findChildViewById(rootView, id);
      if (emptyNumber == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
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

      // Like every lookup here, this searches below rootView by id; if two views share an id,
      // whichever the search meets first is bound.
      id = R.id.submit;
      ConstraintLayout submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.take;
      TextView take = ViewBindings.findChildViewById(rootView, id);
      if (take == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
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

      // Reached only when all sixteen lookups succeed. Six TextViews, two RecyclerViews and two
      // ConstraintLayouts are passed here, so their order must match the constructor exactly, as a
      // mix-up within a type goes unnoticed.
      return new FragmentTerminalBookScanBinding((ConstraintLayout) rootView, clValue, editText,
          emptyNumber, icon, info, llInfo, recyclerView, recyclerView1, refreshLayout, rlBottom,
          statusView, submit, take, textView, toggleView, view);
    }
    // getResourceName throws Resources.NotFoundException for an id unknown to the resources. For a
    // known id it gives a "package:id/name" string, e.g. "com.rallemex.usharegobook:id/cl_value".
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException carrying the resource name, raised from bind and so also
    // from either inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
