/*
 * Binds the record-apply delivery screen: a title bar, a row of tabs where each label TextView
 * sits with a FrameLayout, a sliding indicator bar and a ViewPager, all under a root
 * ConstraintLayout. inflate builds the tree from its layout resource and passes it to bind, and
 * bind checks each ID in the order the fields are declared and throws on the first one it cannot
 * find. The fields are final and never null once an instance exists, and how the tabs, the
 * indicator and the pager are wired together is left to the caller.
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

public final class ActivityRecordApplyDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final FrameLayout flFive;

  @NonNull
  public final FrameLayout flFour;

  @NonNull
  public final FrameLayout flOne;

  @NonNull
  public final FrameLayout flSix;

  @NonNull
  public final FrameLayout flThrees;

  @NonNull
  public final FrameLayout flTwo;

  @NonNull
  public final FrameLayout flZero;

  /**
   * Typed as the project's ViewPagerSlidingBarView, so the layout element with ID slide_view must
   * be of that class or bind throws a ClassCastException.
   */
  @NonNull
  public final ViewPagerSlidingBarView slideView;

  @NonNull
  public final TextView tvFive;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvSix;

  @NonNull
  public final TextView tvThrees;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvZero;

  /**
   * Uses the androidx.viewpager ViewPager, not ViewPager2; a layout element of another pager class
   * fails the cast in bind.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, and called only by bind after every view argument has been checked for null.
   */
  private ActivityRecordApplyDeliveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull FrameLayout flFive,
      @NonNull FrameLayout flFour, @NonNull FrameLayout flOne, @NonNull FrameLayout flSix,
      @NonNull FrameLayout flThrees, @NonNull FrameLayout flTwo, @NonNull FrameLayout flZero,
      @NonNull ViewPagerSlidingBarView slideView, @NonNull TextView tvFive,
      @NonNull TextView tvFour, @NonNull TextView tvOne, @NonNull TextView tvSix,
      @NonNull TextView tvThrees, @NonNull TextView tvTwo, @NonNull TextView tvZero,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.flFive = flFive;
    this.flFour = flFour;
    this.flOne = flOne;
    this.flSix = flSix;
    this.flThrees = flThrees;
    this.flTwo = flTwo;
    this.flZero = flZero;
    this.slideView = slideView;
    this.tvFive = tvFive;
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvSix = tvSix;
    this.tvThrees = tvThrees;
    this.tvTwo = tvTwo;
    this.tvZero = tvZero;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordApplyDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent LayoutParams until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordApplyDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not the parent; the parent
    // still supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.activity_record_apply_delivery, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the tab frames first, then the slide bar and tab labels, and the pager last. If for
   * example tv_two and view_pager are both missing, only tv_two is named, because the block exits
   * at the first null.
   */
  @NonNull
  public static ActivityRecordApplyDeliveryBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view, with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.all_title_bar;
      // Only the children of rootView are searched; a root that is not a ViewGroup makes every
      // lookup return null, so the first check fails.
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.fl_five;
      FrameLayout flFive = ViewBindings.findChildViewById(rootView, id);
      if (flFive == null) {
        break missingId;
      }

      id = R.id.fl_four;
      FrameLayout flFour = ViewBindings.findChildViewById(rootView, id);
      if (flFour == null) {
        break missingId;
      }

      id = R.id.fl_one;
      FrameLayout flOne = ViewBindings.findChildViewById(rootView, id);
      if (flOne == null) {
        break missingId;
      }

      id = R.id.fl_six;
      FrameLayout flSix = ViewBindings.findChildViewById(rootView, id);
      if (flSix == null) {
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

      id = R.id.slide_view;
      ViewPagerSlidingBarView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.tv_five;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.tv_four;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv_one;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_six;
      TextView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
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

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws a ClassCastException if the layout root is not a ConstraintLayout; this happens
      // only after every child has been found.
      return new ActivityRecordApplyDeliveryBinding((ConstraintLayout) rootView, allTitleBar, flFive,
          flFour, flOne, flSix, flThrees, flTwo, flZero, slideView, tvFive, tvFour, tvOne, tvSix,
          tvThrees, tvTwo, tvZero, viewPager);
    }
    // The message uses the full resource name of the last ID assigned, which is the one whose
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
