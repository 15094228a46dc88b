/*
 * Gives typed access to six child views of the activity_feed_back_idea layout, under a
 * ConstraintLayout root: an EditText, a RecyclerView, two TextViews and two Views typed only as
 * View. inflate builds the tree and passes the root to bind. bind finds every child by ID before
 * constructing the binding. It throws when any ID is absent, so a returned instance has all fields
 * set.
 */
package com.rallemex.usharegobook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

public final class ActivityFeedBackIdeaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView txtContent;

  /**
   * Typed as plain View, so only View methods are available through view2 and view3.
   */
  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private; reached only from bind, with views already found.
   */
  private ActivityFeedBackIdeaBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull RecyclerView recyclerView, @NonNull TextView submit,
      @NonNull TextView txtContent, @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.txtContent = txtContent;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackIdeaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackIdeaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so the inflater returns the layout root. A null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_feed_back_idea, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackIdeaBinding bind(@NonNull View rootView) {
    // Carries the current ID out of the block when a lookup breaks.
    int id;
    // The first null wins: with edit_text and view3 both absent, the message names edit_text.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ActivityFeedBackIdeaBinding((ConstraintLayout) rootView, editText, recyclerView,
          submit, txtContent, view2, view3);
    }
    // Resolves the failing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
