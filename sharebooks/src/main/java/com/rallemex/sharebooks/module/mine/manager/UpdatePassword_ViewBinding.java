/*
 * Assigns UpdatePassword's toolbar, title and three password fields from the root view and routes
 * debounced clicks on btn_update_password to its no-argument onClick. unbind nulls those fields,
 * removes the listener and clears target, so it can run only once.
 */
package com.rallemex.sharebooks.module.mine.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class UpdatePassword_ViewBinding<T extends UpdatePassword> implements Unbinder {
  protected T target;

  private View btnUpdatePasswordView;

  @UiThread
  public UpdatePassword_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.editOldPassword = Utils.findRequiredViewAsType(source, R.id.edit_old_password, "field 'editOldPassword'", EditText.class);
    target.editNewPassword = Utils.findRequiredViewAsType(source, R.id.edit_new_password, "field 'editNewPassword'", EditText.class);
    target.editNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.edit_new_password_again, "field 'editNewPasswordAgain'", EditText.class);
    View view;
    // The button has no field on the target, so it is kept only here, so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_update_password, "method 'onClick'");
    btnUpdatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // A click within the debounce window of the previous one is dropped before reaching
        // onClick.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolBar = null;
    target.editOldPassword = null;
    target.editNewPassword = null;
    target.editNewPasswordAgain = null;

    // Removing the listener drops the button's hold on the anonymous class that captured target.
    btnUpdatePasswordView.setOnClickListener(null);
    btnUpdatePasswordView = null;

    this.target = null;
  }
}
