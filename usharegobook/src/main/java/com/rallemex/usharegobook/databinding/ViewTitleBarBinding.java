/*
 * Gives typed access to the view_title_bar layout: a back ImageView, a RadioButton and a title
 * TextView, with the root ConstraintLayout also exposed as allTitleBar. inflate inflates the
 * layout unattached, adds it to the parent if asked, then calls bind. bind casts the root and
 * looks up the three children by id in a fixed order. The first child not found stops the lookup
 * and raises a NullPointerException carrying that id's resource name.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

public final class ViewTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final RadioButton radioOk;

  @NonNull
  public final TextView txtBarTitle;

  private ViewTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull ImageView imgBtnBack,
      @NonNull RadioButton radioOk, @NonNull TextView txtBarTitle) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.imgBtnBack = imgBtnBack;
    this.radioOk = radioOk;
    this.txtBarTitle = txtBarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the title bar's own root instead of the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.view_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // allTitleBar is the root view itself, so it and getRoot return the same object; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout allTitleBar = (ConstraintLayout) rootView;

      // id is set before each lookup so the error path reports exactly the child that was not
      // found.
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

      id = R.id.txt_bar_title;
      TextView txtBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBarTitle == null) {
        break missingId;
      }

      return new ViewTitleBarBinding((ConstraintLayout) rootView, allTitleBar, imgBtnBack, radioOk,
          txtBarTitle);
    }
    // getResourceName gives the package:type/entry form, so a missing title reports the entry
    // txt_bar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
