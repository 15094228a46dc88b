/*
 * Turns the activity_reader_card_list layout into a holder of ten typed child views plus its
 * ConstraintLayout root. Inflate builds the tree, bind finds each required child by id, and only a
 * fully resolved set reaches the private constructor. The children mix plain widgets with a
 * RecyclerView and the app's own AutoSwipeRefreshLayout and ConstraintStatusLayout types. The
 * generic lookup casts each view to its field's declared type, so a view of a different type under
 * the same id fails with a ClassCastException rather than a missing-view error.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public final class ActivityReaderCardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout addReaderCard;

  @NonNull
  public final TextView allNumber;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView goApplyCard;

  @NonNull
  public final TextView iconAddReaderCard;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AutoSwipeRefreshLayout refreshLayout;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView txtAddReaderCard;

  @NonNull
  public final TextView txtMyReaderCard;

  /**
   * Receives views that bind has already checked for null; assigning them to final fields fixes
   * the set for the binding's lifetime.
   */
  private ActivityReaderCardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout addReaderCard, @NonNull TextView allNumber,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView goApplyCard,
      @NonNull TextView iconAddReaderCard, @NonNull RecyclerView recyclerView,
      @NonNull AutoSwipeRefreshLayout refreshLayout, @NonNull ConstraintStatusLayout statusView,
      @NonNull TextView txtAddReaderCard, @NonNull TextView txtMyReaderCard) {
    this.rootView = rootView;
    this.addReaderCard = addReaderCard;
    this.allNumber = allNumber;
    this.allTitleBar = allTitleBar;
    this.goApplyCard = goApplyCard;
    this.iconAddReaderCard = iconAddReaderCard;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.statusView = statusView;
    this.txtAddReaderCard = txtAddReaderCard;
    this.txtMyReaderCard = txtMyReaderCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // As with any inflation without a parent, nothing is attached and the root's XML layout
    // parameters are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching is done separately by addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reader_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReaderCardListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    // Lookups go in alphabetical order of the ids, which decides which id is reported when several
    // are missing. If both recycler_view and refresh_layout are absent, the message names
    // recycler_view.
    missingId: {
      id = R.id.add_reader_card;
      RelativeLayout addReaderCard = ViewBindings.findChildViewById(rootView, id);
      if (addReaderCard == null) {
        break missingId;
      }

      id = R.id.all_number;
      TextView allNumber = ViewBindings.findChildViewById(rootView, id);
      if (allNumber == null) {
        break missingId;
      }

      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.go_apply_card;
      TextView goApplyCard = ViewBindings.findChildViewById(rootView, id);
      if (goApplyCard == null) {
        break missingId;
      }

      id = R.id.icon_add_reader_card;
      TextView iconAddReaderCard = ViewBindings.findChildViewById(rootView, id);
      if (iconAddReaderCard == null) {
        break missingId;
      }

      id = R.id.recycler_view;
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

      id = R.id.txt_add_reader_card;
      TextView txtAddReaderCard = ViewBindings.findChildViewById(rootView, id);
      if (txtAddReaderCard == null) {
        break missingId;
      }

      id = R.id.txt_my_reader_card;
      TextView txtMyReaderCard = ViewBindings.findChildViewById(rootView, id);
      if (txtMyReaderCard == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; this cast is checked only after all ten
      // children have been found.
      return new ActivityReaderCardListBinding((ConstraintLayout) rootView, addReaderCard, allNumber,
          allTitleBar, goApplyCard, iconAddReaderCard, recyclerView, refreshLayout, statusView,
          txtAddReaderCard, txtMyReaderCard);
    }
    // getResourceName gives the package-qualified name of the id that the failed lookup left in
    // the variable, and the thrown message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
