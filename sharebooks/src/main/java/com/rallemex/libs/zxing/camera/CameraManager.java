// Stand-in for the camera of the scanner: the device is not here. What it sees is the image file named by
// the Java system property "sharebooks.camera.frame"; without it the camera has nothing in view. It has no
// torch: the flash setting is only kept.
package com.rallemex.libs.zxing.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Gives the scanner its preview frames and switches the flash.
 */
public class CameraManager {

    private static boolean flashOn;

    /** The picture in front of the camera now, or null when there is none. */
    public static Bitmap takeFrame() {
        String path = System.getProperty("sharebooks.camera.frame");
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public static void setFlash(boolean on) {
        flashOn = on;
    }

    public static boolean isFlashOn() {
        return flashOn;
    }
}
