/*
 * Binds the system information details layout. inflate builds the view tree from the layout
 * resource, optionally attaches it to a parent, and passes the root to bind. bind looks up seven
 * required children by ID and wraps them, with the root, in a binding whose final fields are set
 * once. A binding is returned only when all seven are present; otherwise bind throws, naming the
 * first ID it could not find.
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
import com.rallemex.usharegobook.view.ConstraintStatusLayout;

public final class ActivitySystemInformationDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView intro;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only path that creates instances, and only after every lookup has
   * succeeded.
   */
  private ActivitySystemInformationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull TextView createTime,
      @NonNull TextView delete, @NonNull ImageView imageView, @NonNull TextView intro,
      @NonNull ConstraintStatusLayout statusView, @NonNull TextView title) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.createTime = createTime;
    this.delete = delete;
    this.imageView = imageView;
    this.intro = intro;
    this.statusView = statusView;
    this.title = title;
  }

  /**
   * Returns the exact view given to bind, which is also the one inflate attached to any parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemInformationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemInformationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root instead of the parent; the
    // parent, if any, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_system_information_details, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemInformationDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block and its resource name is reported.
    int id;
    // id tracks the ID being looked up, so it still holds the missing one when a break exits the
    // block.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      // A view found under this ID but of another class, say an ImageView, throws
      // ClassCastException here rather than breaking out.
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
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

      // The root itself must be a ConstraintLayout; this cast fails otherwise, even when all seven
      // children exist.
      return new ActivitySystemInformationDetailsBinding((ConstraintLayout) rootView, allTitleBar,
          createTime, delete, imageView, intro, statusView, title);
    }
    // The message carries the full resource name, for example "Missing required view with ID:
    // com.rallemex.usharegobook:id/delete".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null guarantees that every field of a returned binding refers
    // to a real view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
