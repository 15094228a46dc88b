/*
 * Holds typed references to the views of the activity_about_us layout, so callers need no repeated
 * id lookups. Either inflate overload creates the layout and hands its root to bind. Callers that
 * already have the inflated view call bind directly. bind finds each required child once, and a
 * missing one stops construction with a NullPointerException naming that id, so a built binding
 * never holds a null field.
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

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot as ViewBinding requires; bind fills it by casting the
   * view it was given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appInfo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView declaration;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final TextView update;

  @NonNull
  public final TextView userAgreement;

  /**
   * Private, so an instance comes only from bind after every lookup has succeeded.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull ImageView appIcon,
      @NonNull TextView appInfo, @NonNull TextView appName, @NonNull TextView declaration,
      @NonNull TextView privacyPolicy, @NonNull TextView update, @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.appIcon = appIcon;
    this.appInfo = appInfo;
    this.appName = appName;
    this.declaration = declaration;
    this.privacyPolicy = privacyPolicy;
    this.update = update;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so the inflater returns the layout's own root
    // rather than parent, which is what bind needs; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one ends the block.
    int id;
    // Checks run in id-name order, from all_title_bar to user_agreement. If app_name is absent,
    // the three views before it are found, the break lands below the block, and the message names
    // app_name.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_info;
      TextView appInfo = ViewBindings.findChildViewById(rootView, id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.declaration;
      TextView declaration = ViewBindings.findChildViewById(rootView, id);
      if (declaration == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.update;
      TextView update = ViewBindings.findChildViewById(rootView, id);
      if (update == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((ConstraintLayout) rootView, allTitleBar, appIcon, appInfo,
          appName, declaration, privacyPolicy, update, userAgreement);
    }
    // id still holds the last id tried, so this resolves the failing view's resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
