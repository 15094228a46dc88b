/*
 * Binds the activity_add_book layout, the largest here, with twenty-five required views.
 * Twenty-one are TextViews or EditTexts; the rest are a title-bar ConstraintLayout, an ImageView,
 * a ConstraintStatusLayout and one plain View, all kept in public final fields beside the private
 * root. Either inflate overload leads into bind, which looks each id up in name order and builds
 * the binding only when all are found. Because the constructor is private and bind throws on the
 * first missing id, code using the fields can rely on every one being non-null.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;
import com.rallemex.usharegobook.view.ConstraintStatusLayout;

public final class ActivityAddBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final EditText bookAuthorValue;

  @NonNull
  public final TextView bookBarCode;

  @NonNull
  public final EditText bookBarCodeValue;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookIsbn;

  @NonNull
  public final EditText bookIsbnValue;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final EditText bookNameValue;

  @NonNull
  public final TextView bookPress;

  @NonNull
  public final TextView bookPressTime;

  /**
   * Unlike the six EditText value fields, this one is a TextView, so it is read and set through
   * TextView's API.
   */
  @NonNull
  public final TextView bookPressTimeValue;

  @NonNull
  public final EditText bookPressValue;

  @NonNull
  public final TextView bookPrice;

  @NonNull
  public final EditText bookPriceValue;

  @NonNull
  public final TextView bookType;

  /**
   * Also a TextView rather than an EditText, like bookPressTimeValue.
   */
  @NonNull
  public final TextView bookTypeValue;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView txtPleaseFill;

  /**
   * The only field typed as plain View; view1 to view3 are TextViews despite the similar names.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView view1;

  @NonNull
  public final TextView view2;

  @NonNull
  public final TextView view3;

  /**
   * Takes the root and the twenty-five views in field order; bind passes them by position, so
   * adding a view means changing the parameter list and the call in step.
   */
  private ActivityAddBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView bookAuthor,
      @NonNull EditText bookAuthorValue, @NonNull TextView bookBarCode,
      @NonNull EditText bookBarCodeValue, @NonNull ImageView bookCover,
      @NonNull TextView bookIsbn, @NonNull EditText bookIsbnValue, @NonNull TextView bookName,
      @NonNull EditText bookNameValue, @NonNull TextView bookPress, @NonNull TextView bookPressTime,
      @NonNull TextView bookPressTimeValue, @NonNull EditText bookPressValue,
      @NonNull TextView bookPrice, @NonNull EditText bookPriceValue, @NonNull TextView bookType,
      @NonNull TextView bookTypeValue, @NonNull ConstraintStatusLayout statusView,
      @NonNull TextView submit, @NonNull TextView txtPleaseFill, @NonNull View view,
      @NonNull TextView view1, @NonNull TextView view2, @NonNull TextView view3) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.bookAuthor = bookAuthor;
    this.bookAuthorValue = bookAuthorValue;
    this.bookBarCode = bookBarCode;
    this.bookBarCodeValue = bookBarCodeValue;
    this.bookCover = bookCover;
    this.bookIsbn = bookIsbn;
    this.bookIsbnValue = bookIsbnValue;
    this.bookName = bookName;
    this.bookNameValue = bookNameValue;
    this.bookPress = bookPress;
    this.bookPressTime = bookPressTime;
    this.bookPressTimeValue = bookPressTimeValue;
    this.bookPressValue = bookPressValue;
    this.bookPrice = bookPrice;
    this.bookPriceValue = bookPriceValue;
    this.bookType = bookType;
    this.bookTypeValue = bookTypeValue;
    this.statusView = statusView;
    this.submit = submit;
    this.txtPleaseFill = txtPleaseFill;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: null parent and no attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root that bind
    // requires; addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_add_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddBookBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block.
    int id;
    // Lookup order decides which id an error names when several are missing. If both book_cover
    // and submit are absent, the block stops at book_cover, the earlier name, and submit is never
    // checked.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.book_author;
      TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_author_value;
      EditText bookAuthorValue = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthorValue == null) {
        break missingId;
      }

      id = R.id.book_bar_code;
      TextView bookBarCode = ViewBindings.findChildViewById(rootView, id);
      if (bookBarCode == null) {
        break missingId;
      }

      id = R.id.book_bar_code_value;
      EditText bookBarCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (bookBarCodeValue == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_isbn;
      TextView bookIsbn = ViewBindings.findChildViewById(rootView, id);
      if (bookIsbn == null) {
        break missingId;
      }

      id = R.id.book_isbn_value;
      EditText bookIsbnValue = ViewBindings.findChildViewById(rootView, id);
      if (bookIsbnValue == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.book_name_value;
      EditText bookNameValue = ViewBindings.findChildViewById(rootView, id);
      if (bookNameValue == null) {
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

      id = R.id.book_press_time_value;
      // Assigned to TextView to match the field; an EditText under this id would still pass, since
      // EditText extends TextView.
      TextView bookPressTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (bookPressTimeValue == null) {
        break missingId;
      }

      id = R.id.book_press_value;
      EditText bookPressValue = ViewBindings.findChildViewById(rootView, id);
      if (bookPressValue == null) {
        break missingId;
      }

      id = R.id.book_price;
      TextView bookPrice = ViewBindings.findChildViewById(rootView, id);
      if (bookPrice == null) {
        break missingId;
      }

      id = R.id.book_price_value;
      EditText bookPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (bookPriceValue == null) {
        break missingId;
      }

      id = R.id.book_type;
      TextView bookType = ViewBindings.findChildViewById(rootView, id);
      if (bookType == null) {
        break missingId;
      }

      id = R.id.book_type_value;
      TextView bookTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (bookTypeValue == null) {
        break missingId;
      }

      id = R.id.status_view;
      // The generic lookup returns whatever view has this id, and the assignment casts it. A view
      // of another class under status_view therefore throws ClassCastException instead of taking
      // the missing-id path.
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.txt_please_fill;
      TextView txtPleaseFill = ViewBindings.findChildViewById(rootView, id);
      if (txtPleaseFill == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      TextView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      TextView view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      TextView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups have succeeded; the cast requires the root
      // passed to bind to be a ConstraintLayout.
      return new ActivityAddBookBinding((ConstraintLayout) rootView, allTitleBar, bookAuthor,
          bookAuthorValue, bookBarCode, bookBarCodeValue, bookCover, bookIsbn, bookIsbnValue,
          bookName, bookNameValue, bookPress, bookPressTime, bookPressTimeValue, bookPressValue,
          bookPrice, bookPriceValue, bookType, bookTypeValue, statusView, submit, txtPleaseFill,
          view, view1, view2, view3);
    }
    // Each step sets id before searching, so id here is the failing lookup's id; getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // The type alone does not tell this apart from an ordinary null dereference; the message text
    // carries the missing view's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
