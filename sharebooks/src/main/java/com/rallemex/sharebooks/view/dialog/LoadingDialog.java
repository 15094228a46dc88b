/*
 * Shows a loading dialog with a message and lets the caller learn about back key presses through
 * DismissListener. The message, set by the constructor or by setMessage, is copied into the view
 * once, in onCreate.
 */
package com.rallemex.sharebooks.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.rallemex.sharebooks.R;

public class LoadingDialog extends Dialog {

    private TextView textView;
    private String message;

    /**
     * 内部类   点击返回键回调
     */
    public interface DismissListener {
        void onDismiss();
    }

    private DismissListener mDismissListener;

    public LoadingDialog(Context context, String message) {
        super(context, R.style.LoadingStyle);
        this.message = message;
    }

    /**
     * Only takes effect if called before the dialog is first shown, because onCreate reads the
     * field once.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_loading);
        setCanceledOnTouchOutside(false);
        // The back key cancels it, but outside touches do not.
        setCancelable(true);
        textView = findViewById(R.id.txt_message);
        textView.setText(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mDismissListener != null) {
                // The listener is optional and fires on key down, before the framework handles the
                // key and cancels the dialog.
                mDismissListener.onDismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.mDismissListener = dismissListener;
    }


}
