/*
 * Two-button confirm dialog. The constructors store the message, optional button labels, optional
 * colors and the callback, and onCreate applies them to the layout. A click on either button
 * reports a code through the callback and closes the dialog. Labels and colors that are not given
 * fall back to whatever the layout defines.
 */
package com.rallemex.sharebooks.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.common.callback.CallBack;

public class CommonDialog extends Dialog implements View.OnClickListener {

    /**
     * Assigned in onCreate, so it stays null until the dialog is first shown.
     */
    public TextView txtMessage;
    protected CallBack listener;

    protected Context context;
    protected String message;
    protected String strNegative;
    protected String strPositive;
    protected int negativeColor;
    protected int positiveColor;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.radio_dialog_yes) {
            // The positive button reports 0 and the negative button reports -1. The back key
            // cancels without any report.
            listener.doNext(0);
        } else if (view.getId() == R.id.radio_dialog_no) {
            listener.doNext(-1);
        }
        dismiss();
    }

    public CommonDialog(Context context, String message, CallBack listener) {
        super(context, R.style.MyDialog);
        this.message = message;
        this.listener = listener;
    }

    public CommonDialog(Context context, String message, String strPositive, String strNegative, CallBack listener) {
        super(context, R.style.MyDialog);
        this.message = message;
        this.strPositive = strPositive;
        this.strNegative = strNegative;
        this.listener = listener;
    }

    public CommonDialog(Context context, String message, String strPositive, String strNegative, int positiveColor, int negativeColor, CallBack listener) {
        super(context, R.style.MyDialog);
        this.message = message;
        this.strPositive = strPositive;
        this.strNegative = strNegative;
        this.positiveColor = positiveColor;
        this.negativeColor = negativeColor;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        txtMessage = findViewById(R.id.txt_common_dialog);
        RadioButton radioYes = findViewById(R.id.radio_dialog_yes);
        RadioButton radioNo = findViewById(R.id.radio_dialog_no);
        txtMessage.setText(message);
        // Null or empty keeps the layout's own label, which the shorter constructors rely on.
        if (strNegative != null && !strNegative.isEmpty()) {//指定取消后按钮字段
            radioNo.setText(strNegative);
        }
        // The int field defaults to 0 when a constructor leaves it out, so 0 means unset. A color
        // whose value is 0 cannot be applied this way.
        if (negativeColor != 0) {//指定取消后按钮字段颜色
            radioNo.setTextColor(negativeColor);
        }
        if (strPositive != null && !strPositive.isEmpty()) {//指定确定后按钮字段
            radioYes.setText(strPositive);
        }
        if (positiveColor != 0) {//指定确定后按钮字段颜色
            radioYes.setTextColor(positiveColor);
        }
        // Both buttons share the dialog's onClick, which tells them apart by view id.
        radioYes.setOnClickListener(this);
        radioNo.setOnClickListener(this);
    }
}
