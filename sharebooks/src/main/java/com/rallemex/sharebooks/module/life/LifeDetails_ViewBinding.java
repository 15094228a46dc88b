/*
 * Binds the article detail screen's views onto a LifeDetails target and wires two of them, the
 * right-side radio button and the message panel, to the target's onClick(View). The constructor
 * looks up each view by id in the source view and casts it to its field's type. unbind reverses
 * this by nulling every field and detaching both listeners. The binding keeps its own references
 * to the two clickable views so unbind can still reach them after the target's fields are cleared.
 */
package com.rallemex.sharebooks.module.life;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.libs.util.MyScrollview;
import com.rallemex.sharebooks.R;

public class LifeDetails_ViewBinding<T extends LifeDetails> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; a null value is how unbind detects
   * that it already ran.
   */
  protected T target;

  private View rbRight;

  private View linMessageInfo;

  @UiThread
  public LifeDetails_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    View view;
    // Lookup and cast are split so the raw View can be kept in rbRight for unbind; a missing id or
    // a view of the wrong type makes these Utils calls throw, with the quoted field description in
    // the message.
    view = Utils.findRequiredView(source, R.id.rb_right, "field 'rbRight' and method 'onClick'");
    target.rbRight = Utils.castView(view, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    rbRight = view;
    // Both clickable views forward to the same onClick(View), so the target must tell them apart
    // by the clicked view; the debouncing listener damps rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.txtLifeTitle = Utils.findRequiredViewAsType(source, R.id.txt_life_title, "field 'txtLifeTitle'", TextView.class);
    target.txtLifeTime = Utils.findRequiredViewAsType(source, R.id.txt_life_time, "field 'txtLifeTime'", TextView.class);
    target.txtLifeSeeNum = Utils.findRequiredViewAsType(source, R.id.txt_life_see_num, "field 'txtLifeSeeNum'", TextView.class);
    target.txtLifeMessage = Utils.findRequiredViewAsType(source, R.id.txt_life_mesage, "field 'txtLifeMessage'", TextView.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linMessageInfo' and method 'onClick'");
    target.linMessageInfo = Utils.castView(view, R.id.lin_message_info, "field 'linMessageInfo'", LinearLayout.class);
    linMessageInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.scrollViewLifeDetails = Utils.findRequiredViewAsType(source, R.id.scrollView_life_details, "field 'scrollViewLifeDetails'", MyScrollview.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolBar = null;
    target.rbRight = null;
    target.txtLifeTitle = null;
    target.txtLifeTime = null;
    target.txtLifeSeeNum = null;
    target.txtLifeMessage = null;
    target.imgMessage = null;
    target.txtMessage = null;
    target.linMessageInfo = null;
    target.scrollViewLifeDetails = null;
    target.webView = null;

    // The listeners are removed through the binding's saved views because the target's fields were
    // nulled just above.
    rbRight.setOnClickListener(null);
    rbRight = null;
    linMessageInfo.setOnClickListener(null);
    linMessageInfo = null;

    this.target = null;
  }
}
