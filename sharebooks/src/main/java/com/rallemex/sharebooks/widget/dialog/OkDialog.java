/*
 * Shows a modal dialog with one action button and a close icon, and tells an OkDialogListener
 * which one was tapped, along with the caller's requestCode. The constructors only store values;
 * onCreate binds and fills the views when the dialog is first shown. For requestCode 0, part of
 * the message is enlarged and recoloured, and other codes show it plain.
 */
package com.rallemex.sharebooks.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallemex.sharebooks.R;

public class OkDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be non-null before any tap, because onClick calls it without a check.
     */
    private OkDialogListener listener;
    private int requestCode, bgResult;
    private String message, strPositive;
    /**
     * Extra highlighted characters. It stays 0 with the shorter constructor, so then only the
     * character at index 16 is highlighted.
     */
    private int length;

    @BindView(R.id.work_done_info)
    TextView workDoneInfo;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.dialog_close)
    ImageView dialogClose;
    @BindView(R.id.scanner_dialog_bg)
    PercentRelativeLayout contentBg;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close icon reports 0 and the action button reports 1, both under the same
            // requestCode, and the listener runs before dismiss.
            case R.id.dialog_close:
                listener.onResult2(requestCode, 0);
                dismiss();
                break;
            case R.id.btn_next:
                listener.onResult2(requestCode, 1);
                dismiss();
                break;
        }
    }

    public OkDialog(Context context, String message, String strPositive, int requestCode, int bgResult, OkDialogListener listener) {
        super(context, R.style.MyDialog);
        this.requestCode = requestCode;
        this.listener = listener;
        this.message = message;
        this.strPositive = strPositive;
        this.bgResult = bgResult;
    }

    public OkDialog(Context context, String message, String strPositive, int requestCode, int bgResult, int length, OkDialogListener listener) {
        super(context, R.style.MyDialog);
        this.requestCode = requestCode;
        this.listener = listener;
        this.message = message;
        this.strPositive = strPositive;
        this.bgResult = bgResult;
        this.length = length;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ok_dialog);
        ButterKnife.bind(this);
        // The back key and outside touches cannot close the dialog, so it closes through the two
        // clickable views, and each of them reports to the listener first.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (requestCode == 0) {
            Spannable WordtoSpan = new SpannableString(message);
            // The span runs from index 16 up to but not including 17 + length, so with length 3 it
            // covers indices 16 to 19. The message must be at least that long or setSpan throws.
            WordtoSpan.setSpan(new RelativeSizeSpan(1.3f), 16, 17 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#5ABFA4")), 16, 17 + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            workDoneInfo.setText(WordtoSpan);
        } else workDoneInfo.setText(message);
        btnNext.setText(strPositive);
        contentBg.setBackgroundResource(bgResult);
        btnNext.setOnClickListener(this);
        dialogClose.setOnClickListener(this);
    }

    /**
     * 设置对话框消息内容
     */
    public void setMessage(String message) {
        // Works only after onCreate has bound workDoneInfo, since before show() the field is still
        // null. It sets plain text and drops any highlight.
        workDoneInfo.setText(message);
    }

    //回调函数
    public interface OkDialogListener {
        //requestCode 请求的dialog的代号
        //result 点击按钮后所传的
        void onResult2(int requestCode, int result);
    }
}
