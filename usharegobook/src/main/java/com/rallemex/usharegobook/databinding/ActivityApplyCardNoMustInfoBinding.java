/*
 * Holds typed references to the 32 child views of the activity_apply_card_no_must_info layout:
 * TextViews, EditTexts, one CheckBox, one ImageView, ConstraintLayouts and plain Views. Both
 * inflate overloads funnel into bind. bind looks up every child ID in the same order the fields
 * are declared and passes the results, together with the cast root, to the private constructor. A
 * single absent ID stops the whole binding with a NullPointerException that names it, so no partly
 * filled instance can exist.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

public final class ActivityApplyCardNoMustInfoBinding implements ViewBinding {
  /**
   * The root of the tree, returned by getRoot; every public field is a descendant found from it in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView agreement;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final ConstraintLayout cardInfo;

  /**
   * Typed as CheckBox, so callers get its checked state directly without casting.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText eMailValue;

  /**
   * Declared as a TextView while the neighbouring value fields are EditText, so code using it gets
   * only the TextView type.
   */
  @NonNull
  public final TextView educationalLevelValue;

  @NonNull
  public final EditText employerValue;

  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final TextView information;

  @NonNull
  public final EditText landlineNumberValue;

  @NonNull
  public final TextView previous;

  @NonNull
  public final TextView readerOccupationValue;

  @NonNull
  public final EditText remark;

  @NonNull
  public final ConstraintLayout rlSubmit;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView txtBarTitle;

  @NonNull
  public final TextView txtEMail;

  @NonNull
  public final TextView txtEducationalLevel;

  @NonNull
  public final TextView txtEmployer;

  @NonNull
  public final TextView txtLandlineNumber;

  @NonNull
  public final TextView txtPleaseFillBasicInformation;

  @NonNull
  public final TextView txtReaderOccupation;

  @NonNull
  public final TextView txtRequiredForId;

  @NonNull
  public final TextView txtRequiredInformation;

  @NonNull
  public final TextView txtZipCode;

  /**
   * view1 to view5 and view10 are plain Views, so only View methods are available on them. They
   * sort by text, which puts view10 before view2.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view10;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  /**
   * Looked up by R.id.zip_code_vlaue in bind; if that ID is changed in the layout, the lookup
   * there must change with it.
   */
  @NonNull
  public final EditText zipCodeVlaue;

  /**
   * The argument order must match the call in bind exactly. Many parameters share the TextView or
   * EditText type, so a swapped pair would still compile and bind the wrong view to a field.
   */
  private ActivityApplyCardNoMustInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreement, @NonNull ConstraintLayout allTitleBar,
      @NonNull ConstraintLayout cardInfo, @NonNull CheckBox checkbox, @NonNull EditText eMailValue,
      @NonNull TextView educationalLevelValue, @NonNull EditText employerValue,
      @NonNull ImageView imgBtnBack, @NonNull TextView information,
      @NonNull EditText landlineNumberValue, @NonNull TextView previous,
      @NonNull TextView readerOccupationValue, @NonNull EditText remark,
      @NonNull ConstraintLayout rlSubmit, @NonNull TextView submit, @NonNull TextView txtBarTitle,
      @NonNull TextView txtEMail, @NonNull TextView txtEducationalLevel,
      @NonNull TextView txtEmployer, @NonNull TextView txtLandlineNumber,
      @NonNull TextView txtPleaseFillBasicInformation, @NonNull TextView txtReaderOccupation,
      @NonNull TextView txtRequiredForId, @NonNull TextView txtRequiredInformation,
      @NonNull TextView txtZipCode, @NonNull View view1, @NonNull View view10, @NonNull View view2,
      @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull EditText zipCodeVlaue) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.allTitleBar = allTitleBar;
    this.cardInfo = cardInfo;
    this.checkbox = checkbox;
    this.eMailValue = eMailValue;
    this.educationalLevelValue = educationalLevelValue;
    this.employerValue = employerValue;
    this.imgBtnBack = imgBtnBack;
    this.information = information;
    this.landlineNumberValue = landlineNumberValue;
    this.previous = previous;
    this.readerOccupationValue = readerOccupationValue;
    this.remark = remark;
    this.rlSubmit = rlSubmit;
    this.submit = submit;
    this.txtBarTitle = txtBarTitle;
    this.txtEMail = txtEMail;
    this.txtEducationalLevel = txtEducationalLevel;
    this.txtEmployer = txtEmployer;
    this.txtLandlineNumber = txtLandlineNumber;
    this.txtPleaseFillBasicInformation = txtPleaseFillBasicInformation;
    this.txtReaderOccupation = txtReaderOccupation;
    this.txtRequiredForId = txtRequiredForId;
    this.txtRequiredInformation = txtRequiredInformation;
    this.txtZipCode = txtZipCode;
    this.view1 = view1;
    this.view10 = view10;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.zipCodeVlaue = zipCodeVlaue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast and stored; it is the view a caller hands
    // to setContentView or adds to a container.
    return rootView;
  }

  @NonNull
  public static ActivityApplyCardNoMustInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container and without attaching, leaving the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyCardNoMustInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent lets it read the root's layout attributes against that
    // parent, while attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_apply_card_no_must_info, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyCardNoMustInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each lookup first stores its ID in id and then breaks out of this block if the view is
    // absent, so the code after the block always sees the ID that failed.
    missingId: {
      // The lookup order decides which ID is reported when several are absent. If both agreement
      // and submit are missing, agreement is reported, because it is checked first.
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.card_info;
      ConstraintLayout cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      // Only a view found under this ID whose runtime type fits CheckBox can be stored here; the
      // generic lookup infers the type from the variable.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.e_mail_value;
      EditText eMailValue = ViewBindings.findChildViewById(rootView, id);
      if (eMailValue == null) {
        break missingId;
      }

      id = R.id.educational_level_value;
      TextView educationalLevelValue = ViewBindings.findChildViewById(rootView, id);
      if (educationalLevelValue == null) {
        break missingId;
      }

      id = R.id.employer_value;
      EditText employerValue = ViewBindings.findChildViewById(rootView, id);
      if (employerValue == null) {
        break missingId;
      }

      id = R.id.img_btn_back;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.landline_number_value;
      EditText landlineNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (landlineNumberValue == null) {
        break missingId;
      }

      id = R.id.previous;
      TextView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.reader_occupation_value;
      TextView readerOccupationValue = ViewBindings.findChildViewById(rootView, id);
      if (readerOccupationValue == null) {
        break missingId;
      }

      id = R.id.remark;
      EditText remark = ViewBindings.findChildViewById(rootView, id);
      if (remark == null) {
        break missingId;
      }

      id = R.id.rl_submit;
      ConstraintLayout rlSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rlSubmit == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.txt_bar_title;
      TextView txtBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBarTitle == null) {
        break missingId;
      }

      id = R.id.txt_e_mail;
      TextView txtEMail = ViewBindings.findChildViewById(rootView, id);
      if (txtEMail == null) {
        break missingId;
      }

      id = R.id.txt_educational_level;
      TextView txtEducationalLevel = ViewBindings.findChildViewById(rootView, id);
      if (txtEducationalLevel == null) {
        break missingId;
      }

      id = R.id.txt_employer;
      TextView txtEmployer = ViewBindings.findChildViewById(rootView, id);
      if (txtEmployer == null) {
        break missingId;
      }

      id = R.id.txt_landline_number;
      TextView txtLandlineNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtLandlineNumber == null) {
        break missingId;
      }

      id = R.id.txt_please_fill_basic_information;
      TextView txtPleaseFillBasicInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtPleaseFillBasicInformation == null) {
        break missingId;
      }

      id = R.id.txt_reader_occupation;
      TextView txtReaderOccupation = ViewBindings.findChildViewById(rootView, id);
      if (txtReaderOccupation == null) {
        break missingId;
      }

      id = R.id.txt_required_for_id;
      TextView txtRequiredForId = ViewBindings.findChildViewById(rootView, id);
      if (txtRequiredForId == null) {
        break missingId;
      }

      id = R.id.txt_required_information;
      TextView txtRequiredInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtRequiredInformation == null) {
        break missingId;
      }

      id = R.id.txt_zip_code;
      TextView txtZipCode = ViewBindings.findChildViewById(rootView, id);
      if (txtZipCode == null) {
        break missingId;
      }

      // The plain View entries are checked like every other ID; being untyped does not make them
      // optional.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Checked before view2 because the lookups follow the same text order as the fields.
      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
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

      // The last of the 32 lookups; passing it means every required child was found.
      id = R.id.zip_code_vlaue;
      EditText zipCodeVlaue = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeVlaue == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have already succeeded.
      return new ActivityApplyCardNoMustInfoBinding((ConstraintLayout) rootView, agreement,
          allTitleBar, cardInfo, checkbox, eMailValue, educationalLevelValue, employerValue,
          imgBtnBack, information, landlineNumberValue, previous, readerOccupationValue, remark,
          rlSubmit, submit, txtBarTitle, txtEMail, txtEducationalLevel, txtEmployer,
          txtLandlineNumber, txtPleaseFillBasicInformation, txtReaderOccupation, txtRequiredForId,
          txtRequiredInformation, txtZipCode, view1, view10, view2, view3, view4, view5,
          zipCodeVlaue);
    }
    // Reached only through a break; it maps the stored integer ID to its resource name so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
