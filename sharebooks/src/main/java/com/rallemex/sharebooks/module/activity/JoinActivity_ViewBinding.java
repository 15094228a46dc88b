/*
 * ButterKnife binder that fills JoinActivity's annotated view fields from a source view. It routes
 * the publish, gallery and camera buttons to the activity's onClick through debouncing listeners.
 * unbind reverses all of this, clearing the fields and detaching the listeners, and may be called
 * only once.
 */
package com.rallemex.sharebooks.module.activity;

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

public class JoinActivity_ViewBinding<T extends JoinActivity> implements Unbinder {
  protected T target;

  private View rbRightView;

  private View photosView;

  private View cameraView;

  @UiThread
  public JoinActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    // The description string is used in the exception thrown if the layout lacks this view; the
    // same view serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.rb_right, "field 'rbRight' and method 'onClick'");
    target.rbRight = Utils.castView(view, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    // Clickable views are kept so unbind can detach their listeners.
    rbRightView = view;
    // The debouncing listener drops a click that arrives before a previous one has been handled,
    // so rapid taps do not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", EditText.class);
    target.recPhoto = Utils.findRequiredViewAsType(source, R.id.rec_photo, "field 'recPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rb_photos, "method 'onClick'");
    photosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_camera, "method 'onClick'");
    cameraView = view;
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
    // A second unbind throws, because the first one cleared target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rbRight = null;
    target.toolBar = null;
    target.editTitle = null;
    target.editMessage = null;
    target.recPhoto = null;

    rbRightView.setOnClickListener(null);
    rbRightView = null;
    photosView.setOnClickListener(null);
    photosView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;

    this.target = null;
  }
}
