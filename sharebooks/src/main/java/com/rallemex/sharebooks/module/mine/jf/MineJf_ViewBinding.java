/*
 * Binds the views of the points screen to fields of a MineJf instance and routes clicks on the
 * radio button and the rule text to its onClick(View). The constructor looks up each required view
 * by id and stores it on the target. It keeps the two clickable views locally so that unbind can
 * detach their listeners. unbind may run only once, and afterwards the target's fields are null
 * again.
 */
package com.rallemex.sharebooks.module.mine.jf;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class MineJf_ViewBinding<T extends MineJf> implements Unbinder {
  protected T target;

  /**
   * The radio button is also stored on the target, but this copy lets unbind clear its listener.
   */
  private View rbRightView;

  /**
   * The rule text view is not stored on the target, so this field is the only reference unbind has
   * for detaching its listener.
   */
  private View txtPointRuleView;

  @UiThread
  public MineJf_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_right, "field 'rbRight' and method 'onClick'");
    target.rbRight = Utils.castView(view, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    rbRightView = view;
    // The debouncing listener ignores repeated clicks until the current one is handled. The
    // clicked view is passed on so onClick can tell the radio button from the rule text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.imgMineJf = Utils.findRequiredViewAsType(source, R.id.img_mine_jf, "field 'imgMineJf'", ImageView.class);
    target.txtMineJfName = Utils.findRequiredViewAsType(source, R.id.txt_mine_jf_name, "field 'txtMineJfName'", TextView.class);
    target.txtMineJf = Utils.findRequiredViewAsType(source, R.id.txt_mine_jf, "field 'txtMineJf'", TextView.class);
    target.txtMineGetPoint = Utils.findRequiredViewAsType(source, R.id.txt_mine_get_point, "field 'txtMineGetPoint'", TextView.class);
    target.txtMineUsePoint = Utils.findRequiredViewAsType(source, R.id.txt_mine_use_point, "field 'txtMineUsePoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_point_rule, "method 'onClick'");
    txtPointRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rbRight = null;
    target.toolBar = null;
    target.imgMineJf = null;
    target.txtMineJfName = null;
    target.txtMineJf = null;
    target.txtMineGetPoint = null;
    target.txtMineUsePoint = null;

    rbRightView.setOnClickListener(null);
    rbRightView = null;
    txtPointRuleView.setOnClickListener(null);
    txtPointRuleView = null;

    this.target = null;
  }
}
