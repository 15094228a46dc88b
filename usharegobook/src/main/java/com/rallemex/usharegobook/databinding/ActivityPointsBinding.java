/*
 * Wraps the activity_points layout so callers reach its thirty-two required child views through
 * typed final fields instead of repeated id lookups. A caller either inflates the layout with one
 * of the inflate methods or hands an already inflated view to bind. Both routes end in bind, which
 * looks up every child in a fixed order and stops with a NullPointerException naming the first
 * absent id. Only when every lookup succeeds does it call the private constructor. The fields are
 * never reassigned, so one instance stays tied to the single view tree it was built from.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.view.ConstraintStatusLayout;
import com.rallemex.usharegobook.R;

public final class ActivityPointsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed as ConstraintLayout because bind casts the view it
   * receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final ConstraintLayout clRule;

  @NonNull
  public final TextView currentPoints;

  @NonNull
  public final ImageView imgBtnBack;

  /**
   * number1 to number7, success1 to success7 and view1 to view7 are three runs of seven views,
   * each looked up by its own id. The class keeps no array over them, so code that walks a run
   * must name each field in turn.
   */
  @NonNull
  public final TextView number1;

  @NonNull
  public final TextView number2;

  @NonNull
  public final TextView number3;

  @NonNull
  public final TextView number4;

  @NonNull
  public final TextView number5;

  @NonNull
  public final TextView number6;

  @NonNull
  public final TextView number7;

  @NonNull
  public final TextView pointsDetails;

  @NonNull
  public final TextView pointsRules;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView signDayContinuous;

  @NonNull
  public final TextView signIn;

  /**
   * A project-defined container type. Its lookup goes through the same generic find as the plain
   * widgets, so the declared class is checked only by the cast when bind assigns the result.
   */
  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final ImageView success1;

  @NonNull
  public final ImageView success2;

  @NonNull
  public final ImageView success3;

  @NonNull
  public final ImageView success4;

  @NonNull
  public final ImageView success5;

  @NonNull
  public final ImageView success6;

  @NonNull
  public final ImageView success7;

  @NonNull
  public final TextView txtBarTitle;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  /**
   * Private, and called only from bind after all lookups have returned non-null views, so every
   * field of a finished instance is non-null.
   */
  private ActivityPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull ConstraintLayout clRule,
      @NonNull TextView currentPoints, @NonNull ImageView imgBtnBack, @NonNull TextView number1,
      @NonNull TextView number2, @NonNull TextView number3, @NonNull TextView number4,
      @NonNull TextView number5, @NonNull TextView number6, @NonNull TextView number7,
      @NonNull TextView pointsDetails, @NonNull TextView pointsRules,
      @NonNull RecyclerView recyclerView, @NonNull TextView signDayContinuous,
      @NonNull TextView signIn, @NonNull ConstraintStatusLayout statusView,
      @NonNull ImageView success1, @NonNull ImageView success2, @NonNull ImageView success3,
      @NonNull ImageView success4, @NonNull ImageView success5, @NonNull ImageView success6,
      @NonNull ImageView success7, @NonNull TextView txtBarTitle, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view6, @NonNull View view7) {
    // bind must pass arguments in exactly this parameter order. Most parameters share a type with
    // their neighbours, so a swapped pair would still compile and silently bind one field to the
    // wrong view.
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.clRule = clRule;
    this.currentPoints = currentPoints;
    this.imgBtnBack = imgBtnBack;
    this.number1 = number1;
    this.number2 = number2;
    this.number3 = number3;
    this.number4 = number4;
    this.number5 = number5;
    this.number6 = number6;
    this.number7 = number7;
    this.pointsDetails = pointsDetails;
    this.pointsRules = pointsRules;
    this.recyclerView = recyclerView;
    this.signDayContinuous = signDayContinuous;
    this.signIn = signIn;
    this.statusView = statusView;
    this.success1 = success1;
    this.success2 = success2;
    this.success3 = success3;
    this.success4 = success4;
    this.success5 = success5;
    this.success6 = success6;
    this.success7 = success7;
    this.txtBarTitle = txtBarTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, for two reasons. The parent still supplies
    // layout params for the root's layout attributes, and the inflater returns the layout's own
    // root rather than the parent. Attaching is done separately just below.
    View root = inflater.inflate(R.layout.activity_points, parent, false);
    // A null parent is allowed only when attachToParent is false; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. A missing child is therefore reported only after the root has
    // already been attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPointsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // The labeled block works as a forward jump. Any null result breaks out to the error path
    // below the block, and reaching the return inside it is the only way to produce a binding.
    missingId: {
      // Each step assigns id before its lookup, never after. Example: if cl_rule is absent, id
      // equals R.id.cl_rule when the break fires, so the message names cl_rule even if later ids
      // are also absent.
      id = R.id.all_title_bar;
      // findChildViewById searches the views below rootView. Assigning its generic result to
      // ConstraintLayout casts it, so a view of another class under this id throws
      // ClassCastException here rather than taking the missing-id path.
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.cl_rule;
      ConstraintLayout clRule = ViewBindings.findChildViewById(rootView, id);
      if (clRule == null) {
        break missingId;
      }

      id = R.id.current_points;
      TextView currentPoints = ViewBindings.findChildViewById(rootView, id);
      if (currentPoints == null) {
        break missingId;
      }

      id = R.id.img_btn_back;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.number1;
      TextView number1 = ViewBindings.findChildViewById(rootView, id);
      if (number1 == null) {
        break missingId;
      }

      id = R.id.number2;
      TextView number2 = ViewBindings.findChildViewById(rootView, id);
      if (number2 == null) {
        break missingId;
      }

      id = R.id.number3;
      TextView number3 = ViewBindings.findChildViewById(rootView, id);
      if (number3 == null) {
        break missingId;
      }

      id = R.id.number4;
      TextView number4 = ViewBindings.findChildViewById(rootView, id);
      if (number4 == null) {
        break missingId;
      }

      id = R.id.number5;
      TextView number5 = ViewBindings.findChildViewById(rootView, id);
      if (number5 == null) {
        break missingId;
      }

      id = R.id.number6;
      TextView number6 = ViewBindings.findChildViewById(rootView, id);
      if (number6 == null) {
        break missingId;
      }

      id = R.id.number7;
      TextView number7 = ViewBindings.findChildViewById(rootView, id);
      if (number7 == null) {
        break missingId;
      }

      id = R.id.points_details;
      TextView pointsDetails = ViewBindings.findChildViewById(rootView, id);
      if (pointsDetails == null) {
        break missingId;
      }

      id = R.id.points_rules;
      TextView pointsRules = ViewBindings.findChildViewById(rootView, id);
      if (pointsRules == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sign_day_continuous;
      TextView signDayContinuous = ViewBindings.findChildViewById(rootView, id);
      if (signDayContinuous == null) {
        break missingId;
      }

      id = R.id.sign_in;
      TextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.status_view;
      // Same cast rule as the other lookups. A view under status_view that is not a
      // ConstraintStatusLayout fails here with ClassCastException.
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.success1;
      ImageView success1 = ViewBindings.findChildViewById(rootView, id);
      if (success1 == null) {
        break missingId;
      }

      id = R.id.success2;
      ImageView success2 = ViewBindings.findChildViewById(rootView, id);
      if (success2 == null) {
        break missingId;
      }

      id = R.id.success3;
      ImageView success3 = ViewBindings.findChildViewById(rootView, id);
      if (success3 == null) {
        break missingId;
      }

      id = R.id.success4;
      ImageView success4 = ViewBindings.findChildViewById(rootView, id);
      if (success4 == null) {
        break missingId;
      }

      id = R.id.success5;
      ImageView success5 = ViewBindings.findChildViewById(rootView, id);
      if (success5 == null) {
        break missingId;
      }

      id = R.id.success6;
      ImageView success6 = ViewBindings.findChildViewById(rootView, id);
      if (success6 == null) {
        break missingId;
      }

      id = R.id.success7;
      ImageView success7 = ViewBindings.findChildViewById(rootView, id);
      if (success7 == null) {
        break missingId;
      }

      id = R.id.txt_bar_title;
      TextView txtBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBarTitle == null) {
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
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // The root cast runs only after all thirty-two lookups have succeeded. A root of any other
      // class then fails with ClassCastException.
      return new ActivityPointsBinding((ConstraintLayout) rootView, allTitleBar, clRule,
          currentPoints, imgBtnBack, number1, number2, number3, number4, number5, number6, number7,
          pointsDetails, pointsRules, recyclerView, signDayContinuous, signIn, statusView, success1,
          success2, success3, success4, success5, success6, success7, txtBarTitle, view1, view2,
          view3, view4, view5, view6, view7);
    }
    // getResourceName turns the failed id into its package:type/entry form, such as
    // <package>:id/cl_rule. It throws Resources.NotFoundException instead if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the only record of which child was missing; no binding is returned
    // on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
