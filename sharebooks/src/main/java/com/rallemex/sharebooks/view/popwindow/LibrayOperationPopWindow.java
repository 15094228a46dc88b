/*
 * Bottom sheet that shows a book's cover, name, author and ISBN, and a collect toggle whose text
 * and icon follow the bean's is_collect flag. getPopupContentView looks up the views, show fills
 * them and wires the buttons, and onClick passes the tapped button's id to the caller's callback.
 * The caller then decides what the id means.
 */
package com.rallemex.sharebooks.view.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.bean.BookInfoBean;
import com.rallemex.sharebooks.common.callback.CallBack;
import com.rallemex.sharebooks.util.Glide.GlideUtils;
import com.rallemex.sharebooks.util.StringUtils;
import com.rallemex.sharebooks.util.ViewUtils;
import com.rallemex.sharebooks.view.BookNameTextView;

public class LibrayOperationPopWindow extends BasePopupWindow implements View.OnClickListener {
    private final CallBack callBack;
    private View inflate;
    private ImageView bookImg;
    private BookNameTextView bookName;
    private TextView book_author;
    private TextView isbn;
    private TextView collect;
    private final BookInfoBean bookInfoBean;

    public LibrayOperationPopWindow(Activity activity, BookInfoBean bookInfoBean,CallBack callBack) {
        super(activity);
        this.bookInfoBean = bookInfoBean;
        this.callBack = callBack;
    }

    @Override
    protected View getPopupContentView(Activity activity) {
        inflate = mInflater.inflate(R.layout.view_library_pop_window, null);
        bookImg = inflate.findViewById(R.id.book_img);
        bookName = inflate.findViewById(R.id.book_name);
        book_author = inflate.findViewById(R.id.book_author);
        isbn = inflate.findViewById(R.id.isbn);
        collect = inflate.findViewById(R.id.collect);

        return inflate;
    }


    /**
     * The bean is read on each call, so the label reflects is_collect at the moment of showing.
     * True gives the un-collect text with icon_yes_coll, and false gives the collect text with
     * icon_no_coll. With a null bean the views keep their layout defaults.
     */
    public void show() {
        if (isShowing()) return;
        if (bookInfoBean != null) {
            if (bookInfoBean.is_collect()) {
                collect.setText("取消收藏此书籍");
                ViewUtils.INSTANCE.setTextViewDawable(mActivity,collect, R.mipmap.icon_yes_coll, 0);

            } else {
                collect.setText("收藏此书籍");
                ViewUtils.INSTANCE.setTextViewDawable(mActivity,collect, R.mipmap.icon_no_coll, 0);
            }

            GlideUtils.loadImage(mActivity, "https://images.example/Uploads/" + bookInfoBean.getImg(), bookImg);
            bookName.setText(StringUtils.INSTANCE.setBookName(bookInfoBean.getBook_name()));
            book_author.setText("作者：" + bookInfoBean.getAuthor());
            isbn.setText("ISBN：" + bookInfoBean.getISBN());
        }
        // Clicks are wired only when a callback exists. That is why onClick can call callBack
        // without a null check. Without a callback the four buttons do nothing.
        if (callBack != null) {
            collect.setOnClickListener(this);
            inflate.findViewById(R.id.postil).setOnClickListener(this);
            inflate.findViewById(R.id.look_details).setOnClickListener(this);
            inflate.findViewById(R.id.view_comment).setOnClickListener(this);
        }


        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

    }

    /**
     * Forwards the id of collect, postil, look_details or view_comment unchanged, then closes the
     * sheet whatever the caller does.
     */
    @Override
    public void onClick(View view) {
        callBack.doNext(view.getId());
        dismiss();
    }

}
