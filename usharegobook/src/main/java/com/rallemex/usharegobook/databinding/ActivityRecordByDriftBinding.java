/*
 * Binds the views of the activity_record_by_drift layout to typed final fields: a title bar
 * container, two FrameLayout and TextView pairs, a ViewPagerSlidingBarView and a ViewPager. Either
 * inflate overload builds the tree and passes it to bind. bind finds the seven child views in
 * field order and passes them, with the root, to the private constructor. bind throws a
 * NullPointerException naming the first id it cannot find, and the root must be a
 * ConstraintLayout.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rallemex.usharegobook.R;
import com.rallemex.usharegobook.view.ViewPagerSlidingBarView;

public final class ActivityRecordByDriftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final FrameLayout flOne;

  @NonNull
  public final FrameLayout flZero;

  @NonNull
  public final ViewPagerSlidingBarView slideView;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvZero;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so every instance has come through bind and holds a non-null view in each field.
   */
  private ActivityRecordByDriftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull FrameLayout flOne,
      @NonNull FrameLayout flZero, @NonNull ViewPagerSlidingBarView slideView,
      @NonNull TextView tvOne, @NonNull TextView tvZero, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.flOne = flOne;
    this.flZero = flZero;
    this.slideView = slideView;
    this.tvOne = tvOne;
    this.tvZero = tvZero;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordByDriftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters on the XML root are not applied until the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordByDriftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root that bind needs;
    // attaching happens afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_record_by_drift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordByDriftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return, and id then names the view that was not found.
    // For example, if slide_view returns null, tv_one, tv_zero and view_pager are never looked up,
    // and the message names slide_view.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.fl_one;
      FrameLayout flOne = ViewBindings.findChildViewById(rootView, id);
      if (flOne == null) {
        break missingId;
      }

      id = R.id.fl_zero;
      FrameLayout flZero = ViewBindings.findChildViewById(rootView, id);
      if (flZero == null) {
        break missingId;
      }

      id = R.id.slide_view;
      ViewPagerSlidingBarView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_zero;
      TextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root, so a layout whose top element is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ActivityRecordByDriftBinding((ConstraintLayout) rootView, allTitleBar, flOne,
          flZero, slideView, tvOne, tvZero, viewPager);
    }
    // Turns the numeric id back into its full resource name so the message can be read without
    // looking the number up in R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
