/*
 * Binds adpter_collect_book_comment_details, a ConstraintLayout root with four text views and one
 * image view. It is a reduced form of the comment row binding, without the nested container, reply
 * views or triangle. inflate hands its new tree to bind, which resolves the five children in order
 * and throws on the first one absent.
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

public final class AdpterCollectBookCommentDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookReview;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView likeNumber;

  /**
   * Must be an ImageView or a subclass of it, because bind's generic lookup casts at the
   * assignment.
   */
  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userName;

  private AdpterCollectBookCommentDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookReview, @NonNull TextView createTime, @NonNull TextView likeNumber,
      @NonNull ImageView userHead, @NonNull TextView userName) {
    this.rootView = rootView;
    this.bookReview = bookReview;
    this.createTime = createTime;
    this.likeNumber = likeNumber;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpterCollectBookCommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root's layout attributes have no
    // container to apply to and it is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpterCollectBookCommentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches by itself: the parent is passed only to build layout params. addView
    // below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adpter_collect_book_comment_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpterCollectBookCommentDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Because id is updated before each lookup, breaking out reports the first gap. If only
    // user_name is absent, four lookups succeed and id is R.id.user_name.
    missingId: {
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

      id = R.id.like_number;
      TextView likeNumber = ViewBindings.findChildViewById(rootView, id);
      if (likeNumber == null) {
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

      // Reached only when all five lookups returned views, so none of the @NonNull fields is null.
      return new AdpterCollectBookCommentDetailsBinding((ConstraintLayout) rootView, bookReview,
          createTime, likeNumber, userHead, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
