/*
 * Bottom popup shown over a bookshelf e-book, with its cover, name, author and download time, plus
 * actions. Which actions show depends on isShowColl. A tap on any action passes that view's id to
 * the callback and closes the popup.
 */
package com.rallemex.sharebooks.view.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.bean.EbookInfoBean;
import com.rallemex.sharebooks.common.callback.CallBack;
import com.rallemex.sharebooks.util.Glide.GlideUtils;
import com.rallemex.sharebooks.util.StringUtils;
import com.rallemex.sharebooks.view.BookNameTextView;

/**
 * 书架业务 长按电子书蒙层 操作popUi
 */
public class EbookOperationPopWindow extends BasePopupWindow implements View.OnClickListener {

    private final EbookInfoBean ebookInfoBean;
    private final CallBack callBack;
    private final boolean isShowColl;//是否显示收藏
    private View inflate;
    private ImageView bookImg;
    private BookNameTextView bookName;
    private TextView book_author;
    private TextView isbn;
    private View collect;
    private View delete;

    public EbookOperationPopWindow(Activity activity, EbookInfoBean ebookInfoBean, boolean isShowColl, CallBack callBack) {
        super(activity);
        this.ebookInfoBean = ebookInfoBean;
        this.callBack = callBack;
        this.isShowColl = isShowColl;
    }

    @Override
    protected View getPopupContentView(Activity activity) {
        inflate = mInflater.inflate(R.layout.view_epub_pop_window, null);
        bookImg = inflate.findViewById(R.id.book_img);
        bookName = inflate.findViewById(R.id.book_name);
        book_author = inflate.findViewById(R.id.book_author);
        isbn = inflate.findViewById(R.id.isbn);
        collect = inflate.findViewById(R.id.collect);
        delete = inflate.findViewById(R.id.delete);
        return inflate;
    }

    public void show() {
        if (isShowing()) return;
        // With a null bean the views keep their layout contents. The cover URL is the fixed upload
        // base plus the bean's img value.
        if (ebookInfoBean != null) {
            GlideUtils.loadImage(mActivity, "https://books.example/Uploads/" + ebookInfoBean.getImg(), bookImg);
            bookName.setText(StringUtils.INSTANCE.setBookName(ebookInfoBean.getName()));
            book_author.setText("作者：" + ebookInfoBean.getAuthor());
            isbn.setText("下载时间：" + ebookInfoBean.getUpdate_time());
        }
        // Favourite mode shows collect and hides delete and the download-time line. Otherwise
        // their visibility stays as in the layout.
        if (isShowColl) {
            collect.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
            isbn.setVisibility(View.GONE);
        }
        // Without a callback no action is wired, so taps on the actions do nothing and only an
        // outside touch closes the popup. This also keeps onClick from running with a null
        // callback.
        if (callBack != null) {
            collect.setOnClickListener(this);
            inflate.findViewById(R.id.look_details).setOnClickListener(this);
            delete.setOnClickListener(this);
        }
        showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The id is R.id.collect, R.id.look_details or R.id.delete, the only views given this
        // listener.
        callBack.doNext(v.getId());
        dismiss();
    }
}
