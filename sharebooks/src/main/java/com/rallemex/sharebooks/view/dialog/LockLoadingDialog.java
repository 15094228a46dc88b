/*
 * Works like LoadingDialog, except that iscance fixes at construction whether the back key and
 * outside touches close it. iscance defaults to false, so the dialog normally stays up until code
 * dismisses it.
 */
package com.rallemex.sharebooks.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.rallemex.sharebooks.R;

public class LockLoadingDialog extends Dialog {

    private TextView textView;
    private String message;
    private boolean iscance=false;
    /**
     * 内部类   点击返回键回调
     */
    public interface DismissListener {
        void onDismiss();
    }

    private DismissListener mDismissListener;

    public LockLoadingDialog(Context context, String message) {
        this(context,message,false);
    }

    public LockLoadingDialog(Context context, String message, boolean iscance) {
        super(context, R.style.LoadingStyle);
        this.message = message;
        this.iscance=iscance;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_loading);
        // Both cancel rules follow iscance together, so one cannot be allowed without the other.
        setCanceledOnTouchOutside(iscance);
        setCancelable(iscance);
        textView = findViewById(R.id.txt_message);
        textView.setText(message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Called on any back key press, even when iscance is false and the dialog stays open.
            // In that case the listener is the only way a back press has any effect.
            if (mDismissListener != null) {
                mDismissListener.onDismiss();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.mDismissListener = dismissListener;
    }


}
