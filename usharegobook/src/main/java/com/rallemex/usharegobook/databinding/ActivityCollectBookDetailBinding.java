/*
 * Binds the activity_collect_book_detail layout. inflate builds the view tree and passes its root
 * to bind, which looks up thirty-three child views by id and hands them, with the root, to the
 * private constructor. Lookups run in the fixed order of the code, which is alphabetical by id,
 * and stop at the first id not found; bind reports that id by name in a NullPointerException. The
 * constructor runs only after every lookup has succeeded, so each field of a returned binding
 * refers to a view in the tree and is never null. The root is cast to ConstraintLayout only at
 * construction time.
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
import com.rallemex.usharegobook.view.ConstraintStatusLayout;

public final class ActivityCollectBookDetailBinding implements ViewBinding {
  /**
   * The root passed to bind, stored after its cast to ConstraintLayout. No public field holds it,
   * so callers reach it through getRoot.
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
  public final TextView bookCreateTime;

  @NonNull
  public final TextView bookInfo;

  @NonNull
  public final TextView bookIsbn;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookPress;

  @NonNull
  public final TextView bookPressTime;

  @NonNull
  public final TextView bookPrice;

  @NonNull
  public final TextView bookReview;

  @NonNull
  public final TextView bookType;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ConstraintLayout clReview;

  @NonNull
  public final TextView collect;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView likeNumber;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final TextView shareSubmit;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView txtBookDetail;

  @NonNull
  public final TextView txtBookInfo;

  @NonNull
  public final TextView txtBookReview;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userName;

  /**
   * view through view6 are held as plain View. bind accepts any widget class under those ids, and
   * callers get only the View API without casting.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final TextView writeBookReview;

  /**
   * Takes the root plus all thirty-three children in the order bind passes them. Adding a view
   * means adding a field, a parameter here, an assignment and a lookup in bind, keeping the
   * argument order in step. Many parameters share the type TextView, so swapped arguments would
   * still compile.
   */
  private ActivityCollectBookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView bookAuthor,
      @NonNull ImageView bookCover, @NonNull TextView bookCreateTime, @NonNull TextView bookInfo,
      @NonNull TextView bookIsbn, @NonNull TextView bookName, @NonNull TextView bookPress,
      @NonNull TextView bookPressTime, @NonNull TextView bookPrice, @NonNull TextView bookReview,
      @NonNull TextView bookType, @NonNull ConstraintLayout bottomView,
      @NonNull ConstraintLayout clReview, @NonNull TextView collect, @NonNull TextView createTime,
      @NonNull TextView likeNumber, @NonNull TextView seeMore, @NonNull TextView shareSubmit,
      @NonNull ConstraintStatusLayout statusView, @NonNull TextView txtBookDetail,
      @NonNull TextView txtBookInfo, @NonNull TextView txtBookReview, @NonNull ImageView userHead,
      @NonNull TextView userName, @NonNull View view, @NonNull View view1, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6,
      @NonNull TextView writeBookReview) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.bookAuthor = bookAuthor;
    this.bookCover = bookCover;
    this.bookCreateTime = bookCreateTime;
    this.bookInfo = bookInfo;
    this.bookIsbn = bookIsbn;
    this.bookName = bookName;
    this.bookPress = bookPress;
    this.bookPressTime = bookPressTime;
    this.bookPrice = bookPrice;
    this.bookReview = bookReview;
    this.bookType = bookType;
    this.bottomView = bottomView;
    this.clReview = clReview;
    this.collect = collect;
    this.createTime = createTime;
    this.likeNumber = likeNumber;
    this.seeMore = seeMore;
    this.shareSubmit = shareSubmit;
    this.statusView = statusView;
    this.txtBookDetail = txtBookDetail;
    this.txtBookInfo = txtBookInfo;
    this.txtBookReview = txtBookReview;
    this.userHead = userHead;
    this.userName = userName;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.writeBookReview = writeBookReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCollectBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout_ attributes of the layout's root element have no
    // parent to produce layout params and are dropped. Attaching the root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCollectBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while still returning the layout's own root. Attaching inside inflate would return
    // parent instead, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_collect_book_detail, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException before any
    // binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the fresh tree only after addView. A missing id therefore surfaces as an
    // exception from inflate after the root may already be in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCollectBookDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its resource name.
    int id;
    // A break from any lookup skips the return and lands on the throw after this block, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.all_title_bar;
      // findChildViewById returns null when no view with this id is found under rootView, and that
      // triggers the break. A view that exists but has another class fails instead with
      // ClassCastException at this assignment, because the generic result is cast to the
      // variable's type.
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

      id = R.id.book_create_time;
      TextView bookCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (bookCreateTime == null) {
        break missingId;
      }

      id = R.id.book_info;
      TextView bookInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookInfo == null) {
        break missingId;
      }

      id = R.id.book_isbn;
      TextView bookIsbn = ViewBindings.findChildViewById(rootView, id);
      if (bookIsbn == null) {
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

      id = R.id.book_press_time;
      TextView bookPressTime = ViewBindings.findChildViewById(rootView, id);
      if (bookPressTime == null) {
        break missingId;
      }

      id = R.id.book_price;
      TextView bookPrice = ViewBindings.findChildViewById(rootView, id);
      if (bookPrice == null) {
        break missingId;
      }

      id = R.id.book_review;
      TextView bookReview = ViewBindings.findChildViewById(rootView, id);
      if (bookReview == null) {
        break missingId;
      }

      id = R.id.book_type;
      TextView bookType = ViewBindings.findChildViewById(rootView, id);
      if (bookType == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cl_review;
      ConstraintLayout clReview = ViewBindings.findChildViewById(rootView, id);
      if (clReview == null) {
        break missingId;
      }

      id = R.id.collect;
      TextView collect = ViewBindings.findChildViewById(rootView, id);
      if (collect == null) {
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

      id = R.id.see_more;
      TextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.share_submit;
      TextView shareSubmit = ViewBindings.findChildViewById(rootView, id);
      if (shareSubmit == null) {
        break missingId;
      }

      id = R.id.status_view;
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.txt_book_detail;
      TextView txtBookDetail = ViewBindings.findChildViewById(rootView, id);
      if (txtBookDetail == null) {
        break missingId;
      }

      id = R.id.txt_book_info;
      TextView txtBookInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtBookInfo == null) {
        break missingId;
      }

      id = R.id.txt_book_review;
      TextView txtBookReview = ViewBindings.findChildViewById(rootView, id);
      if (txtBookReview == null) {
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

      // Like view1 to view6, this lookup is typed View, so it can only fail by returning null,
      // never by type.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // This is the last lookup. When several ids are absent, the message names the one earliest
      // in this sequence, so this id is reported only if every other lookup succeeded.
      id = R.id.write_book_review;
      TextView writeBookReview = ViewBindings.findChildViewById(rootView, id);
      if (writeBookReview == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The cast of rootView to ConstraintLayout
      // happens here, so a root of another class that still contains every id passes all lookups
      // and then throws ClassCastException.
      return new ActivityCollectBookDetailBinding((ConstraintLayout) rootView, allTitleBar,
          bookAuthor, bookCover, bookCreateTime, bookInfo, bookIsbn, bookName, bookPress,
          bookPressTime, bookPrice, bookReview, bookType, bottomView, clReview, collect, createTime,
          likeNumber, seeMore, shareSubmit, statusView, txtBookDetail, txtBookInfo, txtBookReview,
          userHead, userName, view, view1, view2, view3, view4, view5, view6, writeBookReview);
    }
    // Runs only after a break, when id is the resource that was not found. getResourceName turns
    // it into package:id/entry form, so a missing book_isbn gives a message ending in
    // id/book_isbn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
