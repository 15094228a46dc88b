/*
 * Binds layout activity_message_list. The layout has three ConstraintLayout containers with
 * matching TextViews for like, review and system information, plus a ViewPagerSlidingBarView, a
 * plain View view1 and a ViewPager, all under a ConstraintLayout root. bind resolves the nine ids
 * in order and throws naming the first one missing; otherwise the private constructor stores them.
 * inflate combines LayoutInflater and bind for callers that have no view yet.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rallemex.usharegobook.view.ViewPagerSlidingBarView;
import com.rallemex.usharegobook.R;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fl-prefixed fields are typed ConstraintLayout here, unlike the FrameLayout fields with the
   * same prefix in ActivityFocusOnBinding. The field type is what each found view is cast to in
   * bind.
   */
  @NonNull
  public final ConstraintLayout flLike;

  @NonNull
  public final ConstraintLayout flReview;

  @NonNull
  public final ConstraintLayout flSystemInformation;

  @NonNull
  public final TextView like;

  @NonNull
  public final TextView review;

  @NonNull
  public final ViewPagerSlidingBarView slideView;

  @NonNull
  public final TextView systemInformation;

  /**
   * Typed as plain View, so bind accepts any view class under id view1; this lookup can fail only
   * by returning null.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; bind passes only views it has checked against null.
   */
  private ActivityMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flLike, @NonNull ConstraintLayout flReview,
      @NonNull ConstraintLayout flSystemInformation, @NonNull TextView like,
      @NonNull TextView review, @NonNull ViewPagerSlidingBarView slideView,
      @NonNull TextView systemInformation, @NonNull View view1, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flLike = flLike;
    this.flReview = flReview;
    this.flSystemInformation = flSystemInformation;
    this.like = like;
    this.review = review;
    this.slideView = slideView;
    this.systemInformation = systemInformation;
    this.view1 = view1;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, then binds.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root. The addView step below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order fl_like, fl_review, fl_system_information, like, review,
    // slide_view, system_information, view1, view_pager. The first null leaves the block with id
    // set to that view's id.
    missingId: {
      id = R.id.fl_like;
      ConstraintLayout flLike = ViewBindings.findChildViewById(rootView, id);
      if (flLike == null) {
        break missingId;
      }

      id = R.id.fl_review;
      ConstraintLayout flReview = ViewBindings.findChildViewById(rootView, id);
      if (flReview == null) {
        break missingId;
      }

      id = R.id.fl_system_information;
      ConstraintLayout flSystemInformation = ViewBindings.findChildViewById(rootView, id);
      if (flSystemInformation == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.review;
      TextView review = ViewBindings.findChildViewById(rootView, id);
      if (review == null) {
        break missingId;
      }

      id = R.id.slide_view;
      ViewPagerSlidingBarView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.system_information;
      TextView systemInformation = ViewBindings.findChildViewById(rootView, id);
      if (systemInformation == null) {
        break missingId;
      }

      id = R.id.view1;
      // Because the variable is plain View, only a missing view1 can stop the block here; its
      // class cannot cause a cast failure.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all nine views were found; the root must be a ConstraintLayout for this
      // cast.
      return new ActivityMessageListBinding((ConstraintLayout) rootView, flLike, flReview,
          flSystemInformation, like, review, slideView, systemInformation, view1, viewPager);
    }
    // Example: if slide_view is absent but the five views before it exist, the message names
    // slide_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
