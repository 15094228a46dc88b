/*
 * Dialog that loads an image from a URL as a bitmap and hands that image view's drawable to the
 * callback when the button is pressed. Tapping outside the dialog or pressing back closes it.
 */
package com.rallemex.sharebooks.view.popwindow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.common.callback.CallBackT;
import com.rallemex.sharebooks.util.Glide.GlideUtils;

public class QrCodeDialog extends Dialog {
    private final CallBackT onClickListener;
    private final String url;
    private final Context context;

    public QrCodeDialog(@NonNull Context context, String url, CallBackT onClickListener) {
        super(context, R.style.MyDialog);
        this.url = url;
        this.onClickListener = onClickListener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_code);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        ImageView view = findViewById(R.id.image);
        GlideUtils.loadImageAsBitmap(context, url, view);

        // The drawable is read at click time, so if loading is not finished the callback gets
        // whatever the view holds then. The first argument is always 0.
        findViewById(R.id.button).setOnClickListener(v -> onClickListener.doNext(0, view.getDrawable()));
    }
}
