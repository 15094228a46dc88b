/*
 * Binds the verification screen's title, toolbar and two input fields to a BandIdCard instance by
 * id. It makes the submit button call the target's no-argument onClick through a debouncing
 * listener that ignores repeated clicks until the current one is handled. Each lookup throws if
 * its view is missing or of another type. unbind clears the four fields and the button listener,
 * and a second call throws IllegalStateException.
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

public class BandIdCard_ViewBinding<T extends BandIdCard> implements Unbinder {
  protected T target;

  /**
   * The button is not stored on the target, so this reference is kept only so unbind can remove
   * its listener.
   */
  private View btnBandView;

  @UiThread
  public BandIdCard_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'editIdCard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_band, "method 'onClick'");
    btnBandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolBar = null;
    target.editName = null;
    target.editIdCard = null;

    btnBandView.setOnClickListener(null);
    btnBandView = null;

    this.target = null;
  }
}
