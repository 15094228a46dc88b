/*
 * Wires a MineInfo's four view fields and two clickable rows to the activity. Each view is looked
 * up by id in source. Both rows pass taps to target.onClick through ButterKnife's
 * DebouncingOnClickListener, which drops a tap that comes too soon after the last one. The row
 * views are kept in fields so that unbind can detach their listeners. Unbind nulls each field and
 * then target, so a second call throws IllegalStateException.
 */
package com.rallemex.sharebooks.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class MineInfo_ViewBinding<T extends MineInfo> implements Unbinder {
  protected T target;

  private View linMyImgView;

  private View linMineNameView;

  @UiThread
  public MineInfo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.imgMineInfo = Utils.findRequiredViewAsType(source, R.id.img_mine_info, "field 'imgMineInfo'", ImageView.class);
    target.txtMineName = Utils.findRequiredViewAsType(source, R.id.txt_mine_name, "field 'txtMineName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_my_img, "method 'onClick'");
    linMyImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_mine_name, "method 'onClick'");
    linMineNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolBar = null;
    target.imgMineInfo = null;
    target.txtMineName = null;

    // The anonymous listeners hold target, so detaching them means a row view no longer keeps the
    // activity reachable.
    linMyImgView.setOnClickListener(null);
    linMyImgView = null;
    linMineNameView.setOnClickListener(null);
    linMineNameView = null;

    this.target = null;
  }
}
