/*
 * Binds the views of layout activity_focus_on to typed fields. inflate builds the view tree and
 * passes its root to bind, which looks up six required children by id. If all six are found, bind
 * gives them to the private constructor, which stores them with the root. Callers use getRoot as
 * the content view and the public fields to reach two frame containers, two text views, the
 * sliding bar and the pager. An instance exists only when every lookup succeeded, because bind
 * throws instead of returning on the first view it cannot find.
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

import com.rallemex.usharegobook.view.ViewPagerSlidingBarView;
import com.rallemex.usharegobook.R;

public final class ActivityFocusOnBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed ConstraintLayout because bind casts the
   * root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFocusOfMe;

  @NonNull
  public final FrameLayout flMyFocus;

  @NonNull
  public final TextView focusOfMe;

  @NonNull
  public final TextView myFocus;

  @NonNull
  public final ViewPagerSlidingBarView slideView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked against null.
   */
  private ActivityFocusOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFocusOfMe, @NonNull FrameLayout flMyFocus, @NonNull TextView focusOfMe,
      @NonNull TextView myFocus, @NonNull ViewPagerSlidingBarView slideView,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flFocusOfMe = flFocusOfMe;
    this.flMyFocus = flMyFocus;
    this.focusOfMe = focusOfMe;
    this.myFocus = myFocus;
    this.slideView = slideView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFocusOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFocusOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, but attach is always false
    // here. The explicit addView below does the attaching, so root stays the layout's own top
    // view, which is what bind needs; with attach true the inflater would return the parent
    // instead. A true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_focus_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFocusOnBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the lookups in order. A failed lookup breaks out with id still
    // holding the id that was not found, so the code after the block can name it; the return
    // inside the block skips the throw.
    missingId: {
      id = R.id.fl_focus_of_me;
      FrameLayout flFocusOfMe = ViewBindings.findChildViewById(rootView, id);
      if (flFocusOfMe == null) {
        break missingId;
      }

      id = R.id.fl_my_focus;
      FrameLayout flMyFocus = ViewBindings.findChildViewById(rootView, id);
      if (flMyFocus == null) {
        break missingId;
      }

      id = R.id.focus_of_me;
      TextView focusOfMe = ViewBindings.findChildViewById(rootView, id);
      if (focusOfMe == null) {
        break missingId;
      }

      id = R.id.my_focus;
      TextView myFocus = ViewBindings.findChildViewById(rootView, id);
      if (myFocus == null) {
        break missingId;
      }

      id = R.id.slide_view;
      ViewPagerSlidingBarView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout; a root of any other class throws ClassCastException
      // here even when every child was found.
      return new ActivityFocusOnBinding((ConstraintLayout) rootView, flFocusOfMe, flMyFocus,
          focusOfMe, myFocus, slideView, viewPager);
    }
    // Example: if fl_focus_of_me is found but fl_my_focus is not, id equals R.id.fl_my_focus at
    // the break, and the message names that resource in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
