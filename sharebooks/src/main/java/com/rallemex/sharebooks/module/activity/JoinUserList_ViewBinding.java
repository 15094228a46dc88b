/*
 * Connects a JoinUserList screen to its layout. The constructor looks up six views inside the
 * given root, stores them in the target's fields and wires the message row's click to the target's
 * no-argument onClick. unbind reverses this: it nulls those fields and removes the listener so the
 * views stop referencing the target. It may run only once per binding, after the constructor.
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
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public class JoinUserList_ViewBinding<T extends JoinUserList> implements Unbinder {
  protected T target;

  private View linMessageInfoView;

  @UiThread
  public JoinUserList_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recJoinUser = Utils.findRequiredViewAsType(source, R.id.rec_join_user, "field 'recJoinUser'", LuRecyclerView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    // The message row is both a field and a click source, so it is fetched once as a plain View
    // and kept in linMessageInfoView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linMessageInfo' and method 'onClick'");
    target.linMessageInfo = Utils.castView(view, R.id.lin_message_info, "field 'linMessageInfo'", LinearLayout.class);
    linMessageInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolBar = null;
    target.recJoinUser = null;
    target.imgMessage = null;
    target.txtMessage = null;
    target.linMessageInfo = null;

    linMessageInfoView.setOnClickListener(null);
    linMessageInfoView = null;

    this.target = null;
  }
}
