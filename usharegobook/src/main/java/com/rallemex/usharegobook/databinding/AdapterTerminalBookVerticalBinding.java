/*
 * Binds the adapter_terminal_book_vertical layout, which has a cover, name, door ID, submit view
 * and a nested container but no author or press views. Both inflate overloads end in bind, which
 * resolves the five children in declaration order and returns a holder only when all are present.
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

public final class AdapterTerminalBookVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by searching below the root, so it is a separate ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout allView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final TextView doorId;

  @NonNull
  public final TextView submit;

  private AdapterTerminalBookVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allView, @NonNull ImageView bookCover,
      @NonNull TextView bookName, @NonNull TextView doorId, @NonNull TextView submit) {
    this.rootView = rootView;
    this.allView = allView;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.doorId = doorId;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTerminalBookVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTerminalBookVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate does not attach the root itself. It is added to parent only when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_terminal_book_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTerminalBookVerticalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The order of the lookups decides which ID is reported when several are missing. With both
    // book_name and submit absent, the break happens at book_name and only that name appears.
    missingId: {
      id = R.id.all_view;
      ConstraintLayout allView = ViewBindings.findChildViewById(rootView, id);
      if (allView == null) {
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

      return new AdapterTerminalBookVerticalBinding((ConstraintLayout) rootView, allView, bookCover,
          bookName, doorId, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
