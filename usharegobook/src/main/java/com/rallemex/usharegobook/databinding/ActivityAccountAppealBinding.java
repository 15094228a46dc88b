/*
 * Binds the activity_account_appeal layout: ten required child views, two of them EditTexts, are
 * looked up once and kept in final public fields beside the private root. inflate creates the
 * layout and passes its root to bind. bind fetches the children in id-name order and either
 * returns a complete binding or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

public final class ActivityAccountAppealBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView contactDetails;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText1;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView txtContent;

  /**
   * Typed as plain View, so only View methods are reachable through it without a cast, unlike
   * view3 and view4, which are TextViews.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView view3;

  @NonNull
  public final TextView view4;

  /**
   * Private; bind is the only path to an instance, and it calls this only after all ten lookups
   * succeed.
   */
  private ActivityAccountAppealBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView contactDetails,
      @NonNull EditText editText, @NonNull EditText editText1, @NonNull TextView submit,
      @NonNull TextView txtContent, @NonNull View view1, @NonNull View view2,
      @NonNull TextView view3, @NonNull TextView view4) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.contactDetails = contactDetails;
    this.editText = editText;
    this.editText1 = editText1;
    this.submit = submit;
    this.txtContent = txtContent;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountAppealBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that the inflater returns the layout root, not parent;
    // attachToParent therefore requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_account_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountAppealBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block.
    int id;
    // A labeled block replaces nested ifs: each failed lookup breaks out with id already set,
    // leaving one shared error path below. For example, with edit_text1 absent, all_title_bar
    // through edit_text are found and the thrown message names edit_text1.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.contact_details;
      TextView contactDetails = ViewBindings.findChildViewById(rootView, id);
      if (contactDetails == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.edit_text1;
      EditText editText1 = ViewBindings.findChildViewById(rootView, id);
      if (editText1 == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      TextView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      TextView view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException before
      // any binding is returned.
      return new ActivityAccountAppealBinding((ConstraintLayout) rootView, allTitleBar,
          contactDetails, editText, editText1, submit, txtContent, view1, view2, view3, view4);
    }
    // Turns the id left by the failed lookup into its resource name, so the message says which
    // view is missing instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
