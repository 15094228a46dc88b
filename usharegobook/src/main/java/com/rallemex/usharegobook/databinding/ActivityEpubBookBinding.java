/*
 * Gives typed access to the eleven child views of the activity_epub_book layout, under a
 * ConstraintLayout root: six TextViews, an ImageView, two FrameLayouts, a ViewPagerSlidingBarView
 * and a ViewPager. Both inflate overloads create the view tree and pass its root to bind. bind
 * finds each child by ID and only then calls the private constructor. A returned instance
 * therefore has every field set. Any absent ID makes bind throw rather than return a partial
 * object.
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

import com.rallemex.usharegobook.view.ViewPagerSlidingBarView;
import com.rallemex.usharegobook.R;

public final class ActivityEpubBookBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView collect;

  @NonNull
  public final FrameLayout flOne;

  @NonNull
  public final FrameLayout flZero;

  @NonNull
  public final ViewPagerSlidingBarView slideView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvZero;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private: bind is the only caller, and it passes only views it has already checked are
   * non-null.
   */
  private ActivityEpubBookBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookAuthor,
      @NonNull ImageView bookCover, @NonNull TextView bookName, @NonNull TextView collect,
      @NonNull FrameLayout flOne, @NonNull FrameLayout flZero,
      @NonNull ViewPagerSlidingBarView slideView, @NonNull TextView submit, @NonNull TextView tvOne,
      @NonNull TextView tvZero, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bookAuthor = bookAuthor;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.collect = collect;
    this.flOne = flOne;
    this.flZero = flZero;
    this.slideView = slideView;
    this.submit = submit;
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
  public static ActivityEpubBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpubBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent.
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_epub_book, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpubBookBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it still names the view that was not found.
    int id;
    // Lookups run in the order below, and the first null breaks out of the block. If both
    // book_cover and view_pager are absent, only book_cover is reported.
    missingId: {
      id = R.id.book_author;
      TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.collect;
      TextView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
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

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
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

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityEpubBookBinding((ConstraintLayout) rootView, bookAuthor, bookCover,
          bookName, collect, flOne, flZero, slideView, submit, tvOne, tvZero, viewPager);
    }
    // Reached only by a break. Turns the numeric ID into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
