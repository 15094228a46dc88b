/*
 * Binds the activity_city_selector layout to eleven typed fields, one for each required child
 * view, including an EditText, four RecyclerViews and a NestedScrollView. inflate creates the
 * layout from a LayoutInflater and always finishes by calling bind on the new root. bind can also
 * be called on its own with a root that already exists. It resolves the IDs one after another and
 * either returns a binding whose every field is non-null or throws naming the first missing ID.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rallemex.usharegobook.R;

/**
 * Fields are public and final, so callers read the views directly, and a binding cannot be pointed
 * at different views after bind.
 */
public final class ActivityCitySelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final ConstraintLayout clValue;

  @NonNull
  public final TextView currentSelection;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerView1;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final RecyclerView recyclerView3;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView txtPleaseFill;

  /**
   * Typed as plain View, so any view type carrying this ID passes the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Reached only from bind, after every view has been checked for null.
   */
  private ActivityCitySelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull ConstraintLayout clValue,
      @NonNull TextView currentSelection, @NonNull EditText editText,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView1,
      @NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView3,
      @NonNull NestedScrollView scrollView, @NonNull TextView txtPleaseFill, @NonNull View view) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.clValue = clValue;
    this.currentSelection = currentSelection;
    this.editText = editText;
    this.recyclerView = recyclerView;
    this.recyclerView1 = recyclerView1;
    this.recyclerView2 = recyclerView2;
    this.recyclerView3 = recyclerView3;
    this.scrollView = scrollView;
    this.txtPleaseFill = txtPleaseFill;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which is what
    // bind expects. A non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_city_selector, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCitySelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the exception below can name the missing view.
    int id;
    // Every failed lookup jumps past the return to the throw after this block, so no partly filled
    // binding is ever built.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.cl_value;
      ConstraintLayout clValue = ViewBindings.findChildViewById(rootView, id);
      if (clValue == null) {
        break missingId;
      }

      id = R.id.current_selection;
      TextView currentSelection = ViewBindings.findChildViewById(rootView, id);
      if (currentSelection == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The result is cast to the declared type on assignment. If a view with this ID exists but
      // is not a RecyclerView, a ClassCastException is thrown instead of the missing-view
      // exception.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.recycler_view2;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.recycler_view3;
      RecyclerView recyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView3 == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.txt_please_fill;
      TextView txtPleaseFill = ViewBindings.findChildViewById(rootView, id);
      if (txtPleaseFill == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout, matching the type
      // getRoot returns.
      return new ActivityCitySelectorBinding((ConstraintLayout) rootView, allTitleBar, clValue,
          currentSelection, editText, recyclerView, recyclerView1, recyclerView2, recyclerView3,
          scrollView, txtPleaseFill, view);
    }
    // id is the last ID tried, which is the one whose lookup returned null, because a successful
    // lookup always moves on and overwrites it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
