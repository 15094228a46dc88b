/*
 * Connects a BookInfoDetails screen to its layout. The constructor fills eighteen view fields on
 * the target and sends clicks from the book image, the borrow button, the point text and the
 * message row to the target's onClick(View). Those four views are also kept privately so unbind,
 * after nulling every target field, can remove their listeners and drop its own reference to the
 * target.
 */
package com.rallemex.sharebooks.module.books;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallemex.sharebooks.R;

public class BookInfoDetails_ViewBinding<T extends BookInfoDetails> implements Unbinder {
  protected T target;

  /**
   * There is one entry per clickable view; each is set in the constructor and cleared in unbind.
   */
  private View imgBookInfoView;
  private View btnBorrowView;
  private View txtMyPointView;
  private View linMessageInfoView;

  @UiThread
  public BookInfoDetails_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // Views that are both fields and click sources are found once as a View and then cast, so the
    // same instance is stored on the target and in the private field.
    view = Utils.findRequiredView(source, R.id.img_book_info, "field 'imgBookInfo' and method 'onClick'");
    target.imgBookInfo = Utils.castView(view, R.id.img_book_info, "field 'imgBookInfo'", ImageView.class);
    imgBookInfoView = view;
    // The debouncing listener drops clicks that arrive before the main thread runs the re-enable
    // posted by the previous click, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtBookName = Utils.findRequiredViewAsType(source, R.id.txt_book_name, "field 'txtBookName'", TextView.class);
    target.txtBookAuthor = Utils.findRequiredViewAsType(source, R.id.txt_book_author, "field 'txtBookAuthor'", TextView.class);
    target.txtBookIsbn = Utils.findRequiredViewAsType(source, R.id.txt_book_isbn, "field 'txtBookIsbn'", TextView.class);
    target.txtBookPress = Utils.findRequiredViewAsType(source, R.id.txt_book_press, "field 'txtBookPress'", TextView.class);
    target.txtBookPrice = Utils.findRequiredViewAsType(source, R.id.txt_book_price, "field 'txtBookPrice'", TextView.class);
    // btnBookInfo gets no listener here; only four views in this binding react to clicks.
    target.btnBookInfo = Utils.findRequiredViewAsType(source, R.id.btn_book_info, "field 'btnBookInfo'", Button.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_borrow, "field 'btnBorrow' and method 'onClick'");
    target.btnBorrow = Utils.castView(view, R.id.btn_borrow, "field 'btnBorrow'", Button.class);
    btnBorrowView = view;
    // All four handlers pass the clicked view, so onClick must branch on its id to know which one
    // fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_my_point, "field 'txtMyPoint' and method 'onClick'");
    target.txtMyPoint = Utils.castView(view, R.id.txt_my_point, "field 'txtMyPoint'", TextView.class);
    txtMyPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linBorrowShare = Utils.findRequiredViewAsType(source, R.id.lin_borrow_share, "field 'linBorrowShare'", LinearLayout.class);
    target.linAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'linAll'", LinearLayout.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
    // The message row is the last view bound; if it is missing, the lookup throws after the
    // earlier fields have already been assigned.
    view = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linMessageInfo' and method 'onClick'");
    target.linMessageInfo = Utils.castView(view, R.id.lin_message_info, "field 'linMessageInfo'", LinearLayout.class);
    linMessageInfoView = view;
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
    // Unbinding twice fails here, because the last step of a successful unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.toolBar = null;
    target.imgBookInfo = null;
    target.txtBookName = null;
    target.txtBookAuthor = null;
    target.txtBookIsbn = null;
    target.txtBookPress = null;
    target.txtBookPrice = null;
    target.btnBookInfo = null;
    target.txtInfo = null;
    target.btnBorrow = null;
    target.textView = null;
    target.txtMyPoint = null;
    target.linBorrowShare = null;
    target.linAll = null;
    target.imgMessage = null;
    target.txtMessage = null;
    target.linMessageInfo = null;

    // Removing the listeners matters because each one captured the target; leaving them would keep
    // the activity reachable from its views.
    imgBookInfoView.setOnClickListener(null);
    imgBookInfoView = null;
    btnBorrowView.setOnClickListener(null);
    btnBorrowView = null;
    txtMyPointView.setOnClickListener(null);
    txtMyPointView = null;
    linMessageInfoView.setOnClickListener(null);
    linMessageInfoView = null;

    this.target = null;
  }
}
