/*
 * Binds the common_dialog layout, whose root is a RelativeLayout, to four TextViews: title,
 * txt_common_dialog and the yes and no entries radio_dialog_yes and radio_dialog_no. inflate
 * builds the tree and bind resolves the four children by id, so a returned instance has every
 * field set. An absent child ends binding with a NullPointerException naming it.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

public final class CommonDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as TextView despite the radio prefix; any widget deriving from TextView with this id
   * also passes the assignment.
   */
  @NonNull
  public final TextView radioDialogNo;

  @NonNull
  public final TextView radioDialogYes;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtCommonDialog;

  private CommonDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView radioDialogNo,
      @NonNull TextView radioDialogYes, @NonNull TextView title,
      @NonNull TextView txtCommonDialog) {
    this.rootView = rootView;
    this.radioDialogNo = radioDialogNo;
    this.radioDialogYes = radioDialogYes;
    this.title = title;
    this.txtCommonDialog = txtCommonDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; attaching, when requested,
    // goes through addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radio_dialog_no;
      TextView radioDialogNo = ViewBindings.findChildViewById(rootView, id);
      if (radioDialogNo == null) {
        break missingId;
      }

      id = R.id.radio_dialog_yes;
      TextView radioDialogYes = ViewBindings.findChildViewById(rootView, id);
      if (radioDialogYes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_common_dialog;
      TextView txtCommonDialog = ViewBindings.findChildViewById(rootView, id);
      if (txtCommonDialog == null) {
        break missingId;
      }

      // If the layout root is not a RelativeLayout this cast throws ClassCastException after all
      // four lookups have passed.
      return new CommonDialogBinding((RelativeLayout) rootView, radioDialogNo, radioDialogYes,
          title, txtCommonDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
