/*
 * Binds FeedBackBook's views and click handling: the constructor looks up three required views,
 * writes them into the target's fields and attaches debounced listeners on cancel and send that
 * forward to onViewClicked. unbind undoes this once, nulling fields and listeners.
 */
package com.rallemex.sharebooks.module.books;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class FeedBackBook_ViewBinding<T extends FeedBackBook> implements Unbinder {
  /**
   * Set by the constructor; null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  private View viewRabCancel;

  private View viewBtnSend;

  @UiThread
  public FeedBackBook_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error ButterKnife raises when the view is
    // missing or of the wrong type.
    target.editMsg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'editMsg'", EditText.class);
    target.relImg = Utils.findRequiredViewAsType(source, R.id.rel_img, "field 'relImg'", RecyclerView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rab_cancel, "method 'onViewClicked'");
    viewRabCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editMsg = null;
    target.relImg = null;
    target.txtAddress = null;

    // The views are kept only so their listeners can be removed here.
    viewRabCancel.setOnClickListener(null);
    viewRabCancel = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;

    this.target = null;
  }
}
