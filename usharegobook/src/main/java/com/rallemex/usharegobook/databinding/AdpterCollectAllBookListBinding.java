/*
 * Binds adpter_collect_all_book_list: a ConstraintLayout root exposed both as the root and as
 * allView, plus a count text, cover, name and checkbox image. inflate builds the tree and bind
 * resolves the four children, failing on the first absent one, so every field of a returned
 * binding is non-null.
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

public final class AdpterCollectAllBookListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allNumber;

  /**
   * Same object as rootView, because bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout allView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookName;

  /**
   * Typed as ImageView, so a view with ID checkbox that is not an ImageView fails the cast in
   * bind.
   */
  @NonNull
  public final ImageView checkbox;

  private AdpterCollectAllBookListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView allNumber, @NonNull ConstraintLayout allView,
      @NonNull ImageView bookCover, @NonNull TextView bookName, @NonNull ImageView checkbox) {
    this.rootView = rootView;
    this.allNumber = allNumber;
    this.allView = allView;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpterCollectAllBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpterCollectAllBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The addView below runs only when attachToParent is true, and it
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.adpter_collect_all_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpterCollectAllBookListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.all_number;
      TextView allNumber = ViewBindings.findChildViewById(rootView, id);
      if (allNumber == null) {
        break missingId;
      }

      // allView is the root itself and is not looked up, since the child search does not consider
      // the root. This cast cannot break out of the block; it throws ClassCastException for
      // another root type.
      ConstraintLayout allView = (ConstraintLayout) rootView;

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

      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      return new AdpterCollectAllBookListBinding((ConstraintLayout) rootView, allNumber, allView,
          bookCover, bookName, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
