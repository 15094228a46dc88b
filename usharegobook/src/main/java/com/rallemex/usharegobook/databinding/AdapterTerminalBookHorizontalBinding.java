/*
 * Binds the adapter_terminal_book_horizontal layout: a ConstraintLayout root whose nested
 * container, cover image and five text views become public fields. Both inflate overloads route
 * through bind, which resolves the seven children in a fixed order and fails on the first one
 * absent, so a returned binding never has a null field.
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

public final class AdapterTerminalBookHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested below the root. bind finds it by searching the root's children, so
   * it is a distinct object from rootView.
   */
  @NonNull
  public final ConstraintLayout allView;

  @NonNull
  public final TextView bookAuthor;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView bookPress;

  @NonNull
  public final TextView doorId;

  @NonNull
  public final TextView submit;

  private AdapterTerminalBookHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allView, @NonNull TextView bookAuthor,
      @NonNull ImageView bookCover, @NonNull TextView bookName, @NonNull TextView bookPress,
      @NonNull TextView doorId, @NonNull TextView submit) {
    this.rootView = rootView;
    this.allView = allView;
    this.bookAuthor = bookAuthor;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.bookPress = bookPress;
    this.doorId = doorId;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTerminalBookHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTerminalBookHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, so bind receives the right tree.
    // A true attachToParent needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.adapter_terminal_book_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTerminalBookHorizontalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.all_view;
      // findChildViewById is generic, so the assignment casts the result. A view with ID all_view
      // that is not a ConstraintLayout throws ClassCastException here rather than breaking out.
      ConstraintLayout allView = ViewBindings.findChildViewById(rootView, id);
      if (allView == null) {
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

      id = R.id.door_id;
      TextView doorId = ViewBindings.findChildViewById(rootView, id);
      if (doorId == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new AdapterTerminalBookHorizontalBinding((ConstraintLayout) rootView, allView,
          bookAuthor, bookCover, bookName, bookPress, doorId, submit);
    }
    // id is the ID of the first failed lookup, for example R.id.book_press when the first four
    // children exist. getResourceName turns it into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
