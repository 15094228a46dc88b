/*
 * Binds adpter_collect_book_comment, a ConstraintLayout root that is also exposed as allView, with
 * seven text views, an image view, a nested ConstraintLayout and a TriangleView below it. inflate
 * creates the tree and hands it to bind, which resolves the ten children in a fixed sequence. The
 * first absent ID ends the lookup and is reported, so a partly filled binding is never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;
import com.rallemex.usharegobook.view.TriangleView;

public final class AdpterCollectBookCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind assigns the cast root to it.
   */
  @NonNull
  public final ConstraintLayout allView;

  @NonNull
  public final TextView bookReview;

  @NonNull
  public final TextView bookReviewOther;

  /**
   * A ConstraintLayout below the root, found by the child search and distinct from allView.
   */
  @NonNull
  public final ConstraintLayout clBookReviewOther;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView likeNumber;

  @NonNull
  public final TextView reply;

  @NonNull
  public final TextView seeBookReviewOther;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userName;

  /**
   * A custom view class from this app's view package. bind's assignment casts the found view, so
   * the view ID must belong to a TriangleView or a ClassCastException follows.
   */
  @NonNull
  public final TriangleView view;

  private AdpterCollectBookCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allView, @NonNull TextView bookReview,
      @NonNull TextView bookReviewOther, @NonNull ConstraintLayout clBookReviewOther,
      @NonNull TextView createTime, @NonNull TextView likeNumber, @NonNull TextView reply,
      @NonNull TextView seeBookReviewOther, @NonNull ImageView userHead,
      @NonNull TextView userName, @NonNull TriangleView view) {
    this.rootView = rootView;
    this.allView = allView;
    this.bookReview = bookReview;
    this.bookReviewOther = bookReviewOther;
    this.clBookReviewOther = clBookReviewOther;
    this.createTime = createTime;
    this.likeNumber = likeNumber;
    this.reply = reply;
    this.seeBookReviewOther = seeBookReviewOther;
    this.userHead = userHead;
    this.userName = userName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpterCollectBookCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpterCollectBookCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.adpter_collect_book_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpterCollectBookCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The root doubles as allView without a lookup, because the child search never matches the
      // root. This happens before any break, so a wrong root type throws ClassCastException
      // instead of producing a missing-view message.
      ConstraintLayout allView = (ConstraintLayout) rootView;

      id = R.id.book_review;
      TextView bookReview = ViewBindings.findChildViewById(rootView, id);
      if (bookReview == null) {
        break missingId;
      }

      id = R.id.book_review_other;
      TextView bookReviewOther = ViewBindings.findChildViewById(rootView, id);
      if (bookReviewOther == null) {
        break missingId;
      }

      id = R.id.cl_book_review_other;
      ConstraintLayout clBookReviewOther = ViewBindings.findChildViewById(rootView, id);
      if (clBookReviewOther == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.like_number;
      TextView likeNumber = ViewBindings.findChildViewById(rootView, id);
      if (likeNumber == null) {
        break missingId;
      }

      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.see_book_review_other;
      TextView seeBookReviewOther = ViewBindings.findChildViewById(rootView, id);
      if (seeBookReviewOther == null) {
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

      id = R.id.view;
      // This is the last of the ten lookups. With every earlier child present but view absent, id
      // is R.id.view and the message names that entry.
      TriangleView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new AdpterCollectBookCommentBinding((ConstraintLayout) rootView, allView, bookReview,
          bookReviewOther, clBookReviewOther, createTime, likeNumber, reply, seeBookReviewOther,
          userHead, userName, view);
    }
    // getResourceName converts the failing int ID into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
