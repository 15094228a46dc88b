package com.rallemex.libs.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a TextView. Type "guide": the splash's skip button ("跳过 3s"). Type "login": the
 * "get code" button, disabled while counting ("60s后重新获取") and enabled again at the end.
 */
public class SkipCountDownTimer extends CountDownTimer {

    private final TextView textView;
    private final String type;

    public SkipCountDownTimer(TextView textView, String type, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.type = type;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = (millisUntilFinished + 999) / 1000;
        if ("login".equals(type)) {
            textView.setEnabled(false);
            textView.setText(seconds + "s后重新获取");
        } else {
            textView.setText("跳过 " + seconds + "s");
        }
    }

    @Override
    public void onFinish() {
        if ("login".equals(type)) {
            textView.setEnabled(true);
            textView.setText("重新获取");
        } else {
            textView.setText("跳过");
        }
    }
}
