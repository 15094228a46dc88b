/*
 * Binds the views of the activity_delivery_home layout to typed final fields on one object. Both
 * inflate overloads lead to bind, which looks up each required child id under the root in a fixed
 * order. It calls the private constructor only once all of them are found. The first absent id
 * ends the search and is reported in a NullPointerException, so no binding object exists with an
 * empty field.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout;

/**
 * Built only by bind through the private constructor, so every public field of an instance holds a
 * view found under the root.
 */
public final class ActivityDeliveryHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView applyList;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final ConstraintLayout clNoData;

  @NonNull
  public final ConstraintLayout clValue;

  /**
   * Typed as EditText, so the view at edit_text must be an EditText or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconNoData;

  @NonNull
  public final TextView libraryName;

  @NonNull
  public final ImageView recordApplyDelivery;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Uses the app's own AutoSwipeRefreshLayout class, which the layout must declare at
   * refresh_layout for the cast in bind to pass.
   */
  @NonNull
  public final AutoSwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlChooseALibrary;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView txtNoData;

  /**
   * Only stores the views; all checking happens in bind beforehand.
   */
  private ActivityDeliveryHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView applyList,
      @NonNull RelativeLayout bottomView, @NonNull ConstraintLayout clNoData,
      @NonNull ConstraintLayout clValue, @NonNull EditText editText, @NonNull ImageView icon,
      @NonNull ImageView iconNoData, @NonNull TextView libraryName,
      @NonNull ImageView recordApplyDelivery, @NonNull RecyclerView recyclerView,
      @NonNull AutoSwipeRefreshLayout refreshLayout, @NonNull RelativeLayout rlChooseALibrary,
      @NonNull TextView submit, @NonNull TextView txtNoData) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.applyList = applyList;
    this.bottomView = bottomView;
    this.clNoData = clNoData;
    this.clValue = clValue;
    this.editText = editText;
    this.icon = icon;
    this.iconNoData = iconNoData;
    this.libraryName = libraryName;
    this.recordApplyDelivery = recordApplyDelivery;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlChooseALibrary = rlChooseALibrary;
    this.submit = submit;
    this.txtNoData = txtNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root unattached and without LayoutParams built from its
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind needs;
    // with true it would return the parent. Attaching is done by hand just below, which requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_delivery_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeliveryHomeBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id still held in "id".
    int id;
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.apply_list;
      TextView applyList = ViewBindings.findChildViewById(rootView, id);
      if (applyList == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cl_no_data;
      ConstraintLayout clNoData = ViewBindings.findChildViewById(rootView, id);
      if (clNoData == null) {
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

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_no_data;
      ImageView iconNoData = ViewBindings.findChildViewById(rootView, id);
      if (iconNoData == null) {
        break missingId;
      }

      id = R.id.library_name;
      TextView libraryName = ViewBindings.findChildViewById(rootView, id);
      if (libraryName == null) {
        break missingId;
      }

      id = R.id.record_apply_delivery;
      ImageView recordApplyDelivery = ViewBindings.findChildViewById(rootView, id);
      if (recordApplyDelivery == null) {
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

      id = R.id.rl_choose_a_library;
      RelativeLayout rlChooseALibrary = ViewBindings.findChildViewById(rootView, id);
      if (rlChooseALibrary == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.txt_no_data;
      TextView txtNoData = ViewBindings.findChildViewById(rootView, id);
      if (txtNoData == null) {
        break missingId;
      }

      // All lookups have succeeded here, and the root must be a ConstraintLayout for the cast to
      // pass. Several arguments share a type, so their order must follow the constructor
      // parameters or views land in the wrong fields.
      return new ActivityDeliveryHomeBinding((ConstraintLayout) rootView, allTitleBar, applyList,
          bottomView, clNoData, clValue, editText, icon, iconNoData, libraryName,
          recordApplyDelivery, recyclerView, refreshLayout, rlChooseALibrary, submit, txtNoData);
    }
    // getResourceName turns the integer id left by the break into a package-qualified name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
