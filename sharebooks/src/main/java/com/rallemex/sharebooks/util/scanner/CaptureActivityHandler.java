package com.rallemex.sharebooks.util.scanner;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.rallemex.sharebooks.R;
import com.rallemex.sharebooks.common.callback.CallBackOfMessage;

/**
 * Drives scanning on the main thread: asks the camera for a preview frame, lets the decode thread decode
 * it, and hands each outcome to the callback (the Result, or null when the frame held no code). The
 * callback asks for the next frame by sending R.id.restart_preview.
 */
public final class CaptureActivityHandler extends Handler {

    private final DecodeThread decodeThread;
    private final CallBackOfMessage callBack;
    private boolean running;

    public CaptureActivityHandler(Activity activity, CallBackOfMessage callBack) {
        this.callBack = callBack;
        decodeThread = new DecodeThread(activity, this);
        decodeThread.start();
        running = true;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded || message.what == R.id.decode_failed) {
            callBack.doNext(message.what, message.obj);
        }
    }

    public void quitSynchronously() {
        running = false;
        CameraManager.get().stopPreview();
        Handler decodeHandler = decodeThread.getHandler();
        if (decodeHandler != null) {
            Message.obtain(decodeHandler, R.id.quit).sendToTarget();
        }
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        if (running) {
            CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }
}
