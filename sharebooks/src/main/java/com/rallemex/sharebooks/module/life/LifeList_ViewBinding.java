/*
 * Binds LifeList's views by id onto the activity's fields and sends clicks on the message panel to
 * the activity's no-argument onClick, which restarts loading from page 1. The binding keeps its
 * own reference to that panel so unbind can detach the listener after the target's fields are
 * nulled. unbind clears every bound field and throws if it is called again.
 */
package com.rallemex.sharebooks.module.life;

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

public class LifeList_ViewBinding<T extends LifeList> implements Unbinder {
  protected T target;

  private View linNoMessage;

  @UiThread
  public LifeList_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", AutoSwipeRefreshLayout.class);
    target.recLife = Utils.findRequiredViewAsType(source, R.id.rec_life, "field 'recLife'", LuRecyclerView.class);
    View view;
    // Lookup and cast are split so the raw panel view can be kept for unbind. The panel's id is
    // bound to the field named linNoMessage.
    view = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linNoMessage' and method 'onClick'");
    target.linNoMessage = Utils.castView(view, R.id.lin_message_info, "field 'linNoMessage'", LinearLayout.class);
    linNoMessage = view;
    // The debouncing listener damps rapid repeated taps, so a quick double tap does not queue two
    // refreshes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolBar = null;
    target.swipeRefreshLayout = null;
    target.recLife = null;
    target.linNoMessage = null;
    target.imgMessage = null;
    target.txtMessage = null;

    // The listener is removed through the saved view because target.linNoMessage was nulled above.
    linNoMessage.setOnClickListener(null);
    linNoMessage = null;

    this.target = null;
  }
}
