/*
 * Connects a FragmentBorrow to its layout. The constructor looks up each view by id and stores it
 * in the target's fields, and it routes clicks on lin_message_info to target.onClick through a
 * debouncing listener. unbind clears those fields and the listener. A second call throws, because
 * target is null by then.
 */
package com.rallemex.sharebooks.module.mine.yz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * The type parameter lets the same binding serve FragmentBorrow subclasses.
 */
public class FragmentBorrow_ViewBinding<T extends FragmentBorrow> implements Unbinder {
  protected T target;

  /**
   * The clicked view is kept so unbind can detach its listener.
   */
  private View viewLinMessageInfo;

  @UiThread
  public FragmentBorrow_ViewBinding(final T target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised when the view is missing or of
    // another type.
    target.recBorrow = Utils.findRequiredViewAsType(source, R.id.rec_borrow, "field 'recBorrow'", LuRecyclerView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    // The view is fetched untyped first, because it is both stored as a LinearLayout field and
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linMessageInfo' and method 'onClick'");
    target.linMessageInfo = Utils.castView(view, R.id.lin_message_info, "field 'linMessageInfo'", LinearLayout.class);
    viewLinMessageInfo = view;
    // A debouncing listener drops rapid repeat clicks, so quick double taps do not call onClick
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    target.autMyBorrow = Utils.findRequiredViewAsType(source, R.id.aut_my_borrow, "field 'autMyBorrow'", AutoSwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recBorrow = null;
    target.imgMessage = null;
    target.txtMessage = null;
    target.linMessageInfo = null;
    target.autMyBorrow = null;

    // The listener holds the target, so it is removed before the reference is dropped.
    viewLinMessageInfo.setOnClickListener(null);
    viewLinMessageInfo = null;

    this.target = null;
  }
}
