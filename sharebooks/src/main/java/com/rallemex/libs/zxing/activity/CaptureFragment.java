/*
 * Decodes codes from camera frames and hands the first one found to a ScanCallback. onResume
 * starts a worker HandlerThread that runs decodeFrame. It takes a frame from CameraManager,
 * decodes it with the shared MultiFormatReader, and reposts itself after FRAME_INTERVAL until a
 * code is found. onPause stops the loop and the thread. deliver moves the result to the main
 * thread, where the done flag is read and written; the flag keeps the callback to one call.
 */
package com.rallemex.libs.zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.rallemex.libs.zxing.camera.CameraManager;

import java.util.EnumMap;
import java.util.Map;

/**
 * Scans QR codes and bar codes: while resumed it decodes the camera's frames on a worker thread, every
 * half second, until one holds a code; then it reports the result once to its ScanCallback.
 */
public class CaptureFragment extends Fragment {

    private static final long FRAME_INTERVAL = 500L;

    private ScanHelper.ScanCallback scanCallback;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private boolean done;

    /**
     * Runs on the decode thread. A missing frame and a frame that holds no code both just schedule
     * the next try, while a found code ends the loop without reposting.
     */
    private final Runnable decodeFrame = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = CameraManager.takeFrame();
            Result result = frame == null ? null : decode(frame);
            if (result == null) {
                decodeHandler.postDelayed(this, FRAME_INTERVAL);
            } else {
                deliver(frame, result.getText());
            }
        }
    };

    public CaptureFragment() {
        // TRY_HARDER spends more time per frame to find codes more often; CHARACTER_SET makes text
        // in codes be read as UTF-8.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    public void setScanCallback(ScanHelper.ScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without a layout set through ScanHelper.setCameraLayout, the fragment shows an empty
        // FrameLayout.
        if (arguments != null && arguments.containsKey(ScanHelper.LAYOUT_ID)) {
            return inflater.inflate(arguments.getInt(ScanHelper.LAYOUT_ID), container, false);
        }
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once a result has been handed over, resuming starts no new scan. Otherwise each resume
        // gets a fresh thread, since a HandlerThread that has quit cannot be restarted.
        if (!done) {
            decodeThread = new HandlerThread("decode");
            decodeThread.start();
            decodeHandler = new Handler(decodeThread.getLooper());
            decodeHandler.post(decodeFrame);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (decodeThread != null) {
            // Removing the callback and quitting the looper stop the loop. A null thread marks it
            // stopped, so a later pause does nothing.
            decodeHandler.removeCallbacks(decodeFrame);
            decodeThread.quit();
            decodeThread = null;
        }
    }

    private Result decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
        } catch (ReaderException e) {
            return null;
        } finally {
            // reset clears the reader's state after every frame, so each frame is decoded on its
            // own.
            reader.reset();
        }
    }

    /** On the UI thread; an empty code counts as a failed scan. */
    private void deliver(final Bitmap frame, final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the main thread: a second result, a missing callback or a paused
                // screen is dropped.
                if (done || scanCallback == null || !isResumed()) {
                    return;
                }
                done = true;
                if (text == null || text.isEmpty()) {
                    scanCallback.onScanFailed();
                } else {
                    scanCallback.onScanSuccess(frame, text);
                }
            }
        });
    }
}
