/*
 * Gives typed access to eleven child views of the activity_feed_back_terminal layout, all under a
 * ConstraintLayout root: an EditText, a RecyclerView, four TextViews and five Views typed only as
 * View. Both inflate overloads build the tree and pass its root to bind. bind looks up each child
 * by ID in a fixed order. Only when all eleven are found does it call the private constructor, so
 * an instance never carries a null field. An absent ID makes bind throw, naming that ID.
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

public final class ActivityFeedBackTerminalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView terminalName;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtFillTerminal;

  /**
   * This field and the four View fields below it are typed only as View, so callers get only View
   * methods through them.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view5;

  /**
   * Private; bind passes only views it has found.
   */
  private ActivityFeedBackTerminalBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editText, @NonNull RecyclerView recyclerView, @NonNull TextView submit,
      @NonNull TextView terminalName, @NonNull TextView txtContent,
      @NonNull TextView txtFillTerminal, @NonNull View view, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view5) {
    this.rootView = rootView;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.terminalName = terminalName;
    this.txtContent = txtContent;
    this.txtFillTerminal = txtFillTerminal;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the layout root rather than parent, while parent
    // still sets layout params.
    View root = inflater.inflate(R.layout.activity_feed_back_terminal, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackTerminalBinding bind(@NonNull View rootView) {
    // Always set just before a lookup, so after a break it is the missing view's ID.
    int id;
    // Lookups stop at the first null: if terminal_name and view5 are both missing, only
    // terminal_name is reported.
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

      id = R.id.terminal_name;
      TextView terminalName = ViewBindings.findChildViewById(rootView, id);
      if (terminalName == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_fill_terminal;
      TextView txtFillTerminal = ViewBindings.findChildViewById(rootView, id);
      if (txtFillTerminal == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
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

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityFeedBackTerminalBinding((ConstraintLayout) rootView, editText,
          recyclerView, submit, terminalName, txtContent, txtFillTerminal, view, view1, view2,
          view3, view5);
    }
    // Reached only through a break; builds the message from the ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
