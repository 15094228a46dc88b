/*
 * Gives typed access to the eight child views of the activity_epub_collect layout, under a
 * ConstraintLayout root: three TextViews, a LinearLayout, a CheckBox, a RecyclerView, an
 * AutoSwipeRefreshLayout and a ConstraintStatusLayout. inflate creates the view tree and hands its
 * root to bind. bind resolves each child by ID before the private constructor runs. An instance
 * thus never holds a null field; if an ID is absent, bind throws and no binding is made.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public final class ActivityEpubCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allDelete;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final CheckBox checkAllNumber;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView submit;

  /**
   * Only bind calls this, after confirming that each view exists.
   */
  private ActivityEpubCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allDelete, @NonNull LinearLayout bottomView, @NonNull TextView cancelAction,
      @NonNull CheckBox checkAllNumber, @NonNull RecyclerView recyclerView,
      @NonNull AutoSwipeRefreshLayout refreshLayout, @NonNull ConstraintStatusLayout statusView,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.allDelete = allDelete;
    this.bottomView = bottomView;
    this.cancelAction = cancelAction;
    this.checkAllNumber = checkAllNumber;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpubCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpubCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout params. Attaching is left to addView below, so the
    // inflater returns this layout's root and not parent.
    View root = inflater.inflate(R.layout.activity_epub_collect, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpubCollectBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the throw below can report the ID that failed.
    int id;
    // Order matters: if refresh_layout and submit are both missing, the break happens at
    // refresh_layout, and only that name appears in the message.
    missingId: {
      id = R.id.all_delete;
      TextView allDelete = ViewBindings.findChildViewById(rootView, id);
      if (allDelete == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.check_all_number;
      CheckBox checkAllNumber = ViewBindings.findChildViewById(rootView, id);
      if (checkAllNumber == null) {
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

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityEpubCollectBinding((ConstraintLayout) rootView, allDelete, bottomView,
          cancelAction, checkAllNumber, recyclerView, refreshLayout, statusView, submit);
    }
    // Only a break reaches this; getResourceName gives the full resource name of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
