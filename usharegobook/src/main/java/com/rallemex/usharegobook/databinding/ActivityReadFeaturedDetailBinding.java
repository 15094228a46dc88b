/*
 * Wraps the activity_read_featured_detail layout: a status container, three text views and a
 * WebView. Each is reached through a final field once bind has found all five under the root. Both
 * inflate methods end in bind. bind checks ids in the order create_time, look_number, status_view,
 * title, web_view and throws a NullPointerException naming the first one it cannot find.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.view.ConstraintStatusLayout;
import com.rallemex.usharegobook.R;

public final class ActivityReadFeaturedDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView lookNumber;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webView;

  /**
   * Private and called only from bind after all five lookups succeed. Three parameters are
   * TextViews, so their order must match bind's argument list exactly.
   */
  private ActivityReadFeaturedDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createTime, @NonNull TextView lookNumber,
      @NonNull ConstraintStatusLayout statusView, @NonNull TextView title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.createTime = createTime;
    this.lookNumber = lookNumber;
    this.statusView = statusView;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadFeaturedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadFeaturedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout's root rather than parent while still giving it
    // parent-based layout params. Attaching follows through addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_read_featured_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadFeaturedDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the failed child. Example:
      // with title absent, the message names title even if web_view is also missing.
      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.look_number;
      TextView lookNumber = ViewBindings.findChildViewById(rootView, id);
      if (lookNumber == null) {
        break missingId;
      }

      id = R.id.status_view;
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The assignment casts the lookup result, so a non-WebView under web_view throws
      // ClassCastException instead of the missing-id error.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must itself be a ConstraintLayout or
      // the cast throws.
      return new ActivityReadFeaturedDetailBinding((ConstraintLayout) rootView, createTime,
          lookNumber, statusView, title, webView);
    }
    // Resolves the failed id to its package:type/entry name for the message. An id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
