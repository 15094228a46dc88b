/*
 * Holds typed references to the four text views of the adapter_terminal layout, so callers read
 * them as fields instead of searching by ID. Both inflate overloads create the view tree and hand
 * its root to bind, which resolves every child once and builds the holder. bind can also wrap a
 * root that was inflated elsewhere.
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

public final class AdapterTerminalBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to ConstraintLayout, so a layout with any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView terminalAddress;

  @NonNull
  public final TextView terminalDistance;

  @NonNull
  public final TextView terminalName;

  private AdapterTerminalBinding(@NonNull ConstraintLayout rootView, @NonNull TextView submit,
      @NonNull TextView terminalAddress, @NonNull TextView terminalDistance,
      @NonNull TextView terminalName) {
    this.rootView = rootView;
    this.submit = submit;
    this.terminalAddress = terminalAddress;
    this.terminalDistance = terminalDistance;
    this.terminalName = terminalName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterTerminalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterTerminalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes inflate return the layout's own root rather than the
    // parent, while a non-null parent still supplies layout params. Attaching happens by hand
    // below, and attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.adapter_terminal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterTerminalBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves id holding the ID being searched. If terminal_distance is absent,
    // submit and terminal_address resolve, id ends as R.id.terminal_distance and the exception
    // names that entry.
    missingId: {
      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.terminal_address;
      TextView terminalAddress = ViewBindings.findChildViewById(rootView, id);
      if (terminalAddress == null) {
        break missingId;
      }

      id = R.id.terminal_distance;
      TextView terminalDistance = ViewBindings.findChildViewById(rootView, id);
      if (terminalDistance == null) {
        break missingId;
      }

      id = R.id.terminal_name;
      TextView terminalName = ViewBindings.findChildViewById(rootView, id);
      if (terminalName == null) {
        break missingId;
      }

      return new AdapterTerminalBinding((ConstraintLayout) rootView, submit, terminalAddress,
          terminalDistance, terminalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
