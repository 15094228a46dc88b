/*
 * Binds the small_bag_dialog layout, a ConstraintLayout whose children include four TextView and
 * EditText pairs, an ImageView, three more TextView children and a plain View. inflate creates the
 * tree and passes its root to bind. bind resolves the thirteen children in alphabetical ID order,
 * each TextView just ahead of its _value EditText. A null lookup stops with a NullPointerException
 * naming that ID; otherwise the private constructor stores all thirteen references, which then
 * never change.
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

public final class SmallBagDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookAuthor;

  /**
   * Each field ending in Value is an EditText, and the matching field without the suffix is a
   * TextView. EditText extends TextView, so both support getText, but only the EditText is an
   * editable field.
   */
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
  public final TextView cancel;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView txtPleaseFill;

  @NonNull
  public final View view;

  /**
   * Eleven of the thirteen child parameters accept TextView or EditText, so a reordered argument
   * in bind could still compile; keep this list and the call in bind aligned.
   */
  private SmallBagDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookAuthor,
      @NonNull EditText bookAuthorValue, @NonNull TextView bookBarCode,
      @NonNull EditText bookBarCodeValue, @NonNull ImageView bookCover,
      @NonNull TextView bookIsbn, @NonNull EditText bookIsbnValue, @NonNull TextView bookName,
      @NonNull EditText bookNameValue, @NonNull TextView cancel, @NonNull TextView submit,
      @NonNull TextView txtPleaseFill, @NonNull View view) {
    this.rootView = rootView;
    this.bookAuthor = bookAuthor;
    this.bookAuthorValue = bookAuthorValue;
    this.bookBarCode = bookBarCode;
    this.bookBarCodeValue = bookBarCodeValue;
    this.bookCover = bookCover;
    this.bookIsbn = bookIsbn;
    this.bookIsbnValue = bookIsbnValue;
    this.bookName = bookName;
    this.bookNameValue = bookNameValue;
    this.cancel = cancel;
    this.submit = submit;
    this.txtPleaseFill = txtPleaseFill;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallBagDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallBagDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not parent. Attachment is
    // done below only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.small_bag_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallBagDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.book_author;
      TextView bookAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bookAuthor == null) {
        break missingId;
      }

      id = R.id.book_author_value;
      // If book_author_value exists but is a plain TextView, the cast at this assignment throws
      // ClassCastException, since the field requires an EditText.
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

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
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

      // This is the last ID checked. R.id.view is shared across layouts by name, and here any View
      // type is accepted.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; every argument was checked non-null
      // above.
      return new SmallBagDialogBinding((ConstraintLayout) rootView, bookAuthor, bookAuthorValue,
          bookBarCode, bookBarCodeValue, bookCover, bookIsbn, bookIsbnValue, bookName,
          bookNameValue, cancel, submit, txtPleaseFill, view);
    }
    // With both book_cover and cancel absent, book_cover is checked first, so the message names
    // book_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
