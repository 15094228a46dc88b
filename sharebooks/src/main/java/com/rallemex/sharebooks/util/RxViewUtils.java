/*
 * Wires click listeners through an RxJava throttle so that repeated taps within the window reach
 * the listener once. Each overload ends in the single-view form, which replaces the view's
 * existing click listener.
 */
package com.rallemex.sharebooks.util;

import android.app.Activity;
import android.view.View;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * 防重复点击：同一控件 1 秒内只响应第一次点击
 */
public class RxViewUtils {
    private static final long WINDOW_SECONDS = 1;

    public interface RxViewOnClickListener {
        void onClick(View v);
    }

    public static void throttleFirstClick(View view, RxViewOnClickListener listener) {
        if (view == null) {
            return;
        }
        // throttleFirst passes the first click and drops the rest for one second; e.g. taps at 0,
        // 0.4 and 1.2 s reach the listener at 0 and 1.2 s.
        Observable.<View>create(emitter -> view.setOnClickListener(emitter::onNext))
                .throttleFirst(WINDOW_SECONDS, TimeUnit.SECONDS)
                .subscribe(listener::onClick);
    }

    public static void throttleFirstClick(RxViewOnClickListener listener, View... views) {
        for (View view : views) {
            throttleFirstClick(view, listener);
        }
    }

    /** The views are looked up by id inside parent, a View or an Activity. */
    public static void throttleFirstClick(Object parent, RxViewOnClickListener listener, int... ids) {
        for (int id : ids) {
            // Any parent that is not an Activity is treated as a View; an id that is not found
            // gives null, which the single-view form skips.
            View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
            throttleFirstClick(view, listener);
        }
    }
}
