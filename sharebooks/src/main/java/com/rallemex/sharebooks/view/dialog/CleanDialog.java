/*
 * Asks whether to clean up, with a check box that picks between two variants. Only the confirm
 * button reports back, through CallBack.doNext, and then the dialog closes.
 */
package com.rallemex.sharebooks.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.common.callback.CallBack;

//清不清缓存
public class CleanDialog extends Dialog {

    private final CallBack mCallBack;

    public CleanDialog(@NonNull Context context, CallBack callBack) {
        super(context, R.style.MyDialog);
        this.mCallBack = callBack;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clean_dialog);
        // Touches outside are ignored, but the back key still cancels. A cancel, like the keep
        // button, never calls the callback.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        CheckBox txtMessage = findViewById(R.id.txt_common_dialog);
        RadioButton radioClean = findViewById(R.id.radio_dialog_yes);
        RadioButton radioKeep = findViewById(R.id.radio_dialog_no);
        radioClean.setOnClickListener(view -> {
            // A checked box sends 0 and an unchecked box sends 1.
            mCallBack.doNext(txtMessage.isChecked() ? 0 : 1);
            dismiss();
        });
        radioKeep.setOnClickListener(view -> {
            dismiss();
        });
    }
}
