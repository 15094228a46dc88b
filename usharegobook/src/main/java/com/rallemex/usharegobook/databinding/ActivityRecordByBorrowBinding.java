/*
 * Binds the borrow-record screen, a title bar over two tabs (borrow and remand), each a
 * FrameLayout with a TextView label, plus a sliding indicator bar and a ViewPager. inflate builds
 * the tree and delegates to bind, which finds each view by ID in field order and throws at the
 * first one that is missing, so an instance never holds null fields.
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

public final class ActivityRecordByBorrowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView borrow;

  @NonNull
  public final FrameLayout flBorrow;

  @NonNull
  public final FrameLayout flRemand;

  @NonNull
  public final TextView remand;

  @NonNull
  public final ViewPagerSlidingBarView slideView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind is the only caller and passes only views that have already been checked for
   * null.
   */
  private ActivityRecordByBorrowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView borrow,
      @NonNull FrameLayout flBorrow, @NonNull FrameLayout flRemand, @NonNull TextView remand,
      @NonNull ViewPagerSlidingBarView slideView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.borrow = borrow;
    this.flBorrow = flBorrow;
    this.flRemand = flRemand;
    this.remand = remand;
    this.slideView = slideView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordByBorrowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordByBorrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent supplies the LayoutParams type, while attachToRoot stays false so bind
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_record_by_borrow, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If borrow and view_pager are both absent, the error names borrow, because lookups stop at the
   * first null.
   */
  @NonNull
  public static ActivityRecordByBorrowBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view, with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.borrow;
      TextView borrow = ViewBindings.findChildViewById(rootView, id);
      if (borrow == null) {
        break missingId;
      }

      id = R.id.fl_borrow;
      FrameLayout flBorrow = ViewBindings.findChildViewById(rootView, id);
      if (flBorrow == null) {
        break missingId;
      }

      id = R.id.fl_remand;
      FrameLayout flRemand = ViewBindings.findChildViewById(rootView, id);
      if (flRemand == null) {
        break missingId;
      }

      id = R.id.remand;
      TextView remand = ViewBindings.findChildViewById(rootView, id);
      if (remand == null) {
        break missingId;
      }

      id = R.id.slide_view;
      // The element with ID slide_view must be a ViewPagerSlidingBarView, otherwise this
      // assignment throws a ClassCastException and no missing-view error is raised.
      ViewPagerSlidingBarView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityRecordByBorrowBinding((ConstraintLayout) rootView, allTitleBar, borrow,
          flBorrow, flRemand, remand, slideView, viewPager);
    }
    // id holds the ID of the failed lookup, so its full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
