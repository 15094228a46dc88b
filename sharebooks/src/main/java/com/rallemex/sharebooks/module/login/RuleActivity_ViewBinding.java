/*
 * Binds the five views a RuleActivity needs to its fields by looking each one up by id in the
 * source view, and clears those fields again on unbind. The constructor must run before the
 * activity touches any of these fields. Unbind works only once: it nulls the target, so a second
 * call throws IllegalStateException.
 */
package com.rallemex.sharebooks.module.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class RuleActivity_ViewBinding<T extends RuleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'progressBar'", ProgressBar.class);
    target.mVideoContainer = Utils.findRequiredViewAsType(source, R.id.video_fullView, "field 'mVideoContainer'", FrameLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.digital_webView, "field 'webView'", WebView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolBar = null;
    target.progressBar = null;
    target.mVideoContainer = null;
    target.webView = null;

    // Clearing target marks this binding as used up, so the null check at the top of unbind
    // catches a repeated call.
    this.target = null;
  }
}
