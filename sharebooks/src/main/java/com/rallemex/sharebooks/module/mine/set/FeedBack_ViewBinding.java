/*
 * Wires FeedBack's views into its fields with ButterKnife and routes taps on the submit button to
 * FeedBack.onClick(). The constructor must run before the activity touches those fields. unbind
 * clears them and the listener, and may be called only once.
 */
package com.rallemex.sharebooks.module.mine.set;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class FeedBack_ViewBinding<T extends FeedBack> implements Unbinder {
  protected T target;

  private View rbRightView;

  @UiThread
  public FeedBack_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted text names the field and is used in the error ButterKnife raises when the view is
    // missing or of another type.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rb_right, "field 'rbRight' and method 'onClick'");
    target.rbRight = Utils.castView(view, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    // The submit view is kept here so that unbind can detach its listener after the field on the
    // target is nulled.
    rbRightView = view;
    // The debouncing listener drops a second tap that lands before the first has been handled, so
    // rapid taps do not start two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.editFeedBack = Utils.findRequiredViewAsType(source, R.id.edit_feed_back, "field 'editFeedBack'", EditText.class);
    target.recImg = Utils.findRequiredViewAsType(source, R.id.rec_img, "field 'recImg'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rbRight = null;
    target.toolBar = null;
    target.editFeedBack = null;
    target.recImg = null;

    rbRightView.setOnClickListener(null);
    rbRightView = null;

    this.target = null;
  }
}
