/*
 * Holds typed references to the views of the activity_terminal_book_scan layout, so callers read
 * fields instead of repeating ID lookups. A caller gets an instance from inflate, which builds the
 * view tree from the layout resource and hands its root to bind, or calls bind directly on a tree
 * that already exists. bind looks up all sixteen child views in a fixed order. It then either
 * passes them to the private constructor or throws an exception naming the first ID it could not
 * find. An instance holds nothing but these final references, fixed once it is built.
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

/**
 * Every public field is final and non-null by construction, because the only path to the private
 * constructor is bind, which rejects any tree that lacks one of the views.
 */
public final class ActivityTerminalBookScanBinding implements ViewBinding {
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

  @NonNull
  public final ViewPagerSlidingBarView slideView;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final ImageView travel;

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

  /**
   * Stores each reference unchanged and checks nothing itself; it relies on bind having already
   * turned any null lookup into an exception.
   */
  private ActivityTerminalBookScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull ConstraintLayout clTable,
      @NonNull FrameLayout flOne, @NonNull FrameLayout flThrees, @NonNull FrameLayout flTwo,
      @NonNull FrameLayout flZero, @NonNull ImageView imgBtnBack,
      @NonNull ViewPagerSlidingBarView slideView, @NonNull ConstraintStatusLayout statusView,
      @NonNull ImageView travel, @NonNull TextView tvOne, @NonNull TextView tvThrees,
      @NonNull TextView tvTwo, @NonNull TextView tvZero, @NonNull TextView txtBarTitle,
      @NonNull ViewPager viewPager) {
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
    this.travel = travel;
    this.tvOne = tvOne;
    this.tvThrees = tvThrees;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
    this.txtBarTitle = txtBarTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminalBookScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalBookScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so parent only supplies
    // layout params; with true, LayoutInflater would return parent instead of the layout root, and
    // bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_terminal_book_scan, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the IDs in the order written, each through ViewBindings.findChildViewById. The first
   * null result breaks out of the labelled block, skips the constructor call and falls through to
   * the throw, with id still holding that ID. Example: if tv_one were absent, the ten lookups
   * before it succeed, id equals R.id.tv_one, and the five after it are never tried.
   */
  @NonNull
  public static ActivityTerminalBookScanBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // The labelled block ends in a return, so control reaches the code after it only through a
    // break.
    missingId: {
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

      id = R.id.travel;
      ImageView travel = ViewBindings.findChildViewById(rootView, id);
      if (travel == null) {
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

      // Casts rootView to ConstraintLayout, so a tree whose root is another type fails here with
      // ClassCastException even when every child was found.
      return new ActivityTerminalBookScanBinding((ConstraintLayout) rootView, allTitleBar, clTable,
          flOne, flThrees, flTwo, flZero, imgBtnBack, slideView, statusView, travel, tvOne,
          tvThrees, tvTwo, tvZero, txtBarTitle, viewPager);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // which view is missing rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so no caller ever receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
