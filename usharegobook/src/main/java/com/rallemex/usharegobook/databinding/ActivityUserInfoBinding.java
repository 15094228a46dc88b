/*
 * Binds the thirty child views of the activity_user_info layout to typed final fields, so an
 * activity can work with them without repeated findViewById calls. Entry is through inflate, which
 * builds the layout and hands its root to bind, or through bind on an existing root. bind checks
 * every id in a fixed order and either builds a complete binding or throws NullPointerException,
 * naming the first missing id. The binding holds no other state, and nothing changes its fields
 * after construction.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Root of the layout, typed as ConstraintLayout because bind casts the root view to it. A root
   * of another class makes bind throw ClassCastException only after all thirty child lookups have
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is typed to the class its id has in the layout. There are eighteen TextView
   * fields, four ImageView fields, two ConstraintLayout containers, two RecyclerViews and one each
   * of CheckBox, LinearLayout, AutoSwipeRefreshLayout and ConstraintStatusLayout. A layout change
   * that gives an id a class its field cannot hold makes bind throw ClassCastException at that
   * lookup.
   */
  @NonNull
  public final TextView allDelete;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final TextView cancelAction;

  /**
   * The only CheckBox in the binding. Its field type must stay CheckBox for callers that read its
   * checked state without casting.
   */
  @NonNull
  public final CheckBox checkAllNumber;

  @NonNull
  public final TextView collectBookValue;

  @NonNull
  public final TextView editInformation;

  @NonNull
  public final TextView focusOfMeValue;

  @NonNull
  public final ImageView haveData;

  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final TextView myFocusValue;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up by its own id, recycler_view1, separately from recyclerView, so the layout must
   * contain both lists.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  /**
   * Held as the app's AutoSwipeRefreshLayout rather than a framework class, so the layout must
   * declare that class, or a subclass, under refresh_layout.
   */
  @NonNull
  public final AutoSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView removeBook;

  @NonNull
  public final TextView scan;

  @NonNull
  public final TextView shareSubmit;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView txtBarTitle;

  @NonNull
  public final TextView txtCommonTags;

  @NonNull
  public final TextView txtFocusOfMe;

  @NonNull
  public final TextView txtMyFocus;

  @NonNull
  public final TextView txtUserCollectBook;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final TextView userCollectBookNumber;

  @NonNull
  public final ImageView userHead;

  @NonNull
  public final TextView userIntro;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userSex;

  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allDelete,
      @NonNull ConstraintLayout allTitleBar, @NonNull ConstraintLayout bottomView,
      @NonNull TextView cancelAction, @NonNull CheckBox checkAllNumber,
      @NonNull TextView collectBookValue, @NonNull TextView editInformation,
      @NonNull TextView focusOfMeValue, @NonNull ImageView haveData, @NonNull ImageView imgBtnBack,
      @NonNull LinearLayout llNumber, @NonNull TextView myFocusValue,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView1,
      @NonNull AutoSwipeRefreshLayout refreshLayout, @NonNull TextView removeBook,
      @NonNull TextView scan, @NonNull TextView shareSubmit,
      @NonNull ConstraintStatusLayout statusView, @NonNull TextView txtBarTitle,
      @NonNull TextView txtCommonTags, @NonNull TextView txtFocusOfMe, @NonNull TextView txtMyFocus,
      @NonNull TextView txtUserCollectBook, @NonNull TextView userAddress,
      @NonNull TextView userCollectBookNumber, @NonNull ImageView userHead,
      @NonNull TextView userIntro, @NonNull TextView userName, @NonNull ImageView userSex) {
    this.rootView = rootView;
    this.allDelete = allDelete;
    this.allTitleBar = allTitleBar;
    this.bottomView = bottomView;
    this.cancelAction = cancelAction;
    this.checkAllNumber = checkAllNumber;
    this.collectBookValue = collectBookValue;
    this.editInformation = editInformation;
    this.focusOfMeValue = focusOfMeValue;
    this.haveData = haveData;
    this.imgBtnBack = imgBtnBack;
    this.llNumber = llNumber;
    this.myFocusValue = myFocusValue;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.refreshLayout = refreshLayout;
    this.removeBook = removeBook;
    this.scan = scan;
    this.shareSubmit = shareSubmit;
    this.statusView = statusView;
    this.txtBarTitle = txtBarTitle;
    this.txtCommonTags = txtCommonTags;
    this.txtFocusOfMe = txtFocusOfMe;
    this.txtMyFocus = txtMyFocus;
    this.txtUserCollectBook = txtUserCollectBook;
    this.userAddress = userAddress;
    this.userCollectBookNumber = userCollectBookNumber;
    this.userHead = userHead;
    this.userIntro = userIntro;
    this.userName = userName;
    this.userSex = userSex;
  }

  /**
   * Returns the exact view passed to bind, whether it came from inflate or from the caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent: the root is not attached and gets no layout parameters from a parent.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root. With true, it would
    // return parent, and bind would then search from the parent instead of this layout. Passing
    // parent still lets the root's layout parameters be built for that parent.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // Attaching is done here by hand. parent must not be null when attachToParent is true, as
    // addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root whether or not it was attached, so the result does not depend on
    // attachToParent.
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names, from all_delete to user_sex. The
      // first id that is absent is the one reported. For example, with both scan and have_data
      // missing, the message names have_data, since its lookup comes first and ends the block.
      id = R.id.all_delete;
      TextView allDelete = ViewBindings.findChildViewById(rootView, id);
      if (allDelete == null) {
        break missingId;
      }

      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cancel_action;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.check_all_number;
      // Assigning to a CheckBox local checks the found view's class, so a view with this id that
      // is not a CheckBox throws ClassCastException here rather than reaching the missing-id
      // message.
      CheckBox checkAllNumber = ViewBindings.findChildViewById(rootView, id);
      if (checkAllNumber == null) {
        break missingId;
      }

      id = R.id.collect_book_value;
      TextView collectBookValue = ViewBindings.findChildViewById(rootView, id);
      if (collectBookValue == null) {
        break missingId;
      }

      id = R.id.edit_information;
      TextView editInformation = ViewBindings.findChildViewById(rootView, id);
      if (editInformation == null) {
        break missingId;
      }

      id = R.id.focus_of_me_value;
      TextView focusOfMeValue = ViewBindings.findChildViewById(rootView, id);
      if (focusOfMeValue == null) {
        break missingId;
      }

      id = R.id.have_data;
      ImageView haveData = ViewBindings.findChildViewById(rootView, id);
      if (haveData == null) {
        break missingId;
      }

      id = R.id.img_btn_back;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.ll_number;
      // A view under ll_number must be a LinearLayout or a subclass for the same reason: the typed
      // local checks its class.
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.my_focus_value;
      TextView myFocusValue = ViewBindings.findChildViewById(rootView, id);
      if (myFocusValue == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // The lookup returns whatever view has refresh_layout. The typed local is what requires it
      // to be an AutoSwipeRefreshLayout.
      AutoSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.remove_book;
      TextView removeBook = ViewBindings.findChildViewById(rootView, id);
      if (removeBook == null) {
        break missingId;
      }

      id = R.id.scan;
      TextView scan = ViewBindings.findChildViewById(rootView, id);
      if (scan == null) {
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

      id = R.id.txt_bar_title;
      TextView txtBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBarTitle == null) {
        break missingId;
      }

      id = R.id.txt_common_tags;
      TextView txtCommonTags = ViewBindings.findChildViewById(rootView, id);
      if (txtCommonTags == null) {
        break missingId;
      }

      id = R.id.txt_focus_of_me;
      TextView txtFocusOfMe = ViewBindings.findChildViewById(rootView, id);
      if (txtFocusOfMe == null) {
        break missingId;
      }

      id = R.id.txt_my_focus;
      TextView txtMyFocus = ViewBindings.findChildViewById(rootView, id);
      if (txtMyFocus == null) {
        break missingId;
      }

      id = R.id.txt_user_collect_book;
      TextView txtUserCollectBook = ViewBindings.findChildViewById(rootView, id);
      if (txtUserCollectBook == null) {
        break missingId;
      }

      id = R.id.user_address;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_collect_book_number;
      TextView userCollectBookNumber = ViewBindings.findChildViewById(rootView, id);
      if (userCollectBookNumber == null) {
        break missingId;
      }

      id = R.id.user_head;
      ImageView userHead = ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_intro;
      TextView userIntro = ViewBindings.findChildViewById(rootView, id);
      if (userIntro == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_sex;
      ImageView userSex = ViewBindings.findChildViewById(rootView, id);
      if (userSex == null) {
        break missingId;
      }

      // Reached only after all thirty lookups have returned a view. The root cast happens here,
      // last.
      return new ActivityUserInfoBinding((ConstraintLayout) rootView, allDelete, allTitleBar,
          bottomView, cancelAction, checkAllNumber, collectBookValue, editInformation,
          focusOfMeValue, haveData, imgBtnBack, llNumber, myFocusValue, recyclerView, recyclerView1,
          refreshLayout, removeBook, scan, shareSubmit, statusView, txtBarTitle, txtCommonTags,
          txtFocusOfMe, txtMyFocus, txtUserCollectBook, userAddress, userCollectBookNumber, userHead,
          userIntro, userName, userSex);
    }
    // getResourceName gives a name of the form package:id/entry. For example, a missing user_sex
    // view yields a message ending in id/user_sex, which points straight at the layout entry to
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown to the caller of bind or inflate. Nothing here catches it, and no partial binding is
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
