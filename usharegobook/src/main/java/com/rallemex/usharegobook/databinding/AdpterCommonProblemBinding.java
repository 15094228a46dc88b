/*
 * Holds typed references to the root ConstraintLayout and the two TextViews, intro and title, of
 * the adpter_common_problem layout. Either inflate overload builds the view tree from that layout
 * and passes its root to bind. bind looks up each child by id and fails with a
 * NullPointerException that names the first id not found. The private constructor is reached only
 * through bind, so every field is set on a returned instance.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

public final class AdpterCommonProblemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView title;

  private AdpterCommonProblemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView intro,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.intro = intro;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdpterCommonProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdpterCommonProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which is what
    // bind needs; attaching, when asked, is a separate step, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adpter_common_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdpterCommonProblemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AdpterCommonProblemBinding((ConstraintLayout) rootView, intro, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
