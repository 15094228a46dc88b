/*
 * Comment-entry popup. show raises the soft keyboard and displays the window, then wires the
 * cancel and send buttons and the keyboard action. A non-blank comment is trimmed, converted with
 * StringUtils.stringToUnicode, handed to the OnClickListener, and then the field is cleared.
 * dismiss hides the keyboard before the base class removes the dim.
 */
package com.rallemex.sharebooks.view.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.util.IMEUtils;
import com.rallemex.sharebooks.util.RxViewUtils;
import com.rallemex.sharebooks.util.StringUtils;
import com.rallemex.sharebooks.util.ToastUtils;

public class CommentPopupWindow extends BasePopupWindow {

    EditText mEditComment;
    @SuppressLint("InflateParams")
    private View view;
    /**
     * Assigned after the base constructor, so it is still null while getPopupContentView runs
     * there; that method doesn't use it.
     */
    private Activity mActivity;

    public CommentPopupWindow(Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @SuppressLint("InflateParams")
    @Override
    protected View getPopupContentView(Activity activity) {
        view = mInflater.inflate(R.layout.view_comment_pop_window, null);
        mEditComment = view.findViewById(R.id.edit_comment);
        return view;
    }

    @SuppressLint("WrongConstant")
    public void show() {
        // Everything below, including the listener wiring, runs only when the popup is not already
        // showing, and runs again on each later show.
        if (isShowing()) return;
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        IMEUtils.toggleSoftInput(mActivity, 1000);
        // From API 26 the popup is centred on the decor view; on older versions it sits at the
        // bottom.
        if (Build.VERSION.SDK_INT >= 26)
            showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        else
            showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RxViewUtils.throttleFirstClick(view, this::onViewClicked, R.id.radio_cancel, R.id.radio_comment);
        //软键盘回车键提交评论
        mEditComment.setOnEditorActionListener((v, actionId, event) -> {
            // Whitespace-only text counts as empty. This path sends the trimmed text in stringToUnicode form
            // and dismisses even after the empty-text toast.
            if (mEditComment.getText().toString().trim().isEmpty())
                ToastUtils.showShort("评论内容不能为空");
            else {
                // mOnClickListener must be set through setOnClickListener before the user can
                // submit.
                mOnClickListener.onClick(StringUtils.INSTANCE.stringToUnicode(mEditComment.getText().toString().trim()));
                mEditComment.setText("");
            }
            //隐藏软键盘
            if (IMEUtils.isActive(mActivity))
                IMEUtils.hideSoftInput(mEditComment);
            dismiss();
            return true;
        });
    }

    /**
     * Works any time after construction, since mEditComment is set in the base constructor.
     */
    public void setHihtText(String hiht) {
        mEditComment.setHint(hiht);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.radio_cancel:
                dismiss();
                break;
            case R.id.radio_comment:
                String commentContent = mEditComment.getText().toString().trim();
                String contentStr = StringUtils.INSTANCE.stringToUnicode(commentContent);
                // Unlike the keyboard path, an empty comment here keeps the popup open so the user
                // can keep typing.
                if (commentContent.isEmpty()) {
                    ToastUtils.showShort("评论内容不能为空");
                } else {
                    // Sends the stringToUnicode form, as the keyboard path does.
                    mOnClickListener.onClick(contentStr);
                    mEditComment.setText("");
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard only when IMEUtils reports it active, then lets the base class close
        // the window and restore the activity's alpha.
        if (IMEUtils.isActive(mActivity))
            IMEUtils.hideSoftInput(mEditComment);
        super.dismiss();
    }

    /**
     * Receives the converted comment text from both submit paths.
     */
    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(String commentContent);
    }
}
