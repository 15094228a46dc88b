/*
 * Assigns every annotated view field of MyBookDetails from the inflated layout and routes clicks
 * on the cover image and the message panel to the activity's onClick. unbind reverses this. Each
 * of the two clickable views is looked up once as a plain View and then cast to its field type, so
 * a single object serves as both the field value and the click source. If a required view is
 * missing or has the wrong type, the lookup fails and the error names the field or method from the
 * description string.
 */
package com.rallemex.sharebooks.module.mine.yz;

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

public class MyBookDetails_ViewBinding<T extends MyBookDetails> implements Unbinder {

    /**
     * unbind sets this to null, and that null later blocks a second unbind.
     */
    protected T target;

    /**
     * The clickable views are kept so that unbind can remove their listeners after the target's
     * fields are cleared.
     */
    private View bookInfoView;
    private View messageInfoView;

    @UiThread
    public MyBookDetails_ViewBinding(final T target, View source) {
        this.target = target;

        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);

        // The description names both the field and the method, because this one view serves both
        // roles.
        bookInfoView = Utils.findRequiredView(source, R.id.img_book_info, "field 'imgBookInfo' and method 'onClick'");
        // castView checks that the found view is an ImageView before assigning it.
        target.imgBookInfo = Utils.castView(bookInfoView, R.id.img_book_info, "field 'imgBookInfo'", ImageView.class);
        // The debouncing listener suppresses rapid repeat taps, so one quick double tap does not
        // open the viewer twice.
        bookInfoView.setOnClickListener(new DebouncingOnClickListener() {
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
        target.linAll = Utils.findRequiredViewAsType(source, R.id.lin_all, "field 'linAll'", LinearLayout.class);
        target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
        target.txtMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txtMessage'", TextView.class);

        // The message panel is both a layout field and the retry button, so it is looked up once
        // for both roles.
        messageInfoView = Utils.findRequiredView(source, R.id.lin_message_info, "field 'linMessageInfo' and method 'onClick'");
        target.linMessageInfo = Utils.castView(messageInfoView, R.id.lin_message_info, "field 'linMessageInfo'", LinearLayout.class);
        messageInfoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws, because the first call nulled target.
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
        target.linAll = null;
        target.imgMessage = null;
        target.txtMessage = null;
        target.linMessageInfo = null;

        // Removing the listeners stops these views from keeping this binding and the activity
        // reachable.
        bookInfoView.setOnClickListener(null);
        bookInfoView = null;
        messageInfoView.setOnClickListener(null);
        messageInfoView = null;

        this.target = null;
    }
}
