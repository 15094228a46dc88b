/*
 * Holds typed references to the views of the fragment_user_center layout so callers can reach them
 * without their own ID lookups. Both inflate overloads inflate that layout and hand its root to
 * bind. bind finds all thirty required children beneath that root, stops with a
 * NullPointerException naming the first one absent, and otherwise passes the root and every child
 * to the private constructor. The resulting object only stores those references: getRoot returns
 * the root view, and each public final field points at one child for as long as the object lives.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;
import com.rallemex.usharegobook.view.AutoSwipeRefreshLayout;

/**
 * Instances come only from bind, since the constructor is private, and no field changes after
 * construction. A binding therefore stays tied to the one view tree it was built from, and
 * inflating again yields a new binding.
 */
public final class FragmentUserCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView borrowReturn;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView certifiedState;

  @NonNull
  public final ConstraintLayout clCard;

  @NonNull
  public final ConstraintLayout clMyEasyStack;

  @NonNull
  public final TextView drifting;

  @NonNull
  public final TextView focusOfMe;

  @NonNull
  public final TextView goAddCard;

  @NonNull
  public final TextView goApplyCard;

  @NonNull
  public final TextView integral;

  @NonNull
  public final TextView libBookSend;

  @NonNull
  public final TextView libName;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView myCollectBook;

  @NonNull
  public final TextView myEasyStack;

  @NonNull
  public final TextView myEpubBook;

  @NonNull
  public final TextView myFocus;

  @NonNull
  public final ConstraintLayout myMessage;

  @NonNull
  public final TextView recordApplyCard;

  @NonNull
  public final AutoSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView reservationCenter;

  @NonNull
  public final TextView set;

  @NonNull
  public final TextView share;

  @NonNull
  public final TextView signState;

  @NonNull
  public final TextView toggle;

  @NonNull
  public final TextView txtBarTitle;

  /**
   * Declared as plain View, so only View methods are available without a cast; unlike the typed
   * children, its lookup can fail only on absence, never on type.
   */
  @NonNull
  public final View unreadMessage;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userName;

  /**
   * Only bind calls this, after checking every argument. Keep the parameter order aligned with the
   * call in bind, because many neighbours share the TextView type and a swapped pair would still
   * compile.
   */
  private FragmentUserCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView borrowReturn, @NonNull TextView buy, @NonNull TextView cardNumber,
      @NonNull TextView certifiedState, @NonNull ConstraintLayout clCard,
      @NonNull ConstraintLayout clMyEasyStack, @NonNull TextView drifting,
      @NonNull TextView focusOfMe, @NonNull TextView goAddCard, @NonNull TextView goApplyCard,
      @NonNull TextView integral, @NonNull TextView libBookSend, @NonNull TextView libName,
      @NonNull LinearLayout llView, @NonNull TextView myCollectBook, @NonNull TextView myEasyStack,
      @NonNull TextView myEpubBook, @NonNull TextView myFocus,
      @NonNull ConstraintLayout myMessage, @NonNull TextView recordApplyCard,
      @NonNull AutoSwipeRefreshLayout refreshLayout, @NonNull TextView reservationCenter,
      @NonNull TextView set, @NonNull TextView share, @NonNull TextView signState,
      @NonNull TextView toggle, @NonNull TextView txtBarTitle, @NonNull View unreadMessage,
      @NonNull ImageView userHead, @NonNull TextView userName) {
    this.rootView = rootView;
    this.borrowReturn = borrowReturn;
    this.buy = buy;
    this.cardNumber = cardNumber;
    this.certifiedState = certifiedState;
    this.clCard = clCard;
    this.clMyEasyStack = clMyEasyStack;
    this.drifting = drifting;
    this.focusOfMe = focusOfMe;
    this.goAddCard = goAddCard;
    this.goApplyCard = goApplyCard;
    this.integral = integral;
    this.libBookSend = libBookSend;
    this.libName = libName;
    this.llView = llView;
    this.myCollectBook = myCollectBook;
    this.myEasyStack = myEasyStack;
    this.myEpubBook = myEpubBook;
    this.myFocus = myFocus;
    this.myMessage = myMessage;
    this.recordApplyCard = recordApplyCard;
    this.refreshLayout = refreshLayout;
    this.reservationCenter = reservationCenter;
    this.set = set;
    this.share = share;
    this.signState = signState;
    this.toggle = toggle;
    this.txtBarTitle = txtBarTitle;
    this.unreadMessage = unreadMessage;
    this.userHead = userHead;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Satisfies ViewBinding by returning the root captured at construction; repeated calls return
    // the same object.
    return rootView;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters for, so the layout_
    // attributes on the layout's root element are dropped. A later addView supplies the
    // container's defaults instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout parameters suited to that container.
    // attachToRoot stays false because a true value would make inflate return parent instead of
    // the layout's own root, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_user_center, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent here ends in
      // a NullPointerException.
      parent.addView(root);
    }
    // Attachment happens before bind, so if a required child is missing, the exception is thrown
    // after root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any inflated view tree, not only one from inflate. The root must be a
   * ConstraintLayout and must contain each listed ID with a matching view type.
   */
  @NonNull
  public static FragmentUserCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Every successful path returns from inside this labeled block, so the lines after it run only
    // when a break fired, and id then still holds the ID whose lookup returned null.
    missingId: {
      // IDs are checked in alphabetical order, so when both buy and user_name are absent, buy is
      // the one reported.
      id = R.id.borrow_return;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its generic
      // result is cast to the declared type at this assignment, so a view of another class under
      // this ID throws ClassCastException rather than breaking out.
      TextView borrowReturn = ViewBindings.findChildViewById(rootView, id);
      if (borrowReturn == null) {
        break missingId;
      }

      id = R.id.buy;
      TextView buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.certified_state;
      TextView certifiedState = ViewBindings.findChildViewById(rootView, id);
      if (certifiedState == null) {
        break missingId;
      }

      id = R.id.cl_card;
      ConstraintLayout clCard = ViewBindings.findChildViewById(rootView, id);
      if (clCard == null) {
        break missingId;
      }

      id = R.id.cl_my_easy_stack;
      ConstraintLayout clMyEasyStack = ViewBindings.findChildViewById(rootView, id);
      if (clMyEasyStack == null) {
        break missingId;
      }

      id = R.id.drifting;
      TextView drifting = ViewBindings.findChildViewById(rootView, id);
      if (drifting == null) {
        break missingId;
      }

      id = R.id.focus_of_me;
      TextView focusOfMe = ViewBindings.findChildViewById(rootView, id);
      if (focusOfMe == null) {
        break missingId;
      }

      id = R.id.go_add_card;
      TextView goAddCard = ViewBindings.findChildViewById(rootView, id);
      if (goAddCard == null) {
        break missingId;
      }

      id = R.id.go_apply_card;
      TextView goApplyCard = ViewBindings.findChildViewById(rootView, id);
      if (goApplyCard == null) {
        break missingId;
      }

      id = R.id.integral;
      TextView integral = ViewBindings.findChildViewById(rootView, id);
      if (integral == null) {
        break missingId;
      }

      id = R.id.lib_book_send;
      TextView libBookSend = ViewBindings.findChildViewById(rootView, id);
      if (libBookSend == null) {
        break missingId;
      }

      id = R.id.lib_name;
      TextView libName = ViewBindings.findChildViewById(rootView, id);
      if (libName == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.my_collect_book;
      TextView myCollectBook = ViewBindings.findChildViewById(rootView, id);
      if (myCollectBook == null) {
        break missingId;
      }

      id = R.id.my_easy_stack;
      TextView myEasyStack = ViewBindings.findChildViewById(rootView, id);
      if (myEasyStack == null) {
        break missingId;
      }

      id = R.id.my_epub_book;
      TextView myEpubBook = ViewBindings.findChildViewById(rootView, id);
      if (myEpubBook == null) {
        break missingId;
      }

      id = R.id.my_focus;
      TextView myFocus = ViewBindings.findChildViewById(rootView, id);
      if (myFocus == null) {
        break missingId;
      }

      id = R.id.my_message;
      ConstraintLayout myMessage = ViewBindings.findChildViewById(rootView, id);
      if (myMessage == null) {
        break missingId;
      }

      id = R.id.record_apply_card;
      TextView recordApplyCard = ViewBindings.findChildViewById(rootView, id);
      if (recordApplyCard == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      AutoSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.reservation_center;
      TextView reservationCenter = ViewBindings.findChildViewById(rootView, id);
      if (reservationCenter == null) {
        break missingId;
      }

      id = R.id.set;
      TextView set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.sign_state;
      TextView signState = ViewBindings.findChildViewById(rootView, id);
      if (signState == null) {
        break missingId;
      }

      id = R.id.toggle;
      TextView toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.txt_bar_title;
      TextView txtBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBarTitle == null) {
        break missingId;
      }

      id = R.id.unread_message;
      View unreadMessage = ViewBindings.findChildViewById(rootView, id);
      if (unreadMessage == null) {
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

      // Reached only once all thirty lookups succeeded, which keeps every @NonNull field non-null;
      // the cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new FragmentUserCenterBinding((ConstraintLayout) rootView, borrowReturn, buy,
          cardNumber, certifiedState, clCard, clMyEasyStack, drifting, focusOfMe, goAddCard,
          goApplyCard, integral, libBookSend, libName, llView, myCollectBook, myEasyStack,
          myEpubBook, myFocus, myMessage, recordApplyCard, refreshLayout, reservationCenter, set,
          share, signState, toggle, txtBarTitle, unreadMessage, userHead, userName);
    }
    // getResourceName turns the int ID back into its package:type/entry name, so a missing
    // card_number yields a message ending in id/card_number rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing instead of returning null, so callers never receive a
    // binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
