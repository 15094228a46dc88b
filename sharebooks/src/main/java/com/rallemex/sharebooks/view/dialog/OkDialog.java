/*
 * Single-button notice dialog that only its OK button can close. The button passes the requestCode
 * given at construction back through the callback before dismissing.
 */
package com.rallemex.sharebooks.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.common.callback.CallBack;

public class OkDialog extends Dialog {

    private String message;
    /**
     * Echoed unchanged to doNext, so one callback can tell several dialogs apart.
     */
    private int mRequestCode;
    private CallBack mOnOkClickListener;

    public OkDialog(@NonNull Context context, String message, int requestCode, CallBack onOkClickListener) {
        super(context, R.style.MyDialog);
        this.message = message;
        this.mRequestCode = requestCode;
        this.mOnOkClickListener = onOkClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ok);
        setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch closes it, so the OK click is the only exit.
        setCancelable(false);
        TextView dialogOkTxt = findViewById(R.id.txt_dialog_ok);
        dialogOkTxt.setText(message);
        findViewById(R.id.radio_dialog_ok).setOnClickListener(view -> {
            // A null callback is allowed, and the dialog then just closes.
            if (mOnOkClickListener != null)
                mOnOkClickListener.doNext(mRequestCode);
            dismiss();
        });
    }
}
