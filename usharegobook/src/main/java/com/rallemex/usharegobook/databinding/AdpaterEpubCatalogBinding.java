/*
 * Binds adpater_epub_catalog, whose root is itself the TextView. bind therefore casts the root
 * instead of searching for children, and both fields hold the same instance.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rallemex.usharegobook.R;

public final class AdpaterEpubCatalogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private AdpaterEpubCatalogBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpaterEpubCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the TextView is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpaterEpubCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adpater_epub_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpaterEpubCatalogBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is only a hint, so null is checked by hand and reported with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    TextView textView = (TextView) rootView;
    return new AdpaterEpubCatalogBinding((TextView) rootView, textView);
  }
}
