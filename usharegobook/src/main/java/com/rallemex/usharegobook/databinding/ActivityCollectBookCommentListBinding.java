/*
 * Binds the activity_collect_book_comment_list layout to sixteen typed, non-null fields, one per
 * required child view, among them a RecyclerView, an AutoSwipeRefreshLayout and a
 * ConstraintStatusLayout. Both inflate overloads inflate the layout detached, attach it to the
 * given parent only on request, and finish in bind. bind can also be called directly on a root
 * that was inflated elsewhere. It resolves all sixteen IDs in a fixed order and returns the
 * binding only when none is missing. Otherwise it throws naming the first missing ID, so callers
 * never get a binding with a null field.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout;
import com.rallemex.usharegobook.view.ConstraintStatusLayout;

/**
 * Each public final field points at a view inside the root returned by getRoot. The binding adds
 * no state of its own beyond these references.
 */
public final class ActivityCollectBookCommentListBinding implements ViewBinding {
  /**
   * Kept private and exposed as ConstraintLayout through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookPress;

  @NonNull
  public final ConstraintLayout goComment;

  @NonNull
  public final ImageView iconIssue;

  @NonNull
  public final TextView issue;

  @NonNull
  public final TextView likeRanking;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView timeRanking;

  @NonNull
  public final TextView txtBookReview;

  @NonNull
  public final View view;

  @NonNull
  public final TextView writeAReview;

  /**
   * Private: construction goes through bind, so a binding with a missing view cannot be created.
   */
  private ActivityCollectBookCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView bookAuthor,
      @NonNull ImageView bookCover, @NonNull TextView bookName, @NonNull TextView bookPress,
      @NonNull ConstraintLayout goComment, @NonNull ImageView iconIssue, @NonNull TextView issue,
      @NonNull TextView likeRanking, @NonNull RecyclerView recyclerView,
      @NonNull AutoSwipeRefreshLayout refreshLayout, @NonNull ConstraintStatusLayout statusView,
      @NonNull TextView timeRanking, @NonNull TextView txtBookReview, @NonNull View view,
      @NonNull TextView writeAReview) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.bookAuthor = bookAuthor;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.bookPress = bookPress;
    this.goComment = goComment;
    this.iconIssue = iconIssue;
    this.issue = issue;
    this.likeRanking = likeRanking;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.timeRanking = timeRanking;
    this.txtBookReview = txtBookReview;
    this.view = view;
    this.writeAReview = writeAReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBookCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false: no layout params from a container, and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBookCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so inflate returns the layout root itself. A given parent
    // is used only to build the root's layout params, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.activity_collect_book_comment_list, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    // The root is passed to bind after any attach, so bind sees the same view tree either way.
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBookCommentListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the missing view.
    int id;
    // On the first null lookup, control breaks to the resource-name lookup and throw after this
    // block, and later IDs are never checked. With both book_cover and write_a_review missing,
    // only book_cover is reported.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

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

      id = R.id.book_press;
      TextView bookPress = ViewBindings.findChildViewById(rootView, id);
      if (bookPress == null) {
        break missingId;
      }

      id = R.id.go_comment;
      ConstraintLayout goComment = ViewBindings.findChildViewById(rootView, id);
      if (goComment == null) {
        break missingId;
      }

      id = R.id.icon_issue;
      ImageView iconIssue = ViewBindings.findChildViewById(rootView, id);
      if (iconIssue == null) {
        break missingId;
      }

      id = R.id.issue;
      TextView issue = ViewBindings.findChildViewById(rootView, id);
      if (issue == null) {
        break missingId;
      }

      id = R.id.like_ranking;
      TextView likeRanking = ViewBindings.findChildViewById(rootView, id);
      if (likeRanking == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The declared type is enforced on assignment: a view with this ID that is not an
      // AutoSwipeRefreshLayout raises ClassCastException rather than the missing-view exception.
      AutoSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_view;
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.time_ranking;
      TextView timeRanking = ViewBindings.findChildViewById(rootView, id);
      if (timeRanking == null) {
        break missingId;
      }

      id = R.id.txt_book_review;
      TextView txtBookReview = ViewBindings.findChildViewById(rootView, id);
      if (txtBookReview == null) {
        break missingId;
      }

      id = R.id.view;
      // Only the ID is checked here. The declared type is plain View, so any widget with this ID
      // is accepted.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.write_a_review;
      TextView writeAReview = ViewBindings.findChildViewById(rootView, id);
      if (writeAReview == null) {
        break missingId;
      }

      // The cast to ConstraintLayout ties this binding to layouts whose root is that type,
      // matching getRoot's return type.
      return new ActivityCollectBookCommentListBinding((ConstraintLayout) rootView, allTitleBar,
          bookAuthor, bookCover, bookName, bookPress, goComment, iconIssue, issue, likeRanking,
          recyclerView, refreshLayout, statusView, timeRanking, txtBookReview, view, writeAReview);
    }
    // id still holds the ID whose lookup failed, since every successful lookup moves on and
    // overwrites it.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, so the failure points at the layout entry that needs
    // adding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
