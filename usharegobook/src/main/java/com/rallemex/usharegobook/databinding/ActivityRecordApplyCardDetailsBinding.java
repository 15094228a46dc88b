/*
 * Binds the card-application details screen to typed references for the layout's root
 * ConstraintLayout and each named child view, so callers fill in text, images and visibility
 * without their own findViewById calls. Callers get an instance in one of two ways: inflate builds
 * the view tree from the layout resource and passes it to bind, or bind is called directly on a
 * tree that is already inflated. bind looks up every required view by ID in a fixed order and
 * throws as soon as one is missing, so an instance that exists never holds a null field. Every
 * field is final and set once by the private constructor, and the binding keeps no other state.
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

public final class ActivityRecordApplyCardDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is what a caller hands to setContentView
   * or adds to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView cancelOrder;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView educationalLevel;

  @NonNull
  public final TextView idCardNumber;

  @NonNull
  public final ImageView idNationalEmblem;

  @NonNull
  public final ImageView idPortrait;

  @NonNull
  public final TextView isPay;

  @NonNull
  public final TextView landlineNumber;

  @NonNull
  public final TextView libraryName;

  @NonNull
  public final ConstraintLayout llState;

  @NonNull
  public final TextView moneyValue;

  @NonNull
  public final TextView pay;

  @NonNull
  public final TextView readerNumber;

  @NonNull
  public final TextView readerOccupation;

  /**
   * Declared as the project's ConstraintStatusLayout, so the element with ID status_view in the
   * layout must be that class or a subclass, or bind fails with a ClassCastException.
   */
  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView totalNumber;

  @NonNull
  public final TextView txtPicture;

  @NonNull
  public final TextView txtUserInfo;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView userAddress;

  @NonNull
  public final TextView userEmail;

  @NonNull
  public final TextView userTelephone;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final TextView zipCode;

  /**
   * Private, so instances come only from bind, which calls this constructor only after every
   * lookup returned a non-null view.
   */
  private ActivityRecordApplyCardDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView cancelOrder,
      @NonNull TextView cardName, @NonNull TextView cardType, @NonNull ConstraintLayout clBottom,
      @NonNull TextView createTime, @NonNull TextView educationalLevel,
      @NonNull TextView idCardNumber, @NonNull ImageView idNationalEmblem,
      @NonNull ImageView idPortrait, @NonNull TextView isPay, @NonNull TextView landlineNumber,
      @NonNull TextView libraryName, @NonNull ConstraintLayout llState,
      @NonNull TextView moneyValue, @NonNull TextView pay, @NonNull TextView readerNumber,
      @NonNull TextView readerOccupation, @NonNull ConstraintStatusLayout statusView,
      @NonNull TextView totalNumber, @NonNull TextView txtPicture, @NonNull TextView txtUserInfo,
      @NonNull TextView type, @NonNull TextView userAddress, @NonNull TextView userEmail,
      @NonNull TextView userTelephone, @NonNull View view, @NonNull View view2,
      @NonNull TextView zipCode) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.cancelOrder = cancelOrder;
    this.cardName = cardName;
    this.cardType = cardType;
    this.clBottom = clBottom;
    this.createTime = createTime;
    this.educationalLevel = educationalLevel;
    this.idCardNumber = idCardNumber;
    this.idNationalEmblem = idNationalEmblem;
    this.idPortrait = idPortrait;
    this.isPay = isPay;
    this.landlineNumber = landlineNumber;
    this.libraryName = libraryName;
    this.llState = llState;
    this.moneyValue = moneyValue;
    this.pay = pay;
    this.readerNumber = readerNumber;
    this.readerOccupation = readerOccupation;
    this.statusView = statusView;
    this.totalNumber = totalNumber;
    this.txtPicture = txtPicture;
    this.txtUserInfo = txtUserInfo;
    this.type = type;
    this.userAddress = userAddress;
    this.userEmail = userEmail;
    this.userTelephone = userTelephone;
    this.view = view;
    this.view2 = view2;
    this.zipCode = zipCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind, not a copy; after inflate with
    // attachToParent set, it is already a child of that parent.
    return rootView;
  }

  @NonNull
  public static ActivityRecordApplyCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to build LayoutParams for, so the root
    // element's layout_ attributes are not applied until the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordApplyCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type;
    // attachToRoot stays false so that the returned view is the layout root, which bind needs, and
    // not the parent.
    View root = inflater.inflate(R.layout.activity_record_apply_card_details, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, otherwise this line throws a
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    // bind runs after addView, so if a required ID is missing, the root has already been added to
    // the parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Each lookup runs in the order the fields are declared, and the first view that is missing
   * stops the block. For example, if both card_name and zip_code are absent, only card_name is
   * reported, because its check comes earlier.
   */
  @NonNull
  public static ActivityRecordApplyCardDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block on the first missing view, with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.all_title_bar;
      // findChildViewById searches the children of rootView and not rootView itself, and returns
      // null when rootView is not a ViewGroup. The result is cast to the declared type of the
      // variable, so an element of the wrong class causes a ClassCastException here rather than a
      // missing-view error.
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.cancel_order;
      TextView cancelOrder = ViewBindings.findChildViewById(rootView, id);
      if (cancelOrder == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_type;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.educational_level;
      TextView educationalLevel = ViewBindings.findChildViewById(rootView, id);
      if (educationalLevel == null) {
        break missingId;
      }

      id = R.id.id_card_number;
      TextView idCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (idCardNumber == null) {
        break missingId;
      }

      id = R.id.id_national_emblem;
      ImageView idNationalEmblem = ViewBindings.findChildViewById(rootView, id);
      if (idNationalEmblem == null) {
        break missingId;
      }

      id = R.id.id_portrait;
      ImageView idPortrait = ViewBindings.findChildViewById(rootView, id);
      if (idPortrait == null) {
        break missingId;
      }

      id = R.id.is_pay;
      TextView isPay = ViewBindings.findChildViewById(rootView, id);
      if (isPay == null) {
        break missingId;
      }

      id = R.id.landline_number;
      TextView landlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (landlineNumber == null) {
        break missingId;
      }

      id = R.id.library_name;
      TextView libraryName = ViewBindings.findChildViewById(rootView, id);
      if (libraryName == null) {
        break missingId;
      }

      id = R.id.ll_state;
      ConstraintLayout llState = ViewBindings.findChildViewById(rootView, id);
      if (llState == null) {
        break missingId;
      }

      id = R.id.money_value;
      TextView moneyValue = ViewBindings.findChildViewById(rootView, id);
      if (moneyValue == null) {
        break missingId;
      }

      id = R.id.pay;
      TextView pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.reader_number;
      TextView readerNumber = ViewBindings.findChildViewById(rootView, id);
      if (readerNumber == null) {
        break missingId;
      }

      id = R.id.reader_occupation;
      TextView readerOccupation = ViewBindings.findChildViewById(rootView, id);
      if (readerOccupation == null) {
        break missingId;
      }

      id = R.id.status_view;
      // ConstraintStatusLayout is a project class; the element's class in the layout must match it
      // for this assignment to succeed.
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.total_number;
      TextView totalNumber = ViewBindings.findChildViewById(rootView, id);
      if (totalNumber == null) {
        break missingId;
      }

      id = R.id.txt_picture;
      TextView txtPicture = ViewBindings.findChildViewById(rootView, id);
      if (txtPicture == null) {
        break missingId;
      }

      id = R.id.txt_user_info;
      TextView txtUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtUserInfo == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.user_address;
      TextView userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_email;
      TextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.user_telephone;
      TextView userTelephone = ViewBindings.findChildViewById(rootView, id);
      if (userTelephone == null) {
        break missingId;
      }

      // Declared as a plain View, so any element with this ID passes the check whatever its class.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.zip_code;
      TextView zipCode = ViewBindings.findChildViewById(rootView, id);
      if (zipCode == null) {
        break missingId;
      }

      // This cast succeeds only if the layout's root element is a ConstraintLayout, and it runs
      // only after all the child lookups have passed.
      return new ActivityRecordApplyCardDetailsBinding((ConstraintLayout) rootView, allTitleBar,
          cancelOrder, cardName, cardType, clBottom, createTime, educationalLevel, idCardNumber,
          idNationalEmblem, idPortrait, isPay, landlineNumber, libraryName, llState, moneyValue,
          pay, readerNumber, readerOccupation, statusView, totalNumber, txtPicture, txtUserInfo,
          type, userAddress, userEmail, userTelephone, view, view2, zipCode);
    }
    // id still holds the ID whose lookup just failed, because each assignment comes before its
    // null check. getResourceName returns the full package:type/entry form, so a missing zip_code
    // gives a message ending in ":id/zip_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
