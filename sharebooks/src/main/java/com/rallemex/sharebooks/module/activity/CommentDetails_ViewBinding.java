/*
 * Connects CommentDetails to its layout: each annotated field is looked up by view id and cast to
 * its type. The message panel also gets a click listener that calls onViewClicked. unbind reverses
 * this by clearing every field and the listener, and it may be called only once.
 */
package com.rallemex.sharebooks.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class CommentDetails_ViewBinding<T extends CommentDetails> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can still remove the click listener after the target's field has been
   * cleared.
   */
  private View linMessageInfoView;

  @UiThread
  public CommentDetails_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name if the view is absent or of another type, so the
    // layout ids and the fields must stay in step.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recActivityContent = Utils.findRequiredViewAsType(source, R.id.rec_activity_content, "field 'recActivityContent'", LuRecyclerView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    // The view is fetched once and used for both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linMessageInfo' and method 'onViewClicked'");
    target.linMessageInfo = Utils.castView(view, R.id.lin_message_info, "field 'linMessageInfo'", LinearLayout.class);
    linMessageInfoView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so one tap
    // starts one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.autoRefresh = Utils.findRequiredViewAsType(source, R.id.auto_fresh, "field 'autoRefresh'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolBar = null;
    target.recActivityContent = null;
    target.imgMessage = null;
    target.txtMessage = null;
    target.linMessageInfo = null;
    target.autoRefresh = null;

    linMessageInfoView.setOnClickListener(null);
    linMessageInfoView = null;

    this.target = null;
  }
}
