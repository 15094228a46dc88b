package com.rallemex.libs.zxing.activity;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.rallemex.libs.zxing.camera.CameraManager;

/**
 * Sets up a CaptureFragment and the flash, and declares the callback that receives scan results.
 */
public class ScanHelper {

    static final String LAYOUT_ID = "layout_id";

    /** Results arrive on the UI thread. */
    public interface ScanCallback {
        void onScanSuccess(Bitmap bitmap, String result);

        void onScanFailed();
    }

    /** The layout the fragment shows over the camera picture. */
    public static void setCameraLayout(CaptureFragment fragment, int layoutId) {
        Bundle arguments = new Bundle();
        arguments.putInt(LAYOUT_ID, layoutId);
        fragment.setArguments(arguments);
    }

    public static void setFlashLight(boolean on) {
        CameraManager.setFlash(on);
    }
}
