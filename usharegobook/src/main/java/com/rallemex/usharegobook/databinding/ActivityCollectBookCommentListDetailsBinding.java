/*
 * Turns the activity_collect_book_comment_list_details layout into one object with typed fields.
 * inflate builds the view tree and hands its root to bind. bind looks up thirteen children by id
 * and uses the root itself as the fourteenth. The constructor is private, so every instance comes
 * from bind and each field is set once and is never null. If any of the thirteen ids cannot be
 * found, bind throws a NullPointerException naming the first missing id instead of returning a
 * half-filled object.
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

public final class ActivityCollectBookCommentListDetailsBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to ConstraintLayout. getRoot returns it, and it is the
   * same object as allView.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  /**
   * Not looked up by id: bind assigns the root view itself here, so allView and getRoot() are the
   * same object for every instance.
   */
  @NonNull
  public final ConstraintLayout allView;

  @NonNull
  public final TextView bookReview;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final ConstraintLayout goComment;

  @NonNull
  public final ImageView iconIssue;

  @NonNull
  public final TextView issue;

  @NonNull
  public final TextView likeNumber;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView writeAReview;

  /**
   * Private, so bind is the only caller. It only stores the references it is given, and bind
   * passes the root twice, once as rootView and once as allView.
   */
  private ActivityCollectBookCommentListDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull ConstraintLayout allView,
      @NonNull TextView bookReview, @NonNull TextView createTime,
      @NonNull ConstraintLayout goComment, @NonNull ImageView iconIssue, @NonNull TextView issue,
      @NonNull TextView likeNumber, @NonNull RecyclerView recyclerView,
      @NonNull AutoSwipeRefreshLayout refreshLayout, @NonNull ConstraintStatusLayout statusView,
      @NonNull ImageView userHead, @NonNull TextView userName, @NonNull TextView writeAReview) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.allView = allView;
    this.bookReview = bookReview;
    this.createTime = createTime;
    this.goComment = goComment;
    this.iconIssue = iconIssue;
    this.issue = issue;
    this.likeNumber = likeNumber;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.userHead = userHead;
    this.userName = userName;
    this.writeAReview = writeAReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBookCommentListDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the layout_
    // attributes on the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBookCommentListDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the call returns the inflated layout root
    // rather than parent, which is what bind needs. parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_collect_book_comment_list_details, parent, false
    );
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBookCommentListDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block to the throw below. The block can otherwise only
    // end with the return, so the code after it runs only on failure, with id holding the id that
    // failed.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException. It runs after
      // the title bar lookup, so a missing all_title_bar is reported first.
      ConstraintLayout allView = (ConstraintLayout) rootView;

      id = R.id.book_review;
      TextView bookReview = ViewBindings.findChildViewById(rootView, id);
      if (bookReview == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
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

      id = R.id.like_number;
      TextView likeNumber = ViewBindings.findChildViewById(rootView, id);
      if (likeNumber == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById is generic, so a view under this id that is not a RecyclerView throws
      // ClassCastException at this assignment instead of returning null.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      AutoSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.status_view;
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.user_head;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.write_a_review;
      TextView writeAReview = ViewBindings.findChildViewById(rootView, id);
      if (writeAReview == null) {
        break missingId;
      }

      return new ActivityCollectBookCommentListDetailsBinding((ConstraintLayout) rootView,
          allTitleBar, allView, bookReview, createTime, goComment, iconIssue, issue, likeNumber,
          recyclerView, refreshLayout, statusView, userHead, userName, writeAReview);
    }
    // getResourceName gives the full package:type/entry name, so a missing book_review yields a
    // message ending in id/book_review.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
