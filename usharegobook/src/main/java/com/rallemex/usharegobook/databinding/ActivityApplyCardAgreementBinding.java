/*
 * Binds the views of the activity_apply_card_agreement layout to typed, non-null fields, so
 * callers reach them without their own lookups. Callers either inflate the layout through one of
 * the two inflate overloads, which both end in bind, or call bind on a root that is already
 * inflated. bind resolves eleven child IDs in a fixed order and builds the instance only when all
 * of them are found. The first absent ID aborts with a NullPointerException naming that resource.
 * Every field is final, so a binding stays tied to the one view tree it was built from.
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
import com.rallemex.usharegobook.view.ConstraintStatusLayout;

public final class ActivityApplyCardAgreementBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allTitleBar;

  @NonNull
  public final ConstraintLayout bottomView;

  @NonNull
  public final ConstraintLayout clValue;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView negative;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectLibrary;

  @NonNull
  public final ConstraintStatusLayout statusView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView text;

  @NonNull
  public final View view;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityApplyCardAgreementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allTitleBar, @NonNull ConstraintLayout bottomView,
      @NonNull ConstraintLayout clValue, @NonNull EditText editText, @NonNull TextView negative,
      @NonNull RecyclerView recyclerView, @NonNull TextView selectLibrary,
      @NonNull ConstraintStatusLayout statusView, @NonNull TextView submit, @NonNull TextView text,
      @NonNull View view) {
    this.rootView = rootView;
    this.allTitleBar = allTitleBar;
    this.bottomView = bottomView;
    this.clValue = clValue;
    this.editText = editText;
    this.negative = negative;
    this.recyclerView = recyclerView;
    this.selectLibrary = selectLibrary;
    this.statusView = statusView;
    this.submit = submit;
    this.text = text;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyCardAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached, so
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyCardAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params suited to
    // that parent, and leaves the attaching to the explicit step below.
    View root = inflater.inflate(R.layout.activity_apply_card_agreement, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes addView throw
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyCardAgreementBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that
    // failed, so the code after the block knows which view to report. Success returns from inside
    // the block and never reaches the throw.
    missingId: {
      id = R.id.all_title_bar;
      ConstraintLayout allTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (allTitleBar == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      ConstraintLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cl_value;
      ConstraintLayout clValue = ViewBindings.findChildViewById(rootView, id);
      if (clValue == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_library;
      TextView selectLibrary = ViewBindings.findChildViewById(rootView, id);
      if (selectLibrary == null) {
        break missingId;
      }

      id = R.id.status_view;
      ConstraintStatusLayout statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException even when all eleven children exist.
      return new ActivityApplyCardAgreementBinding((ConstraintLayout) rootView, allTitleBar,
          bottomView, clValue, editText, negative, recyclerView, selectLibrary, statusView, submit,
          text, view);
    }
    // Converts the numeric ID back to its full resource name for the message. For example, a
    // layout without the submit view reports a name ending in id/submit rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
