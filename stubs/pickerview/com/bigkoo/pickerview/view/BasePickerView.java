// Stand-in for Android-PickerView 4.1.x (com.contrarywind): the library is not served by any
// registry here, so this small replacement covers what the apps call.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A plain dialog: a bar with the cancel and submit buttons above a row holding the subclass's
 * pickers. Submit reports the choice through returnData(), then both buttons close the dialog.
 */
public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final Context context;
    /** Row the subclasses add their pickers to. */
    protected final LinearLayout contentContainer;
    private final Dialog dialog;
    /** The view given to show(View), handed back to the select listener. */
    protected View clickView;

    protected BasePickerView(PickerOptions pickerOptions) {
        mPickerOptions = pickerOptions;
        context = pickerOptions.context;
        dialog = new Dialog(context);

        Button cancel = new Button(context);
        cancel.setText(pickerOptions.textContentCancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button submit = new Button(context);
        submit.setText(pickerOptions.textContentConfirm);
        submit.setOnClickListener(v -> {
            returnData();
            dialog.dismiss();
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        contentContainer = new LinearLayout(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(contentContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
    }

    /** Passes the current choice to the select listener. */
    protected abstract void returnData();

    public void show() {
        dialog.show();
    }

    public void show(View v) {
        clickView = v;
        show();
    }
}
