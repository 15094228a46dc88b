/*
 * Shows a modal dialog with a message, two buttons and an optional close icon, and tells a
 * ScannerDialogListener which control was tapped, along with the caller's requestCode. The
 * constructors store text, codes and background, and onCreate binds and fills the views when the
 * dialog is first shown. setClose must be called before that to take effect, while setDismiss and
 * updateMessage may be used at any time. For requestCode 0, a run of characters starting at index
 * 8 is enlarged and recoloured.
 */
package com.rallemex.sharebooks.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallemex.sharebooks.R;

public class ScannerDialog extends Dialog implements View.OnClickListener {

    /**
     * lenght is the number of highlighted characters. It stays 0 with the shorter constructor.
     */
    private int requestCode, bgResult,lenght;
    private String message, strPositive, strNegative;
    private ScannerDialogListener listener;
    /**
     * isClose is read only in onCreate, while isDismiss is read on each tap of the back button.
     */
    private boolean isClose = true;
    private boolean isDismiss = true;

    @BindView(R.id.work_done_info)
    TextView workDoneInfo;
    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.dialog_close)
    ImageView dialogClose;
    @BindView(R.id.scanner_dialog_bg)
    RelativeLayout contentBg;

    @Override
    public void onClick(View view) {
        // Codes sent are 0 for close, 1 for back and 2 for next. Only back can leave the dialog
        // open, when isDismiss is false, so the caller can react and keep it showing.
        switch (view.getId()) {
            case R.id.dialog_close:
                listener.onResult(requestCode, 0);
                dismiss();
                break;
            case R.id.btn_back:
                listener.onResult(requestCode, 1);
                if (isDismiss)
                    dismiss();
                break;
            case R.id.btn_next:
                listener.onResult(requestCode, 2);
                dismiss();
                break;
        }
    }

    /**
     * 构造方法
     */
    public ScannerDialog(Context context, String message, String strPositive, String strNegative,
                         int requestCode, int bgResult, ScannerDialogListener listener) {
        super(context, R.style.MyDialog);
        this.requestCode = requestCode;
        this.listener = listener;
        this.message = message;
        this.strPositive = strPositive;
        this.strNegative = strNegative;
        this.bgResult = bgResult;
    }

    public ScannerDialog(Context context, String message, String strPositive, String strNegative,
                         int requestCode, int bgResult,int lenght, ScannerDialogListener listener) {
        super(context, R.style.MyDialog);
        this.requestCode = requestCode;
        this.listener = listener;
        this.message = message;
        this.strPositive = strPositive;
        this.strNegative = strNegative;
        this.lenght=lenght;
        this.bgResult = bgResult;
    }
    /**
     * 更新内容
     */
    public void updateMessage(String message) {
        // Storing message means a call made before the first show is picked up by onCreate, and
        // the null check skips the view until it is bound.
        this.message = message;
        if (workDoneInfo != null)
            workDoneInfo.setText(message);
    }

    public void setClose(boolean close) {
        this.isClose = close;
    }

    public void setDismiss(boolean dismiss) {
        this.isDismiss = dismiss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scanner_dialog);
        ButterKnife.bind(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if(requestCode==0) {
            Spannable WordtoSpan = new SpannableString(message);
            // The span covers index 8 up to but not including 8 + lenght, so with lenght 4 it
            // covers indices 8 to 11. The message must reach that end or setSpan throws.
            WordtoSpan.setSpan(new RelativeSizeSpan(1.3f), 8, 8+lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            WordtoSpan.setSpan(new ForegroundColorSpan(Color.parseColor("#5ABFA4")), 8, 8+lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            workDoneInfo.setText(WordtoSpan);
        }else
            workDoneInfo.setText(message);
        btnBack.setText(strNegative);
        btnNext.setText(strPositive);
        contentBg.setBackgroundResource(bgResult);
        if (isClose)
            dialogClose.setVisibility(View.VISIBLE);
        else
            dialogClose.setVisibility(View.GONE);
        btnBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        dialogClose.setOnClickListener(this);
    }

    // 回调函数
    public interface ScannerDialogListener {
        void onResult(int requestCode, int result);
    }
}
