/*
 * Binds layout activity_main: three RelativeLayout containers (home, scan, user), a TextView for
 * each of the three, ImageViews for home and user only, and a ViewPager, all under a
 * ConstraintLayout root. bind resolves nine ids in a fixed order and builds the holder only after
 * all nine succeed. inflate is the usual entry point and feeds its freshly inflated tree into
 * bind. An instance only holds final references, so listeners, adapters and any state must be set
 * by the caller through the fields.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rallemex.usharegobook.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * There are image fields for home and user but none for scan. Any image inside rl_scan is
   * reachable only through rlScan.
   */
  @NonNull
  public final ImageView imageHome;

  @NonNull
  public final ImageView imageUser;

  @NonNull
  public final RelativeLayout rlHome;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final RelativeLayout rlUser;

  @NonNull
  public final TextView textHome;

  @NonNull
  public final TextView textScan;

  @NonNull
  public final TextView textUser;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so each instance comes from bind with all nine views already checked against null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageHome,
      @NonNull ImageView imageUser, @NonNull RelativeLayout rlHome, @NonNull RelativeLayout rlScan,
      @NonNull RelativeLayout rlUser, @NonNull TextView textHome, @NonNull TextView textScan,
      @NonNull TextView textUser, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.imageHome = imageHome;
    this.imageUser = imageUser;
    this.rlHome = rlHome;
    this.rlScan = rlScan;
    this.rlUser = rlUser;
    this.textHome = textHome;
    this.textScan = textScan;
    this.textUser = textUser;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false so the returned view is the layout root; addView below
    // attaches it only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in this order: image_home, image_user, rl_home, rl_scan, rl_user,
    // text_home, text_scan, text_user, view_pager. Example: a layout lacking both rl_scan and
    // view_pager fails at rl_scan, the fourth lookup, and view_pager is never checked.
    missingId: {
      id = R.id.image_home;
      ImageView imageHome = ViewBindings.findChildViewById(rootView, id);
      if (imageHome == null) {
        break missingId;
      }

      id = R.id.image_user;
      ImageView imageUser = ViewBindings.findChildViewById(rootView, id);
      if (imageUser == null) {
        break missingId;
      }

      id = R.id.rl_home;
      RelativeLayout rlHome = ViewBindings.findChildViewById(rootView, id);
      if (rlHome == null) {
        break missingId;
      }

      id = R.id.rl_scan;
      RelativeLayout rlScan = ViewBindings.findChildViewById(rootView, id);
      if (rlScan == null) {
        break missingId;
      }

      id = R.id.rl_user;
      RelativeLayout rlUser = ViewBindings.findChildViewById(rootView, id);
      if (rlUser == null) {
        break missingId;
      }

      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      id = R.id.text_scan;
      TextView textScan = ViewBindings.findChildViewById(rootView, id);
      if (textScan == null) {
        break missingId;
      }

      id = R.id.text_user;
      TextView textUser = ViewBindings.findChildViewById(rootView, id);
      if (textUser == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // view_pager is looked up last, so a missing pager is reported only when all eight earlier
      // views resolved.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; any other root class throws ClassCastException at this
      // point.
      return new ActivityMainBinding((ConstraintLayout) rootView, imageHome, imageUser, rlHome,
          rlScan, rlUser, textHome, textScan, textUser, viewPager);
    }
    // Names the id current at the break in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
