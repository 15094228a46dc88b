/*
 * Binds the activity_collect_book layout to ten typed fields, one per required child view, among
 * them a ViewPager, a ViewPagerSlidingBarView, two FrameLayouts and an EditText. Control flows
 * inflate, then inflate with a parent, then bind, or callers enter at bind with a root they
 * already hold. bind resolves each ID in a fixed order and constructs the binding only once all
 * ten are found. The first failure stops the search and raises an exception carrying that view's
 * resource name.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * The views are kept as public final fields; the root is reachable only through getRoot.
 */
public final class ActivityCollectBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final ConstraintLayout clValue;

  @NonNull
  public final TextView collectBook;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout flCollectBook;

  @NonNull
  public final FrameLayout flMyFocus;

  @NonNull
  public final TextView myFocus;

  @NonNull
  public final ViewPagerSlidingBarView slideView;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPager viewPager;

  /**
   * bind is the only caller, so every argument has already been checked for null.
   */
  private ActivityCollectBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull ConstraintLayout clValue,
      @NonNull TextView collectBook, @NonNull EditText editText, @NonNull FrameLayout flCollectBook,
      @NonNull FrameLayout flMyFocus, @NonNull TextView myFocus,
      @NonNull ViewPagerSlidingBarView slideView, @NonNull View view,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.clValue = clValue;
    this.collectBook = collectBook;
    this.editText = editText;
    this.flCollectBook = flCollectBook;
    this.flMyFocus = flMyFocus;
    this.myFocus = myFocus;
    this.slideView = slideView;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root stays detached until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root, not the parent, and
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_collect_book, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBookBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the missing view.
    int id;
    // The block exits in one of two ways: the return at its end when all ten views exist, or a
    // break to the throw below on the first null.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.cl_value;
      ConstraintLayout clValue = ViewBindings.findChildViewById(rootView, id);
      if (clValue == null) {
        break missingId;
      }

      id = R.id.collect_book;
      TextView collectBook = ViewBindings.findChildViewById(rootView, id);
      if (collectBook == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.fl_collect_book;
      FrameLayout flCollectBook = ViewBindings.findChildViewById(rootView, id);
      if (flCollectBook == null) {
        break missingId;
      }

      id = R.id.fl_my_focus;
      FrameLayout flMyFocus = ViewBindings.findChildViewById(rootView, id);
      if (flMyFocus == null) {
        break missingId;
      }

      id = R.id.my_focus;
      TextView myFocus = ViewBindings.findChildViewById(rootView, id);
      if (myFocus == null) {
        break missingId;
      }

      id = R.id.slide_view;
      // A view found under this ID must be a ViewPagerSlidingBarView, or the assignment fails with
      // ClassCastException.
      ViewPagerSlidingBarView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be that type.
      return new ActivityCollectBookBinding((ConstraintLayout) rootView, allTitleBar, clValue,
          collectBook, editText, flCollectBook, flMyFocus, myFocus, slideView, view, viewPager);
    }
    // Turns the failing numeric ID into its resource name, so the message reads as a layout ID
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
