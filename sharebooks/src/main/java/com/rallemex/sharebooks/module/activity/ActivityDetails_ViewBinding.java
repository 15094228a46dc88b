/*
 * Binds the views of ActivityDetails to its fields and routes clicks on six of them to
 * target.onClick. The constructor looks up each view in the source layout, casts it and assigns
 * it. unbind reverses this by nulling every field, detaching the six listeners and clearing
 * target. Calling unbind a second time throws.
 */
package com.rallemex.sharebooks.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.view.AutoSwipeRefreshLayout;

public class ActivityDetails_ViewBinding<T extends ActivityDetails> implements Unbinder {
  protected T target;
  /**
   * These six fields keep the clickable views so unbind can remove their listeners after the
   * target's own fields have been nulled.
   */
  private View viewRbRight;
  private View viewLinMore;
  private View viewImgActivityDetails;
  private View viewRbPhotoMore;
  private View viewBtnJoin;
  private View viewLinMessageInfo;

  /**
   * Must run on the UI thread. Any missing id or a view of the wrong class throws at once, so the
   * layout and the field types must match.
   */
  @UiThread
  public ActivityDetails_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if rb_right is absent, and castView throws if
    // the view is not a RadioButton.
    view = Utils.findRequiredView(source, R.id.rb_right, "field 'rbRight' and method 'onClick'");
    target.rbRight = Utils.castView(view, R.id.rb_right, "field 'rbRight'", RadioButton.class);
    // The view is kept here as well as in target.rbRight so its listener can still be detached
    // when the target field is cleared.
    viewRbRight = view;
    // The debouncing listener lets one click through and ignores further debounced clicks until
    // the main thread has moved on, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in a single call and are not remembered by
    // the binding.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.recActivityContent = Utils.findRequiredViewAsType(source, R.id.recycler_activity_content, "field 'recActivityContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_more, "field 'linMore' and method 'onClick'");
    target.linMore = Utils.castView(view, R.id.lin_more, "field 'linMore'", LinearLayout.class);
    viewLinMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.img_activity_details, "field 'imgActivityDetails' and method 'onClick'");
    target.imgActivityDetails = Utils.castView(view, R.id.img_activity_details, "field 'imgActivityDetails'", ImageView.class);
    viewImgActivityDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtActivityDetailsInfo = Utils.findRequiredViewAsType(source, R.id.txt_activity_details_info, "field 'txtActivityDetailsInfo'", TextView.class);
    target.txtActivityDetailsMessage = Utils.findRequiredViewAsType(source, R.id.txt_activity_details_message, "field 'txtActivityDetailsMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rb_photo_more, "field 'rbPhotoMore' and method 'onClick'");
    target.rbPhotoMore = Utils.castView(view, R.id.rb_photo_more, "field 'rbPhotoMore'", RadioButton.class);
    viewRbPhotoMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtJoinNum = Utils.findRequiredViewAsType(source, R.id.txt_join_num, "field 'txtJoinNum'", TextView.class);
    // The four small images map ids img_msg1 to img_msg4 onto imgOne to imgFour in that order.
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_msg1, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_msg2, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_msg3, "field 'imgThree'", ImageView.class);
    target.imgFour = Utils.findRequiredViewAsType(source, R.id.img_msg4, "field 'imgFour'", ImageView.class);
    // The join button is bound under id btn_join_in_activity, not a name matching the field.
    view = Utils.findRequiredView(source, R.id.btn_join_in_activity, "field 'btnJoin' and method 'onClick'");
    target.btnJoin = Utils.castView(view, R.id.btn_join_in_activity, "field 'btnJoin'", Button.class);
    viewBtnJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtImgInfo = Utils.findRequiredViewAsType(source, R.id.txt_img_info, "field 'txtImgInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linMessageInfo' and method 'onClick'");
    target.linMessageInfo = Utils.castView(view, R.id.lin_message_info, "field 'linMessageInfo'", LinearLayout.class);
    viewLinMessageInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    target.autoAct = Utils.findRequiredViewAsType(source, R.id.autoAct, "field 'autoAct'", AutoSwipeRefreshLayout.class);
    target.relJoin = Utils.findRequiredViewAsType(source, R.id.rel_join, "field 'relJoin'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call super. The target null check makes a second call throw
   * instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields drops its references to the inflated views so they can be
    // collected.
    target.rbRight = null;
    target.toolbarTitle = null;
    target.toolBar = null;
    target.recActivityContent = null;
    target.linMore = null;
    target.nestedScrollView = null;
    target.imgActivityDetails = null;
    target.txtActivityDetailsInfo = null;
    target.txtActivityDetailsMessage = null;
    target.rbPhotoMore = null;
    target.txtJoinNum = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;
    target.imgFour = null;
    target.btnJoin = null;
    target.txtImgInfo = null;
    target.linMessageInfo = null;
    target.imgMessage = null;
    target.txtMessage = null;
    target.autoAct = null;
    target.relJoin = null;

    // These fields were assigned in the constructor, so they are non-null here until this method
    // has run once.
    viewRbRight.setOnClickListener(null);
    viewRbRight = null;
    viewLinMore.setOnClickListener(null);
    viewLinMore = null;
    viewImgActivityDetails.setOnClickListener(null);
    viewImgActivityDetails = null;
    viewRbPhotoMore.setOnClickListener(null);
    viewRbPhotoMore = null;
    viewBtnJoin.setOnClickListener(null);
    viewBtnJoin = null;
    viewLinMessageInfo.setOnClickListener(null);
    viewLinMessageInfo = null;

    // Clearing target is what makes a later unbind hit the already-cleared check.
    this.target = null;
  }
}
