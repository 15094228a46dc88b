/*
 * Connects the views declared in the layout activity_apply_must_card_info to typed, non-null
 * fields, so callers can reach them without repeated lookups. The path runs from inflate, which
 * builds the view tree from the layout resource, to bind, which looks up each expected id under
 * the root, and then to the private constructor, which stores the root and every view found. bind
 * either returns a fully populated instance or throws, so after construction no field holds null.
 * getRoot hands the top ConstraintLayout back to whatever hosts the layout.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

/**
 * Instances hold fixed references. Every field is final and assigned once in the constructor, and
 * because the constructor is private, the only way to get an instance is through inflate or bind.
 */
public final class ActivityApplyMustCardInfoBinding implements ViewBinding {
  /**
   * Outermost view of the layout, cast to ConstraintLayout in bind. Unlike the child views, which
   * are public fields, it is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view found under the matching R.id in bind. The field name
   * is the id with its underscores removed and the letter after each underscore upper-cased; for
   * example, R.id.card_name_value becomes cardNameValue and R.id.e_mail_value becomes eMailValue.
   */
  @NonNull
  public final TextView agreement;

  /**
   * Typed as ConstraintLayout, like cardInfo and rlSubmit, so callers can treat it as a container;
   * the layout must use that class or a subclass under this id, or bind fails.
   */
  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final ConstraintLayout cardInfo;

  /**
   * Declared as EditText, so getText returns an Editable that callers can read and change. The
   * view under this id must be an EditText or a subclass, otherwise the typed assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final EditText cardNameValue;

  /**
   * Typed as CheckBox, so callers get isChecked and setChecked directly, without casting.
   */
  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final EditText detailedAddressValue;

  @NonNull
  public final EditText eMailValue;

  /**
   * Unlike cardNameValue and the other EditText fields, this one is typed only as TextView, so
   * code using the binding sees just the TextView API. The same holds for moneyValue,
   * provinceCityDistrictValue, readerOccupationValue, txtLibraryValue and typeOfCertificateValue.
   */
  @NonNull
  public final TextView educationalLevelValue;

  @NonNull
  public final EditText employerValue;

  @NonNull
  public final TextView goLocation;

  @NonNull
  public final EditText idCardNumber;

  /**
   * Typed as ImageView; this is the only ImageView the binding requires.
   */
  @NonNull
  public final ImageView imgBtnBack;

  @NonNull
  public final EditText landlineNumberValue;

  @NonNull
  public final EditText messageValue;

  @NonNull
  public final TextView moneyValue;

  /**
   * The must_tag views are plain TextViews: mustTag itself plus nine with a suffix (CardNumber,
   * CardType, DetailedAddress, Message, Money, ProvinceCityDistrict, RealName, Telephone,
   * UserName). bind requires every one of them.
   */
  @NonNull
  public final TextView mustTag;

  @NonNull
  public final TextView mustTagCardNumber;

  @NonNull
  public final TextView mustTagCardType;

  @NonNull
  public final TextView mustTagDetailedAddress;

  @NonNull
  public final TextView mustTagMessage;

  @NonNull
  public final TextView mustTagMoney;

  @NonNull
  public final TextView mustTagProvinceCityDistrict;

  @NonNull
  public final TextView mustTagRealName;

  @NonNull
  public final TextView mustTagTelephone;

  @NonNull
  public final TextView mustTagUserName;

  @NonNull
  public final TextView previous;

  @NonNull
  public final TextView provinceCityDistrictValue;

  /**
   * The two RadioButtons and radioGroup are each found directly under the root by their own id,
   * not through radioGroup, so the binding itself does not tie them to that group.
   */
  @NonNull
  public final RadioButton radioDialogNo;

  @NonNull
  public final RadioButton radioDialogYes;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView readerOccupationValue;

  @NonNull
  public final EditText remark;

  @NonNull
  public final ConstraintLayout rlSubmit;

  /**
   * Typed as NestedScrollView, so callers can use that class's scrolling methods, such as scrollTo
   * or smoothScrollTo, without a cast.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView sendMessage;

  @NonNull
  public final TextView submit;

  @NonNull
  public final EditText telephoneValue;

  /**
   * Every field starting with txt is typed as TextView, so only the TextView API is exposed for
   * these views.
   */
  @NonNull
  public final TextView txtBarTitle;

  @NonNull
  public final TextView txtCardName;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final TextView txtCardType;

  @NonNull
  public final TextView txtDetailedAddress;

  @NonNull
  public final TextView txtEMail;

  @NonNull
  public final TextView txtEducationalLevel;

  @NonNull
  public final TextView txtEmployer;

  @NonNull
  public final TextView txtLandlineNumber;

  @NonNull
  public final TextView txtLibrary;

  @NonNull
  public final TextView txtLibraryValue;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtMoney;

  @NonNull
  public final TextView txtPleaseFillBasicInformation;

  @NonNull
  public final TextView txtProvinceCityDistrictColon;

  @NonNull
  public final TextView txtReaderOccupation;

  @NonNull
  public final TextView txtSelect;

  @NonNull
  public final TextView txtTelephone;

  @NonNull
  public final TextView txtTypeOfCertificate;

  @NonNull
  public final TextView txtZipCode;

  @NonNull
  public final TextView typeOfCertificateValue;

  /**
   * The numbered fields view1 through view18 are typed as plain View, except view8. Fields are
   * declared in string order of their names, so view10 to view18 come before view2.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View view13;

  @NonNull
  public final View view14;

  @NonNull
  public final View view15;

  @NonNull
  public final View view16;

  @NonNull
  public final View view17;

  @NonNull
  public final View view18;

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
  public final View view7;

  /**
   * view8 is a TextView rather than a plain View, so setText is available on it. A layout change
   * that makes it a non-text view makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView view8;

  @NonNull
  public final View view9;

  /**
   * The name follows the layout id zip_code_vlaue exactly as spelled; code that uses this binding
   * has to use the same spelling.
   */
  @NonNull
  public final EditText zipCodeVlaue;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so each argument
   * is non-null. The parameters follow the field order exactly; many share a type, so swapping two
   * arguments of the same type would compile and silently mix up views.
   */
  private ActivityApplyMustCardInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView agreement, @NonNull ConstraintLayout allTitleBar,
      @NonNull ConstraintLayout cardInfo, @NonNull EditText cardNameValue,
      @NonNull CheckBox checkbox, @NonNull EditText detailedAddressValue,
      @NonNull EditText eMailValue, @NonNull TextView educationalLevelValue,
      @NonNull EditText employerValue, @NonNull TextView goLocation, @NonNull EditText idCardNumber,
      @NonNull ImageView imgBtnBack, @NonNull EditText landlineNumberValue,
      @NonNull EditText messageValue, @NonNull TextView moneyValue, @NonNull TextView mustTag,
      @NonNull TextView mustTagCardNumber, @NonNull TextView mustTagCardType,
      @NonNull TextView mustTagDetailedAddress, @NonNull TextView mustTagMessage,
      @NonNull TextView mustTagMoney, @NonNull TextView mustTagProvinceCityDistrict,
      @NonNull TextView mustTagRealName, @NonNull TextView mustTagTelephone,
      @NonNull TextView mustTagUserName, @NonNull TextView previous,
      @NonNull TextView provinceCityDistrictValue, @NonNull RadioButton radioDialogNo,
      @NonNull RadioButton radioDialogYes, @NonNull RadioGroup radioGroup,
      @NonNull TextView readerOccupationValue, @NonNull EditText remark,
      @NonNull ConstraintLayout rlSubmit, @NonNull NestedScrollView scrollView,
      @NonNull TextView sendMessage, @NonNull TextView submit, @NonNull EditText telephoneValue,
      @NonNull TextView txtBarTitle, @NonNull TextView txtCardName, @NonNull TextView txtCardNumber,
      @NonNull TextView txtCardType, @NonNull TextView txtDetailedAddress,
      @NonNull TextView txtEMail, @NonNull TextView txtEducationalLevel,
      @NonNull TextView txtEmployer, @NonNull TextView txtLandlineNumber,
      @NonNull TextView txtLibrary, @NonNull TextView txtLibraryValue,
      @NonNull TextView txtMessage, @NonNull TextView txtMoney,
      @NonNull TextView txtPleaseFillBasicInformation,
      @NonNull TextView txtProvinceCityDistrictColon, @NonNull TextView txtReaderOccupation,
      @NonNull TextView txtSelect, @NonNull TextView txtTelephone,
      @NonNull TextView txtTypeOfCertificate, @NonNull TextView txtZipCode,
      @NonNull TextView typeOfCertificateValue, @NonNull View view1, @NonNull View view10,
      @NonNull View view11, @NonNull View view12, @NonNull View view13, @NonNull View view14,
      @NonNull View view15, @NonNull View view16, @NonNull View view17, @NonNull View view18,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view6, @NonNull View view7, @NonNull TextView view8, @NonNull View view9,
      @NonNull EditText zipCodeVlaue) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.allTitleBar = allTitleBar;
    this.cardInfo = cardInfo;
    this.cardNameValue = cardNameValue;
    this.checkbox = checkbox;
    this.detailedAddressValue = detailedAddressValue;
    this.eMailValue = eMailValue;
    this.educationalLevelValue = educationalLevelValue;
    this.employerValue = employerValue;
    this.goLocation = goLocation;
    this.idCardNumber = idCardNumber;
    this.imgBtnBack = imgBtnBack;
    this.landlineNumberValue = landlineNumberValue;
    this.messageValue = messageValue;
    this.moneyValue = moneyValue;
    this.mustTag = mustTag;
    this.mustTagCardNumber = mustTagCardNumber;
    this.mustTagCardType = mustTagCardType;
    this.mustTagDetailedAddress = mustTagDetailedAddress;
    this.mustTagMessage = mustTagMessage;
    this.mustTagMoney = mustTagMoney;
    this.mustTagProvinceCityDistrict = mustTagProvinceCityDistrict;
    this.mustTagRealName = mustTagRealName;
    this.mustTagTelephone = mustTagTelephone;
    this.mustTagUserName = mustTagUserName;
    this.previous = previous;
    this.provinceCityDistrictValue = provinceCityDistrictValue;
    this.radioDialogNo = radioDialogNo;
    this.radioDialogYes = radioDialogYes;
    this.radioGroup = radioGroup;
    this.readerOccupationValue = readerOccupationValue;
    this.remark = remark;
    this.rlSubmit = rlSubmit;
    this.scrollView = scrollView;
    this.sendMessage = sendMessage;
    this.submit = submit;
    this.telephoneValue = telephoneValue;
    this.txtBarTitle = txtBarTitle;
    this.txtCardName = txtCardName;
    this.txtCardNumber = txtCardNumber;
    this.txtCardType = txtCardType;
    this.txtDetailedAddress = txtDetailedAddress;
    this.txtEMail = txtEMail;
    this.txtEducationalLevel = txtEducationalLevel;
    this.txtEmployer = txtEmployer;
    this.txtLandlineNumber = txtLandlineNumber;
    this.txtLibrary = txtLibrary;
    this.txtLibraryValue = txtLibraryValue;
    this.txtMessage = txtMessage;
    this.txtMoney = txtMoney;
    this.txtPleaseFillBasicInformation = txtPleaseFillBasicInformation;
    this.txtProvinceCityDistrictColon = txtProvinceCityDistrictColon;
    this.txtReaderOccupation = txtReaderOccupation;
    this.txtSelect = txtSelect;
    this.txtTelephone = txtTelephone;
    this.txtTypeOfCertificate = txtTypeOfCertificate;
    this.txtZipCode = txtZipCode;
    this.typeOfCertificateValue = typeOfCertificateValue;
    this.view1 = view1;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
    this.view13 = view13;
    this.view14 = view14;
    this.view15 = view15;
    this.view16 = view16;
    this.view17 = view17;
    this.view18 = view18;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
    this.view9 = view9;
    this.zipCodeVlaue = zipCodeVlaue;
  }

  /**
   * Satisfies ViewBinding by returning the same ConstraintLayout object that bind received, so
   * attaching it or changing it affects the views the fields point to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent: passing null and false means the root is returned unattached, and
   * its layout_ attributes get no parent to turn them into layout params, so whoever takes getRoot
   * must place it.
   */
  @NonNull
  public static ActivityApplyMustCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and parent
   * null, parent.addView throws NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityApplyMustCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed at false even when the caller asks to attach. When
    // attaching, LayoutInflater returns the parent instead of the layout root, and bind needs the
    // layout root itself, which it casts to ConstraintLayout. Passing parent still lets the
    // inflater build layout params from it.
    View root = inflater.inflate(R.layout.activity_apply_must_card_info, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation places the view in parent while root still points at the
      // inflated layout.
      parent.addView(root);
    }
    // If any expected id is absent, bind throws. When attachToParent was true, the view has by
    // then already been added to parent.
    return bind(root);
  }

  /**
   * Can also be called on its own for a view tree inflated elsewhere, as long as its root is a
   * ConstraintLayout and it contains every id looked up below. Each call builds a new binding,
   * with no caching.
   */
  @NonNull
  public static ActivityApplyMustCardInfoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, the code below still knows
    // which lookup failed.
    int id;
    // The labeled block is a single failure exit. Any missing view breaks out of it, skipping the
    // constructor call, and falls through to the throw at the end; the only normal way out is the
    // return.
    missingId: {
      // Each step sets id first and then searches for it, so id always names the view being
      // checked at the moment of a break.
      id = R.id.agreement;
      // ViewBindings.findChildViewById searches below rootView for the id and returns null when
      // nothing matches. The result type is inferred from the local variable, so a view of the
      // wrong class fails with ClassCastException rather than with the missing-id message.
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      // Checks run in this fixed order and stop at the first null, so when several views are
      // missing, only the first in this order is reported.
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

      id = R.id.card_name_value;
      EditText cardNameValue = ViewBindings.findChildViewById(rootView, id);
      if (cardNameValue == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.detailed_address_value;
      EditText detailedAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (detailedAddressValue == null) {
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

      id = R.id.go_location;
      TextView goLocation = ViewBindings.findChildViewById(rootView, id);
      if (goLocation == null) {
        break missingId;
      }

      id = R.id.id_card_number;
      EditText idCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (idCardNumber == null) {
        break missingId;
      }

      id = R.id.img_btn_back;
      ImageView imgBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnBack == null) {
        break missingId;
      }

      id = R.id.landline_number_value;
      EditText landlineNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (landlineNumberValue == null) {
        break missingId;
      }

      id = R.id.message_value;
      EditText messageValue = ViewBindings.findChildViewById(rootView, id);
      if (messageValue == null) {
        break missingId;
      }

      id = R.id.money_value;
      TextView moneyValue = ViewBindings.findChildViewById(rootView, id);
      if (moneyValue == null) {
        break missingId;
      }

      id = R.id.must_tag;
      TextView mustTag = ViewBindings.findChildViewById(rootView, id);
      if (mustTag == null) {
        break missingId;
      }

      id = R.id.must_tag_card_number;
      TextView mustTagCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (mustTagCardNumber == null) {
        break missingId;
      }

      id = R.id.must_tag_card_type;
      TextView mustTagCardType = ViewBindings.findChildViewById(rootView, id);
      if (mustTagCardType == null) {
        break missingId;
      }

      id = R.id.must_tag_detailed_address;
      TextView mustTagDetailedAddress = ViewBindings.findChildViewById(rootView, id);
      if (mustTagDetailedAddress == null) {
        break missingId;
      }

      id = R.id.must_tag_message;
      TextView mustTagMessage = ViewBindings.findChildViewById(rootView, id);
      if (mustTagMessage == null) {
        break missingId;
      }

      id = R.id.must_tag_money;
      TextView mustTagMoney = ViewBindings.findChildViewById(rootView, id);
      if (mustTagMoney == null) {
        break missingId;
      }

      id = R.id.must_tag_province_city_district;
      TextView mustTagProvinceCityDistrict = ViewBindings.findChildViewById(rootView, id);
      if (mustTagProvinceCityDistrict == null) {
        break missingId;
      }

      id = R.id.must_tag_real_name;
      TextView mustTagRealName = ViewBindings.findChildViewById(rootView, id);
      if (mustTagRealName == null) {
        break missingId;
      }

      id = R.id.must_tag_telephone;
      TextView mustTagTelephone = ViewBindings.findChildViewById(rootView, id);
      if (mustTagTelephone == null) {
        break missingId;
      }

      id = R.id.must_tag_user_name;
      TextView mustTagUserName = ViewBindings.findChildViewById(rootView, id);
      if (mustTagUserName == null) {
        break missingId;
      }

      id = R.id.previous;
      TextView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.province_city_district_value;
      TextView provinceCityDistrictValue = ViewBindings.findChildViewById(rootView, id);
      if (provinceCityDistrictValue == null) {
        break missingId;
      }

      id = R.id.radio_dialog_no;
      RadioButton radioDialogNo = ViewBindings.findChildViewById(rootView, id);
      if (radioDialogNo == null) {
        break missingId;
      }

      id = R.id.radio_dialog_yes;
      RadioButton radioDialogYes = ViewBindings.findChildViewById(rootView, id);
      if (radioDialogYes == null) {
        break missingId;
      }

      // radioGroup is checked after both RadioButtons because lookups follow the string order of
      // the field names, not the nesting of the layout.
      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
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

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.send_message;
      TextView sendMessage = ViewBindings.findChildViewById(rootView, id);
      if (sendMessage == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.telephone_value;
      EditText telephoneValue = ViewBindings.findChildViewById(rootView, id);
      if (telephoneValue == null) {
        break missingId;
      }

      id = R.id.txt_bar_title;
      TextView txtBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtBarTitle == null) {
        break missingId;
      }

      id = R.id.txt_card_name;
      TextView txtCardName = ViewBindings.findChildViewById(rootView, id);
      if (txtCardName == null) {
        break missingId;
      }

      id = R.id.txt_card_number;
      TextView txtCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txt_card_type;
      TextView txtCardType = ViewBindings.findChildViewById(rootView, id);
      if (txtCardType == null) {
        break missingId;
      }

      id = R.id.txt_detailed_address;
      TextView txtDetailedAddress = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailedAddress == null) {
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

      id = R.id.txt_library;
      TextView txtLibrary = ViewBindings.findChildViewById(rootView, id);
      if (txtLibrary == null) {
        break missingId;
      }

      id = R.id.txt_library_value;
      TextView txtLibraryValue = ViewBindings.findChildViewById(rootView, id);
      if (txtLibraryValue == null) {
        break missingId;
      }

      id = R.id.txt_message;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txt_money;
      TextView txtMoney = ViewBindings.findChildViewById(rootView, id);
      if (txtMoney == null) {
        break missingId;
      }

      id = R.id.txt_please_fill_basic_information;
      TextView txtPleaseFillBasicInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtPleaseFillBasicInformation == null) {
        break missingId;
      }

      id = R.id.txt_province_city_district_colon;
      TextView txtProvinceCityDistrictColon = ViewBindings.findChildViewById(rootView, id);
      if (txtProvinceCityDistrictColon == null) {
        break missingId;
      }

      id = R.id.txt_reader_occupation;
      TextView txtReaderOccupation = ViewBindings.findChildViewById(rootView, id);
      if (txtReaderOccupation == null) {
        break missingId;
      }

      id = R.id.txt_select;
      TextView txtSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtSelect == null) {
        break missingId;
      }

      id = R.id.txt_telephone;
      TextView txtTelephone = ViewBindings.findChildViewById(rootView, id);
      if (txtTelephone == null) {
        break missingId;
      }

      id = R.id.txt_type_of_certificate;
      TextView txtTypeOfCertificate = ViewBindings.findChildViewById(rootView, id);
      if (txtTypeOfCertificate == null) {
        break missingId;
      }

      id = R.id.txt_zip_code;
      TextView txtZipCode = ViewBindings.findChildViewById(rootView, id);
      if (txtZipCode == null) {
        break missingId;
      }

      id = R.id.type_of_certificate_value;
      TextView typeOfCertificateValue = ViewBindings.findChildViewById(rootView, id);
      if (typeOfCertificateValue == null) {
        break missingId;
      }

      // Numbered views are checked in the same string order as their fields (view1, view10 to
      // view18, then view2 to view9), which decides which one is reported when several are
      // missing.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view10;
      View view10 = ViewBindings.findChildViewById(rootView, id);
      if (view10 == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view12;
      View view12 = ViewBindings.findChildViewById(rootView, id);
      if (view12 == null) {
        break missingId;
      }

      id = R.id.view13;
      View view13 = ViewBindings.findChildViewById(rootView, id);
      if (view13 == null) {
        break missingId;
      }

      id = R.id.view14;
      View view14 = ViewBindings.findChildViewById(rootView, id);
      if (view14 == null) {
        break missingId;
      }

      id = R.id.view15;
      View view15 = ViewBindings.findChildViewById(rootView, id);
      if (view15 == null) {
        break missingId;
      }

      id = R.id.view16;
      View view16 = ViewBindings.findChildViewById(rootView, id);
      if (view16 == null) {
        break missingId;
      }

      id = R.id.view17;
      View view17 = ViewBindings.findChildViewById(rootView, id);
      if (view17 == null) {
        break missingId;
      }

      id = R.id.view18;
      View view18 = ViewBindings.findChildViewById(rootView, id);
      if (view18 == null) {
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

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      // The only numbered lookup assigned to a TextView; a plain View under R.id.view8 passes the
      // null check but fails the typed assignment.
      TextView view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means every view checked in this block was found.
      id = R.id.zip_code_vlaue;
      EditText zipCodeVlaue = ViewBindings.findChildViewById(rootView, id);
      if (zipCodeVlaue == null) {
        break missingId;
      }

      // The root is cast, not checked: a root of any other class throws ClassCastException here,
      // after all the child lookups have passed. Arguments go in the constructor's parameter
      // order.
      return new ActivityApplyMustCardInfoBinding((ConstraintLayout) rootView, agreement,
          allTitleBar, cardInfo, cardNameValue, checkbox, detailedAddressValue, eMailValue,
          educationalLevelValue, employerValue, goLocation, idCardNumber, imgBtnBack,
          landlineNumberValue, messageValue, moneyValue, mustTag, mustTagCardNumber, mustTagCardType,
          mustTagDetailedAddress, mustTagMessage, mustTagMoney, mustTagProvinceCityDistrict,
          mustTagRealName, mustTagTelephone, mustTagUserName, previous, provinceCityDistrictValue,
          radioDialogNo, radioDialogYes, radioGroup, readerOccupationValue, remark, rlSubmit,
          scrollView, sendMessage, submit, telephoneValue, txtBarTitle, txtCardName, txtCardNumber,
          txtCardType, txtDetailedAddress, txtEMail, txtEducationalLevel, txtEmployer,
          txtLandlineNumber, txtLibrary, txtLibraryValue, txtMessage, txtMoney,
          txtPleaseFillBasicInformation, txtProvinceCityDistrictColon, txtReaderOccupation,
          txtSelect, txtTelephone, txtTypeOfCertificate, txtZipCode, typeOfCertificateValue, view1,
          view10, view11, view12, view13, view14, view15, view16, view17, view18, view2, view3,
          view4, view5, view6, view7, view8, view9, zipCodeVlaue);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name in
    // package:type/entry form; for example, a missing remark view gives a name ending in
    // id/remark.
    String missingId = rootView.getResources().getResourceName(id);
    // The message reads Missing required view with ID: followed by that full name. Every absent id
    // raises this same NullPointerException, so callers can tell which view was missing only from
    // the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
