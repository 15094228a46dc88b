/*
 * Gives typed access to eleven views of the activity_user_edit_information layout, among them two
 * editable fields, two lists and a submit control. The two inflate methods build the layout and
 * pass its root to bind, and bind can also be called on a root that was inflated elsewhere. bind
 * fills every field or throws, and the private constructor only stores what bind found.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;
import com.rallemex.usharegobook.view.ConstraintStatusLayout;

public final class ActivityUserEditInformationBinding implements ViewBinding {
  /**
   * Root of the layout, typed as ConstraintLayout because bind casts to it. Any other root class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  /**
   * manifesto and userName are bound as EditText, while userAddress and the labels are plain
   * TextView. If a layout declares one of these ids with a class that does not match its field,
   * bind throws ClassCastException at that lookup.
   */
  @NonNull
  public final EditText manifesto;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Told apart from recyclerView only by its id. bind looks up recycler_view and recycler_view1
   * separately, so both must be present.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView txtUserAddress;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final EditText userName;

  /**
   * Only bind calls this, and only with lookups it has checked against null.
   */
  private ActivityUserEditInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull EditText manifesto,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView1,
      @NonNull ConstraintStatusLayout statusView, @NonNull TextView submit,
      @NonNull TextView txtUserAddress, @NonNull TextView txtUserName, @NonNull TextView userAddress,
      @NonNull ImageView userHead, @NonNull EditText userName) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.manifesto = manifesto;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.statusView = statusView;
    this.submit = submit;
    this.txtUserAddress = txtUserAddress;
    this.txtUserName = txtUserName;
    this.userAddress = userAddress;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserEditInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserEditInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. The parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_user_edit_information, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserEditInformationBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names. If both submit and user_head are
      // missing, submit is the one reported, because its lookup comes first and stops the block.
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.manifesto;
      EditText manifesto = ViewBindings.findChildViewById(rootView, id);
      if (manifesto == null) {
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

      id = R.id.txt_user_address;
      TextView txtUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtUserAddress == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      id = R.id.user_address;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_head;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Runs only once all eleven lookups have succeeded.
      return new ActivityUserEditInformationBinding((ConstraintLayout) rootView, allTitleBar,
          manifesto, recyclerView, recyclerView1, statusView, submit, txtUserAddress, txtUserName,
          userAddress, userHead, userName);
    }
    // Turns the id into a name of the form package:id/entry. For example, a missing manifesto
    // field gives a message ending in id/manifesto.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
