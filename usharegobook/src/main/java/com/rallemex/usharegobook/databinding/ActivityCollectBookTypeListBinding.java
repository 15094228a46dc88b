/*
 * Binds the activity_collect_book_type_list layout by inflating it and looking up fourteen child
 * views, among them an EditText, a CheckBox and a RadioButton. bind passes these, with the root
 * ConstraintLayout, to a private constructor. inflate and bind are the only ways to obtain an
 * instance, so each instance holds fully resolved, non-null views. Lookups run one after another,
 * and the first id that cannot be found aborts bind with a NullPointerException carrying that id's
 * resource name.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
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

public final class ActivityCollectBookTypeListBinding implements ViewBinding {
  /**
   * The root view given to bind, cast to ConstraintLayout. getRoot returns this same object, and
   * the fourteen public fields are all children found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allDelete;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final CheckBox checkAllNumber;

  @NonNull
  public final ConstraintLayout clValue;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final RadioButton radioOk;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView txtBarTitle;

  @NonNull
  public final TextView type;

  /**
   * Assigns each argument to the field of the same name, with bind supplying them in declaration
   * order. The cast to ConstraintLayout in bind is what fixes rootView's type.
   */
  private ActivityCollectBookTypeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allDelete, @NonNull ConstraintLayout allTitleBar,
      @NonNull ConstraintLayout bottomView, @NonNull TextView cancelAction,
      @NonNull CheckBox checkAllNumber, @NonNull ConstraintLayout clValue,
      @NonNull EditText editText, @NonNull ImageView imgBtnBack, @NonNull RadioButton radioOk,
      @NonNull RecyclerView recyclerView, @NonNull AutoSwipeRefreshLayout refreshLayout,
      @NonNull ConstraintStatusLayout statusView, @NonNull TextView txtBarTitle,
      @NonNull TextView type) {
    this.rootView = rootView;
    this.allDelete = allDelete;
    this.allTitleBar = allTitleBar;
    this.bottomView = bottomView;
    this.cancelAction = cancelAction;
    this.checkAllNumber = checkAllNumber;
    this.clValue = clValue;
    this.editText = editText;
    this.imgBtnBack = imgBtnBack;
    this.radioOk = radioOk;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.txtBarTitle = txtBarTitle;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBookTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching. Without a parent, the layout_ attributes on the
    // layout's root element yield no layout params and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBookTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root even when a parent is given.
    // Returning parent instead would make bind search the wrong tree.
    View root = inflater.inflate(R.layout.activity_collect_book_type_list, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBookTypeListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Any lookup that returns null breaks out to the throw below. Falling through the block is
    // impossible because it ends in a return, so the throw sees the failing id.
    missingId: {
      id = R.id.all_delete;
      TextView allDelete = ViewBindings.findChildViewById(rootView, id);
      if (allDelete == null) {
        break missingId;
      }

      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.check_all_number;
      // check_all_number must resolve to a CheckBox and radio_ok to a RadioButton. The generic
      // lookup casts to the declared type, so a view of another class under either id throws
      // ClassCastException rather than taking the missing-view path.
      CheckBox checkAllNumber = ViewBindings.findChildViewById(rootView, id);
      if (checkAllNumber == null) {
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

      id = R.id.img_btn_back;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.radio_ok;
      RadioButton radioOk = ViewBindings.findChildViewById(rootView, id);
      if (radioOk == null) {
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

      id = R.id.txt_bar_title;
      TextView txtBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBarTitle == null) {
        break missingId;
      }

      // This is the last lookup. If several ids are missing, only the earliest in the sequence is
      // reported, starting with all_delete.
      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root is cast here, so a
      // non-ConstraintLayout root that still holds every id fails with ClassCastException.
      return new ActivityCollectBookTypeListBinding((ConstraintLayout) rootView, allDelete,
          allTitleBar, bottomView, cancelAction, checkAllNumber, clValue, editText, imgBtnBack,
          radioOk, recyclerView, refreshLayout, statusView, txtBarTitle, type);
    }
    // id still holds the failed lookup. getResourceName returns package:id/entry, so a missing
    // edit_text gives a message ending in id/edit_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
