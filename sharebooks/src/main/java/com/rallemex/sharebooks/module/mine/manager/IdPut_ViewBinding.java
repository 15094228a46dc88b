/*
 * Assigns IdPut's title, toolbar, rbRight and two edit fields from the root view, and routes
 * rbRight clicks to IdPut's no-argument onClick. rbRight is the only view with a listener, so it
 * alone is kept for unbind, which clears everything and works once.
 */
package com.rallemex.sharebooks.module.mine.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class IdPut_ViewBinding<T extends IdPut> implements Unbinder {
  protected T target;

  private View rbRightView;

  @UiThread
  public IdPut_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // rbRight is found once, kept so its listener can be removed, and cast to RadioButton for the
    // field; the cast throws on any other type.
    view = Utils.findRequiredView(source, R.id.rb_right, "field 'rbRight' and method 'onClick'");
    target.rbRight = Utils.castView(view, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    rbRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The no-argument onClick is called, so IdPut receives no clicked view.
        target.onClick();
      }
    });
    // These lookups come after the click wiring, but order among them has no effect.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.editPutContent = Utils.findRequiredViewAsType(source, R.id.edit_put_content, "field 'editPutContent'", EditText.class);
    target.editPutWay = Utils.findRequiredViewAsType(source, R.id.edit_put_way, "field 'editPutWay'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rbRight = null;
    target.toolBar = null;
    target.editPutContent = null;
    target.editPutWay = null;

    // The listener is removed through rbRightView because target.rbRight was nulled above.
    rbRightView.setOnClickListener(null);
    rbRightView = null;

    this.target = null;
  }
}
