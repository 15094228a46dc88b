/*
 * Fills BandingTel's seven view fields from the root view and sends clicks on txt_verify and
 * btn_banding to the same onClick(View), which tells them apart by id. The two clickable views are
 * also kept in private fields so unbind can remove their listeners. unbind nulls every field and
 * then target, so a second call throws.
 */
package com.rallemex.sharebooks.module.mine.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class BandingTel_ViewBinding<T extends BandingTel> implements Unbinder {
  protected T target;

  private View txtVerifyView;

  private View btnBandingView;

  @UiThread
  public BandingTel_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rbRight = Utils.findRequiredViewAsType(source, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.editBandTel = Utils.findRequiredViewAsType(source, R.id.edit_band_tel, "field 'editBandTel'", EditText.class);
    target.editVerify = Utils.findRequiredViewAsType(source, R.id.edit_verify, "field 'editVerify'", EditText.class);
    View view;
    // txt_verify is both a field and a click source, so it is found once as a plain View, kept for
    // unbind, and cast for the field; the cast throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.txt_verify, "field 'txtVerify' and method 'onClick'");
    target.txtVerify = Utils.castView(view, R.id.txt_verify, "field 'txtVerify'", TextView.class);
    txtVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets BandingTel.onClick switch on its id.
        target.onClick(v);
      }
    });
    // The same local view variable is reused for btn_banding, after txt_verify's reference was
    // saved in txtVerifyView.
    view = Utils.findRequiredView(source, R.id.btn_banding, "field 'btnBanding' and method 'onClick'");
    target.btnBanding = Utils.castView(view, R.id.btn_banding, "field 'btnBanding'", Button.class);
    btnBandingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rbRight = null;
    target.toolBar = null;
    target.editBandTel = null;
    target.editVerify = null;
    target.txtVerify = null;
    target.btnBanding = null;

    // Listeners are removed through the kept View references, because the target's fields were
    // already nulled above.
    txtVerifyView.setOnClickListener(null);
    txtVerifyView = null;
    btnBandingView.setOnClickListener(null);
    btnBandingView = null;

    this.target = null;
  }
}
