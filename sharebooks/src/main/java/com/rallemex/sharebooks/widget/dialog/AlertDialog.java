package com.rallemex.sharebooks.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Two-button dialog (title, message, positive and negative texts in the given colours). Either button
 * closes it and reports to the listener: onResult(requestCode, true) for the positive one, false for the
 * negative one.
 */
public class AlertDialog extends android.app.AlertDialog {

    private final int positiveColor;
    private final int negativeColor;
    private final int messageGravity;

    /**
     * outsideCancel: whether a tap outside closes it; positiveColor, negativeColor: colour resources.
     */
    public AlertDialog(Context context, String title, String message, String positive, String negative,
                       int positiveColor, int negativeColor, boolean outsideCancel, int requestCode,
                       OnDialogResultListener listener) {
        this(context, title, message, positive, negative, positiveColor, negativeColor, outsideCancel,
                Gravity.CENTER, requestCode, listener);
    }

    /**
     * messageGravity: how the message lines align (e.g. Gravity.NO_GRAVITY for a list of notes).
     */
    public AlertDialog(Context context, String title, String message, String positive, String negative,
                       int positiveColor, int negativeColor, boolean outsideCancel, int messageGravity,
                       final int requestCode, final OnDialogResultListener listener) {
        super(context);
        this.positiveColor = positiveColor;
        this.negativeColor = negativeColor;
        this.messageGravity = messageGravity;
        setTitle(title);
        setMessage(message);
        setCanceledOnTouchOutside(outsideCancel);
        setButton(BUTTON_POSITIVE, positive, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onResult(requestCode, true);
            }
        });
        setButton(BUTTON_NEGATIVE, negative, new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onResult(requestCode, false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getButton(BUTTON_POSITIVE).setTextColor(getContext().getResources().getColor(positiveColor));
        getButton(BUTTON_NEGATIVE).setTextColor(getContext().getResources().getColor(negativeColor));
        TextView messageView = findViewById(android.R.id.message);
        messageView.setGravity(messageGravity);
    }

    public interface OnDialogResultListener {
        /** confirmed: true for the positive button. */
        void onResult(int requestCode, boolean confirmed);
    }
}
