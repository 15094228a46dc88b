/*
 * Binds the settings screen's title and toolbar into MySet's fields with ButterKnife and sends
 * taps on six rows to one handler. There are no fields on the target for the rows. Instead, each
 * row view is kept here only so that unbind can detach its listener. After unbind, the target's
 * fields and every row reference are null, and calling unbind again throws.
 */
package com.rallemex.sharebooks.module.mine.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class MySet_ViewBinding<T extends MySet> implements Unbinder {
  protected T target;

  private View aboutUsView;

  private View feedBackView;

  private View questionView;

  private View topUsView;

  private View shareAppView;

  private View exitView;

  @UiThread
  public MySet_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    View view;
    // The row is looked up only to attach a listener, so the message names just the method.
    view = Utils.findRequiredView(source, R.id.lin_about_us, "method 'onClick'");
    aboutUsView = view;
    // Each row passes the tapped view to target.onClick(View), so a single handler on MySet serves
    // the about, feedback, question, top, share and exit rows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as the about row: find it, keep it for unbind, and route its tap through the
    // debouncing listener.
    view = Utils.findRequiredView(source, R.id.lin_feed_back, "method 'onClick'");
    feedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_question, "method 'onClick'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_top_us, "method 'onClick'");
    topUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_share_app, "method 'onClick'");
    shareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_exit, "method 'onClick'");
    exitView = view;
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
    // Throwing on a null target marks a repeated unbind as an error rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolBar = null;

    // Each listener is detached before its view reference is dropped, so the rows no longer hold
    // the target through the anonymous listeners.
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    feedBackView.setOnClickListener(null);
    feedBackView = null;
    questionView.setOnClickListener(null);
    questionView = null;
    topUsView.setOnClickListener(null);
    topUsView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
    exitView.setOnClickListener(null);
    exitView = null;

    // The target is released last, which is what makes a later unbind call throw.
    this.target = null;
  }
}
