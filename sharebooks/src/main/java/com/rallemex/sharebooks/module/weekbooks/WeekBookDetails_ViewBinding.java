/*
 * Connects a WeekBookDetails instance to its layout. The constructor finds each bound view by id,
 * casts it and stores it in the matching field. It also sends taps on the cover and on the message
 * panel to the activity's onClick. unbind undoes this by clearing the fields and listeners, and it
 * can run only once per binding.
 */
package com.rallemex.sharebooks.module.weekbooks;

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

import com.rallemex.libs.util.MyScrollview;
import com.rallemex.sharebooks.R;

public class WeekBookDetails_ViewBinding<T extends WeekBookDetails> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can remove the click listeners it set, because the matching fields on the
     * target are nulled first.
     */
    private View imgBookInfoView;
    private View linMessageInfoView;

    /**
     * Each lookup throws an exception naming the field when the id is missing or the view has the
     * wrong type, so the layout must contain every id listed here.
     */
    @UiThread
    public WeekBookDetails_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        // The cover is both a field and a click source, so it is found once, cast for the field
        // and then given the listener.
        View view = Utils.findRequiredView(source, R.id.img_book_info, "field 'imgBookInfo' and method 'onClick'");
        target.imgBookInfo = Utils.castView(view, R.id.img_book_info, "field 'imgBookInfo'", ImageView.class);
        imgBookInfoView = view;

        // DebouncingOnClickListener ignores repeat taps that come in quick succession, so a double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.txtBookName = Utils.findRequiredViewAsType(source, R.id.txt_book_name, "field 'txtBookName'", TextView.class);
        target.txtBookAuthor = Utils.findRequiredViewAsType(source, R.id.txt_book_author, "field 'txtBookAuthor'", TextView.class);
        target.txtBookIsbn = Utils.findRequiredViewAsType(source, R.id.txt_book_isbn, "field 'txtBookIsbn'", TextView.class);
        target.txtBookPress = Utils.findRequiredViewAsType(source, R.id.txt_book_press, "field 'txtBookPress'", TextView.class);
        target.txtBookPrice = Utils.findRequiredViewAsType(source, R.id.txt_book_price, "field 'txtBookPrice'", TextView.class);
        target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
        target.recOtherBooks = Utils.findRequiredViewAsType(source, R.id.rec_other_books, "field 'recOtherBooks'", RecyclerView.class);
        target.linContent = Utils.findRequiredViewAsType(source, R.id.lin_content, "field 'linContent'", LinearLayout.class);
        target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linMessageInfo' and method 'onClick'");
        target.linMessageInfo = Utils.castView(view1, R.id.lin_message_info, "field 'linMessageInfo'", LinearLayout.class);
        linMessageInfoView = view1;
        // The message panel forwards to the same onClick, which tells the two sources apart by
        // view id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.my_scrollView, "field 'scrollview'", MyScrollview.class);
    }

    /**
     * target is nulled at the end, so a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarTitle = null;
        target.toolBar = null;
        target.imgBookInfo = null;
        target.txtBookName = null;
        target.txtBookAuthor = null;
        target.txtBookIsbn = null;
        target.txtBookPress = null;
        target.txtBookPrice = null;
        target.txtInfo = null;
        target.recOtherBooks = null;
        target.linContent = null;
        target.imgMessage = null;
        target.txtMessage = null;
        target.linMessageInfo = null;
        target.scrollview = null;

        // The listeners are removed from the saved views because each anonymous listener still
        // refers to the target.
        imgBookInfoView.setOnClickListener(null);
        imgBookInfoView = null;
        linMessageInfoView.setOnClickListener(null);
        linMessageInfoView = null;

        // After this the binding no longer refers to the activity.
        this.target = null;
    }
}
