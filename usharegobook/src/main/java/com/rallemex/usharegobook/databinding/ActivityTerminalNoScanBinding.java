/*
 * Holds typed references to the views of the activity_terminal_no_scan layout, so callers reach
 * each view without their own lookups. Callers either use an inflate method, which inflates the
 * layout and passes its root to bind, or call bind on a root they already have. bind looks up
 * fifteen child views by id and either builds the binding from all of them or throws, naming the
 * first id it could not find. Every field is final and set once, so a binding never changes which
 * views it points to.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rallemex.usharegobook.R;
import com.rallemex.usharegobook.view.ConstraintStatusLayout;
import com.rallemex.usharegobook.view.ViewPagerSlidingBarView;

public final class ActivityTerminalNoScanBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot. Its type is ConstraintLayout because bind
   * casts the root view to that class, so a layout whose root is some other class fails in bind
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final ConstraintLayout clTable;

  @NonNull
  public final FrameLayout flOne;

  @NonNull
  public final FrameLayout flThrees;

  @NonNull
  public final FrameLayout flTwo;

  @NonNull
  public final FrameLayout flZero;

  @NonNull
  public final ImageView imgBtnBack;

  /**
   * Held as the app's ViewPagerSlidingBarView, next to the androidx ViewPager below. The layout
   * must declare these classes, or subclasses, under these ids: a view of another class makes the
   * typed assignment in bind throw ClassCastException rather than report a missing id.
   */
  @NonNull
  public final ViewPagerSlidingBarView slideView;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThrees;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvZero;

  @NonNull
  public final TextView txtBarTitle;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTerminalNoScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull ConstraintLayout clTable,
      @NonNull FrameLayout flOne, @NonNull FrameLayout flThrees, @NonNull FrameLayout flTwo,
      @NonNull FrameLayout flZero, @NonNull ImageView imgBtnBack,
      @NonNull ViewPagerSlidingBarView slideView, @NonNull ConstraintStatusLayout statusView,
      @NonNull TextView tvOne, @NonNull TextView tvThrees, @NonNull TextView tvTwo,
      @NonNull TextView tvZero, @NonNull TextView txtBarTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.clTable = clTable;
    this.flOne = flOne;
    this.flThrees = flThrees;
    this.flTwo = flTwo;
    this.flZero = flZero;
    this.imgBtnBack = imgBtnBack;
    this.slideView = slideView;
    this.statusView = statusView;
    this.tvOne = tvOne;
    this.tvThrees = tvThrees;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
    this.txtBarTitle = txtBarTitle;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same object bind was given, so showing this view shows exactly the views the
   * fields point to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a parent and is not attached anywhere.
   */
  @NonNull
  public static ActivityTerminalNoScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalNoScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false. With true, LayoutInflater would return the
    // parent instead of the layout root, and bind would then search from the wrong view. The
    // parent is still passed so that the root's layout parameters are resolved against it.
    View root = inflater.inflate(R.layout.activity_terminal_no_scan, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminalNoScanBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, so when several views are missing, the first
      // in that order is the one reported. For example, if fl_two and tv_zero are both absent, the
      // message names fl_two.
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.cl_table;
      ConstraintLayout clTable = ViewBindings.findChildViewById(rootView, id);
      if (clTable == null) {
        break missingId;
      }

      id = R.id.fl_one;
      FrameLayout flOne = ViewBindings.findChildViewById(rootView, id);
      if (flOne == null) {
        break missingId;
      }

      id = R.id.fl_threes;
      FrameLayout flThrees = ViewBindings.findChildViewById(rootView, id);
      if (flThrees == null) {
        break missingId;
      }

      id = R.id.fl_two;
      FrameLayout flTwo = ViewBindings.findChildViewById(rootView, id);
      if (flTwo == null) {
        break missingId;
      }

      id = R.id.fl_zero;
      FrameLayout flZero = ViewBindings.findChildViewById(rootView, id);
      if (flZero == null) {
        break missingId;
      }

      id = R.id.img_btn_back;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.slide_view;
      ViewPagerSlidingBarView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.status_view;
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_threes;
      TextView tvThrees = ViewBindings.findChildViewById(rootView, id);
      if (tvThrees == null) {
        break missingId;
      }

      id = R.id.tv_two;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tv_zero;
      TextView tvZero = ViewBindings.findChildViewById(rootView, id);
      if (tvZero == null) {
        break missingId;
      }

      id = R.id.txt_bar_title;
      TextView txtBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBarTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups have returned a view. The cast of the root happens
      // here, after the child lookups.
      return new ActivityTerminalNoScanBinding((ConstraintLayout) rootView, allTitleBar, clTable,
          flOne, flThrees, flTwo, flZero, imgBtnBack, slideView, statusView, tvOne, tvThrees, tvTwo,
          tvZero, txtBarTitle, viewPager);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, when the pager is missing the message ends in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
