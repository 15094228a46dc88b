/*
 * Connects an AddBookInfo form to its layout. The constructor finds six edit fields, the share
 * button, two text views and the book image, and routes clicks on four views to the target's
 * onClick(View), which tells them apart by the view passed in. Views that carry a listener are
 * also kept in private fields so unbind can detach them after nulling the target's fields. unbind
 * is allowed once.
 */
package com.rallemex.sharebooks.module.books;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class AddBookInfo_ViewBinding<T extends AddBookInfo> implements Unbinder {
  protected T target;

  /**
   * These views with click listeners are held only so unbind can clear their listeners;
   * lin_book_img and txt_cancel have no matching target field.
   */
  private View btnShareView;
  private View txtMyPointView;
  private View linBookImgView;
  private View txtCancelView;

  @UiThread
  public AddBookInfo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editBookAuthor = Utils.findRequiredViewAsType(source, R.id.edit_book_author, "field 'editBookAuthor'", EditText.class);
    target.editBookIsbn = Utils.findRequiredViewAsType(source, R.id.edit_book_isbn, "field 'editBookIsbn'", EditText.class);
    target.editBookPrice = Utils.findRequiredViewAsType(source, R.id.edit_book_price, "field 'editBookPrice'", EditText.class);
    target.editBookPress = Utils.findRequiredViewAsType(source, R.id.edit_book_press, "field 'editBookPress'", EditText.class);
    target.editBookName = Utils.findRequiredViewAsType(source, R.id.edit_book_name, "field 'editBookName'", EditText.class);
    // The id btn_borrow backs the field btnShare; the lookup throws when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_borrow, "field 'btnShare' and method 'onClick'");
    target.btnShare = Utils.castView(view, R.id.btn_borrow, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtShare = Utils.findRequiredViewAsType(source, R.id.textView, "field 'txtShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_my_point, "field 'txtMyPoint' and method 'onClick'");
    target.txtMyPoint = Utils.castView(view, R.id.txt_my_point, "field 'txtMyPoint'", TextView.class);
    txtMyPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editBookIntro = Utils.findRequiredViewAsType(source, R.id.edit_book_intro, "field 'editBookIntro'", EditText.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.img_book, "field 'imageView'", ImageView.class);
    // Only a click handler is wired here, so the view is neither cast nor stored on the target.
    view = Utils.findRequiredView(source, R.id.lin_book_img, "method 'onClick'");
    linBookImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancel, "method 'onClick'");
    txtCancelView = view;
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
    // Reading target into a local first lets the null check catch a repeated unbind before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editBookAuthor = null;
    target.editBookIsbn = null;
    target.editBookPrice = null;
    target.editBookPress = null;
    target.editBookName = null;
    target.btnShare = null;
    target.txtShare = null;
    target.txtMyPoint = null;
    target.editBookIntro = null;
    target.imageView = null;

    // Each listener holds the target through the captured final parameter, so each is removed to
    // let the activity be collected.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    txtMyPointView.setOnClickListener(null);
    txtMyPointView = null;
    linBookImgView.setOnClickListener(null);
    linBookImgView = null;
    txtCancelView.setOnClickListener(null);
    txtCancelView = null;

    // Clearing target last is what makes a later unbind throw.
    this.target = null;
  }
}
