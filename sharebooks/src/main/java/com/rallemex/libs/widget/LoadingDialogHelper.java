package com.rallemex.libs.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Builds the "loading" dialog screens show while they wait: a spinner and a message, not cancelable.
 */
public class LoadingDialogHelper {

    public static Dialog create(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static Dialog createDialog(Context context, String message) {
        return create(context, message);
    }
}
