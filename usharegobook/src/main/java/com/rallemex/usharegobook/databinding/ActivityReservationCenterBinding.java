/*
 * Gives typed access to the views of the activity_reservation_center layout: a title bar, four
 * FrameLayout and four TextView fields, a ViewPagerSlidingBarView and a ViewPager. Both inflate
 * overloads build the layout and pass its root to bind. bind resolves the eleven required children
 * by id and only then builds the binding, so every field is non-null once an instance exists. The
 * fields are fixed at bind time and are not looked up again.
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

public final class ActivityReservationCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView cancelled;

  @NonNull
  public final TextView expired;

  @NonNull
  public final FrameLayout flCancelled;

  @NonNull
  public final FrameLayout flExpired;

  @NonNull
  public final FrameLayout flReservation;

  @NonNull
  public final FrameLayout flTakenAway;

  @NonNull
  public final TextView reservation;

  @NonNull
  public final ViewPagerSlidingBarView slideView;

  @NonNull
  public final TextView takenAway;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so instances come only from bind after all eleven lookups have succeeded; it only
   * stores the references.
   */
  private ActivityReservationCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView cancelled, @NonNull TextView expired,
      @NonNull FrameLayout flCancelled, @NonNull FrameLayout flExpired,
      @NonNull FrameLayout flReservation, @NonNull FrameLayout flTakenAway,
      @NonNull TextView reservation, @NonNull ViewPagerSlidingBarView slideView,
      @NonNull TextView takenAway, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.cancelled = cancelled;
    this.expired = expired;
    this.flCancelled = flCancelled;
    this.flExpired = flExpired;
    this.flReservation = flReservation;
    this.flTakenAway = flTakenAway;
    this.reservation = reservation;
    this.slideView = slideView;
    this.takenAway = takenAway;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root unattached and without container layout params; the
   * caller attaches getRoot itself.
   */
  @NonNull
  public static ActivityReservationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the layout's own root is returned, while parent still
   * supplies layout params. Attaching is then done by hand, which needs a non-null parent whenever
   * attachToParent is true.
   */
  @NonNull
  public static ActivityReservationCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reservation_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView's descendants for each id in turn and stops at the first miss. Because each
   * local has a concrete type, a matching id on a view of the wrong class fails with
   * ClassCastException.
   */
  @NonNull
  public static ActivityReservationCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup, so after a break it holds the missing one. For example,
    // if fl_expired is absent, fl_reservation and later ids are never searched and the error names
    // fl_expired.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.cancelled;
      TextView cancelled = ViewBindings.findChildViewById(rootView, id);
      if (cancelled == null) {
        break missingId;
      }

      id = R.id.expired;
      TextView expired = ViewBindings.findChildViewById(rootView, id);
      if (expired == null) {
        break missingId;
      }

      id = R.id.fl_cancelled;
      FrameLayout flCancelled = ViewBindings.findChildViewById(rootView, id);
      if (flCancelled == null) {
        break missingId;
      }

      id = R.id.fl_expired;
      FrameLayout flExpired = ViewBindings.findChildViewById(rootView, id);
      if (flExpired == null) {
        break missingId;
      }

      id = R.id.fl_reservation;
      FrameLayout flReservation = ViewBindings.findChildViewById(rootView, id);
      if (flReservation == null) {
        break missingId;
      }

      id = R.id.fl_taken_away;
      FrameLayout flTakenAway = ViewBindings.findChildViewById(rootView, id);
      if (flTakenAway == null) {
        break missingId;
      }

      id = R.id.reservation;
      TextView reservation = ViewBindings.findChildViewById(rootView, id);
      if (reservation == null) {
        break missingId;
      }

      id = R.id.slide_view;
      ViewPagerSlidingBarView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.taken_away;
      TextView takenAway = ViewBindings.findChildViewById(rootView, id);
      if (takenAway == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new ActivityReservationCenterBinding((ConstraintLayout) rootView, allTitleBar,
          cancelled, expired, flCancelled, flExpired, flReservation, flTakenAway, reservation,
          slideView, takenAway, viewPager);
    }
    // Converts the id to its package:type/entry resource name so the thrown message identifies the
    // missing view; no partial binding is returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
