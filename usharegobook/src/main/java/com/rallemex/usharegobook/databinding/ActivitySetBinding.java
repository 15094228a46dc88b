/*
 * Wraps the activity_set layout: seven text entries, three SwitchCompat toggles and one plain
 * view, all held in final fields under a ConstraintLayout root. Both inflate methods end in bind.
 * bind looks up the eleven children in a fixed order, starting at about_us and ending at view4,
 * and throws a NullPointerException naming the first id it cannot find. Only when all are present
 * does it build the binding.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

public final class ActivitySetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutUs;

  @NonNull
  public final TextView accountAppeal;

  @NonNull
  public final TextView commonProblem;

  @NonNull
  public final TextView deleteAccount;

  @NonNull
  public final TextView feedbackIdea;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final TextView modifyTheBoundMobilePhoneNumber;

  /**
   * The three SwitchCompat fields are each cast on assignment in bind. A plain Switch or other
   * view under their ids fails there with ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchCompat;

  @NonNull
  public final SwitchCompat switchFlowPath;

  @NonNull
  public final SwitchCompat switchPermission;

  /**
   * Typed as plain View, so the lookup accepts any class under view4 and checks only that it
   * exists.
   */
  @NonNull
  public final View view4;

  /**
   * Private and reached only from bind after every lookup succeeds. Seven parameters are TextViews
   * and three are SwitchCompats, so argument order in bind must match exactly.
   */
  private ActivitySetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutUs,
      @NonNull TextView accountAppeal, @NonNull TextView commonProblem,
      @NonNull TextView deleteAccount, @NonNull TextView feedbackIdea, @NonNull TextView loginOut,
      @NonNull TextView modifyTheBoundMobilePhoneNumber, @NonNull SwitchCompat switchCompat,
      @NonNull SwitchCompat switchFlowPath, @NonNull SwitchCompat switchPermission,
      @NonNull View view4) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.accountAppeal = accountAppeal;
    this.commonProblem = commonProblem;
    this.deleteAccount = deleteAccount;
    this.feedbackIdea = feedbackIdea;
    this.loginOut = loginOut;
    this.modifyTheBoundMobilePhoneNumber = modifyTheBoundMobilePhoneNumber;
    this.switchCompat = switchCompat;
    this.switchFlowPath = switchFlowPath;
    this.switchPermission = switchPermission;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root and still apply parent-based layout
    // params. A true attachToParent needs a non-null parent, since addView below would otherwise
    // throw.
    View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child is reported after the root is
    // already attached.
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block. Falling through to the return inside
    // it happens only when all eleven views were found.
    missingId: {
      // Setting id before each lookup lets the error path name the child that failed. Example: an
      // absent feedback_idea leaves id at R.id.feedback_idea when the break fires.
      id = R.id.about_us;
      TextView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.account_appeal;
      TextView accountAppeal = ViewBindings.findChildViewById(rootView, id);
      if (accountAppeal == null) {
        break missingId;
      }

      id = R.id.common_problem;
      TextView commonProblem = ViewBindings.findChildViewById(rootView, id);
      if (commonProblem == null) {
        break missingId;
      }

      id = R.id.delete_account;
      TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.feedback_idea;
      TextView feedbackIdea = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIdea == null) {
        break missingId;
      }

      id = R.id.login_out;
      TextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      // The longest id in this layout. It is looked up like the others and maps to the
      // correspondingly named field.
      id = R.id.modify_the_bound_mobile_phone_number;
      TextView modifyTheBoundMobilePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (modifyTheBoundMobilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.switch_compat;
      // The assignment casts the lookup result, so the view under switch_compat must be a
      // SwitchCompat or a subclass.
      SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, id);
      if (switchCompat == null) {
        break missingId;
      }

      id = R.id.switch_flow_path;
      SwitchCompat switchFlowPath = ViewBindings.findChildViewById(rootView, id);
      if (switchFlowPath == null) {
        break missingId;
      }

      id = R.id.switch_permission;
      SwitchCompat switchPermission = ViewBindings.findChildViewById(rootView, id);
      if (switchPermission == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups; a root other than ConstraintLayout
      // throws ClassCastException.
      return new ActivitySetBinding((ConstraintLayout) rootView, aboutUs, accountAppeal,
          commonProblem, deleteAccount, feedbackIdea, loginOut, modifyTheBoundMobilePhoneNumber,
          switchCompat, switchFlowPath, switchPermission, view4);
    }
    // Produces the package:type/entry name of the failed id for the message. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
