/*
 * Binds the views of the activity_record_by_share layout to typed final fields: a title bar
 * container, FrameLayouts flShare and flTake, TextViews share and take, a ViewPagerSlidingBarView
 * and a ViewPager. Either inflate overload builds the tree and hands it to bind. bind finds the
 * seven child views in field order and passes them, with the root, to the private constructor.
 * bind throws a NullPointerException naming the first id it cannot find, and the root must be a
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

public final class ActivityRecordByShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final FrameLayout flTake;

  @NonNull
  public final TextView share;

  @NonNull
  public final ViewPagerSlidingBarView slideView;

  @NonNull
  public final TextView take;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so every instance has come through bind and holds a non-null view in each field.
   */
  private ActivityRecordByShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull FrameLayout flShare,
      @NonNull FrameLayout flTake, @NonNull TextView share,
      @NonNull ViewPagerSlidingBarView slideView, @NonNull TextView take,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.flShare = flShare;
    this.flTake = flTake;
    this.share = share;
    this.slideView = slideView;
    this.take = take;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordByShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters on the XML root are not applied until the caller
    // attaches the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordByShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root that bind needs;
    // attaching happens afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_record_by_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordByShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return, and id then names the view that was not found.
    // For example, if fl_take returns null, share, slide_view, take and view_pager are never
    // looked up, and the message names fl_take.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.fl_share;
      FrameLayout flShare = ViewBindings.findChildViewById(rootView, id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.fl_take;
      FrameLayout flTake = ViewBindings.findChildViewById(rootView, id);
      if (flTake == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.slide_view;
      ViewPagerSlidingBarView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.take;
      TextView take = ViewBindings.findChildViewById(rootView, id);
      if (take == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root, so a layout whose top element is not a ConstraintLayout fails here with
      // ClassCastException.
      return new ActivityRecordByShareBinding((ConstraintLayout) rootView, allTitleBar, flShare,
          flTake, share, slideView, take, viewPager);
    }
    // Turns the numeric id back into its full resource name so the message can be read without
    // looking the number up in R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
