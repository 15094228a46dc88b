/*
 * Thread that owns a Looper and the DecodeHandler bound to it. run releases the latch after
 * creating the handler, so getHandler, called from another thread after start, blocks until the
 * handler exists.
 */
package com.rallemex.sharebooks.util.scanner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CountDownLatch;

final class DecodeThread extends Thread {
    private Handler handler;
    private CountDownLatch handlerInitLatch;
    private Activity activity;
    private final Handler callBackHandler;

    DecodeThread(Activity activity, Handler handler) {
        this.activity = activity;
        this.callBackHandler = handler;
        this.handlerInitLatch = new CountDownLatch(1);
    }

    Handler getHandler() {
        try {
            // An interrupted wait is swallowed, so the method can return a null handler.
            handlerInitLatch.await();
        } catch (InterruptedException e) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        if (handler == null && activity != null)
            handler = new DecodeHandler(activity, callBackHandler);
        handlerInitLatch.countDown();
        Looper.loop();
        // Reached only after the looper quits, for example when a quit message arrives.
        activity = null;
    }

}
