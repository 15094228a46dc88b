/*
 * Binds the activity_reader_card_bind layout to typed references. Either inflate method builds the
 * view tree from the layout resource and hands its root to bind. Bind looks up each required child
 * by id and builds one immutable holder from them. Every public view field is filled once in the
 * private constructor, so an instance exists only when all eighteen child views were found and the
 * root is a ConstraintLayout. A missing child stops construction with an exception naming that id,
 * so callers never see a partly filled binding.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;
import com.rallemex.usharegobook.view.ConstraintStatusLayout;

public final class ActivityReaderCardBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView apply;

  @NonNull
  public final EditText cardNumberValue;

  @NonNull
  public final TextView libraryValue;

  @NonNull
  public final TextView negative;

  @NonNull
  public final EditText passwordValue;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView remark;

  @NonNull
  public final TextView see;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextView txtLibrary;

  @NonNull
  public final TextView txtLoginType;

  @NonNull
  public final TextView txtPassword;

  @NonNull
  public final TextView txtReaderCardNumber;

  /**
   * Private, so only bind can construct an instance, and only after it has checked every argument
   * for null; the fields are assigned once here and never change.
   */
  private ActivityReaderCardBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView apply,
      @NonNull EditText cardNumberValue, @NonNull TextView libraryValue, @NonNull TextView negative,
      @NonNull EditText passwordValue, @NonNull RadioButton radioButton,
      @NonNull RadioButton radioButton1, @NonNull RadioGroup radioGroup, @NonNull TextView remark,
      @NonNull TextView see, @NonNull ConstraintStatusLayout statusView, @NonNull TextView submit,
      @NonNull ConstraintLayout topView, @NonNull TextView txtLibrary,
      @NonNull TextView txtLoginType, @NonNull TextView txtPassword,
      @NonNull TextView txtReaderCardNumber) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.apply = apply;
    this.cardNumberValue = cardNumberValue;
    this.libraryValue = libraryValue;
    this.negative = negative;
    this.passwordValue = passwordValue;
    this.radioButton = radioButton;
    this.radioButton1 = radioButton1;
    this.radioGroup = radioGroup;
    this.remark = remark;
    this.see = see;
    this.statusView = statusView;
    this.submit = submit;
    this.topView = topView;
    this.txtLibrary = txtLibrary;
    this.txtLoginType = txtLoginType;
    this.txtPassword = txtPassword;
    this.txtReaderCardNumber = txtReaderCardNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReaderCardBindBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root's layout parameters from the XML are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReaderCardBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the parent is used
    // only to build the root's layout parameters. The addView below does the attaching, and it
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reader_card_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout. Each found view is kept
   * in a local until the constructor call, so nothing is built until every lookup has succeeded.
   */
  @NonNull
  public static ActivityReaderCardBindBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view, whose id is then reported.
    int id;
    missingId: {
      // The id variable is overwritten before each lookup, so after a break it still holds the id
      // that failed. The lookups run in alphabetical order of their ids, so with both apply and
      // submit absent, the exception names apply because apply is checked first.
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.card_number_value;
      EditText cardNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberValue == null) {
        break missingId;
      }

      id = R.id.library_value;
      TextView libraryValue = ViewBindings.findChildViewById(rootView, id);
      if (libraryValue == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.password_value;
      EditText passwordValue = ViewBindings.findChildViewById(rootView, id);
      if (passwordValue == null) {
        break missingId;
      }

      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radio_button1;
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.see;
      TextView see = ViewBindings.findChildViewById(rootView, id);
      if (see == null) {
        break missingId;
      }

      id = R.id.status_view;
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.top_view;
      ConstraintLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.txt_library;
      TextView txtLibrary = ViewBindings.findChildViewById(rootView, id);
      if (txtLibrary == null) {
        break missingId;
      }

      id = R.id.txt_login_type;
      TextView txtLoginType = ViewBindings.findChildViewById(rootView, id);
      if (txtLoginType == null) {
        break missingId;
      }

      id = R.id.txt_password;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_reader_card_number;
      TextView txtReaderCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtReaderCardNumber == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; a root of any other type fails
      // here with a ClassCastException even after every child was found.
      return new ActivityReaderCardBindBinding((ConstraintLayout) rootView, allTitleBar, apply,
          cardNumberValue, libraryValue, negative, passwordValue, radioButton, radioButton1,
          radioGroup, remark, see, statusView, submit, topView, txtLibrary, txtLoginType,
          txtPassword, txtReaderCardNumber);
    }
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.rallemex.usharegobook:id/apply".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the NonNull contract of bind and of both
    // inflate methods.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
