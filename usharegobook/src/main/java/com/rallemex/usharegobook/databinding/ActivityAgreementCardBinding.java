/*
 * Binds the activity_agreement_card layout, which has two required children, a title-bar
 * ConstraintLayout and a WebView, held beside the private root. inflate creates the layout and
 * hands its root to bind. bind finds both views or throws a NullPointerException naming the one
 * that is missing.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

public final class ActivityAgreementCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  /**
   * Found by id under the root like the title bar; the binding only stores the reference and
   * configures nothing on it.
   */
  @NonNull
  public final WebView webView;

  private ActivityAgreementCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, not by the inflater, so bind always receives
    // the layout root; parent must be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_agreement_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementCardBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block.
    int id;
    // With all_title_bar present but web_view absent, the first check passes, the second breaks
    // out, and the message names web_view.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityAgreementCardBinding((ConstraintLayout) rootView, allTitleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
