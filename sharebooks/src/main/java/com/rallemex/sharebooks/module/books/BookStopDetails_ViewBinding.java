/*
 * Connects a BookStopDetails screen to its layout. Seven views are looked up and stored on the
 * target, including a RecyclerView and a custom swipe-refresh layout. Only the message row gets a
 * click handler, which calls the target's no-argument onClick. unbind nulls those fields, detaches
 * the handler and clears its target, after which a second call throws.
 */
package com.rallemex.sharebooks.module.books;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;

public class BookStopDetails_ViewBinding<T extends BookStopDetails> implements Unbinder {
  protected T target;

  private View linMessageInfoView;

  @UiThread
  public BookStopDetails_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recBookDetails = Utils.findRequiredViewAsType(source, R.id.rec_book_details, "field 'recBookDetails'", RecyclerView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    // The row is fetched as a View first so the same instance can receive the listener and be
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linMessageInfo' and method 'onClick'");
    target.linMessageInfo = Utils.castView(view, R.id.lin_message_info, "field 'linMessageInfo'", LinearLayout.class);
    linMessageInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    // The refresh layout is bound after the click wiring, so a missing aut_ref id throws only once
    // the earlier fields are already set.
    target.autRef = Utils.findRequiredViewAsType(source, R.id.aut_ref, "field 'autRef'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolBar = null;
    target.recBookDetails = null;
    target.imgMessage = null;
    target.txtMessage = null;
    target.linMessageInfo = null;
    target.autRef = null;

    // The listener captured the target, so it is removed before the reference is dropped.
    linMessageInfoView.setOnClickListener(null);
    linMessageInfoView = null;

    this.target = null;
  }
}
