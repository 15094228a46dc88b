/*
 * Wraps the adapter_terminal_book_letter layout, whose root is a single TextView, so bind does no
 * child lookup and simply casts the root.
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

public final class AdapterTerminalBookLetterBinding implements ViewBinding {
  /**
   * rootView and textView refer to the same TextView instance, since bind passes the root for
   * both.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private AdapterTerminalBookLetterBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTerminalBookLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTerminalBookLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_terminal_book_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTerminalBookLetterBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected explicitly with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView textView = (TextView) rootView;
    return new AdapterTerminalBookLetterBinding((TextView) rootView, textView);
  }
}
