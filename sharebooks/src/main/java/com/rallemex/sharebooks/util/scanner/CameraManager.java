// Stand-in for the scanner's camera: the device is not here. Its "preview frames" come from the image file
// named by the Java system property "sharebooks.camera.frame"; without it the camera has nothing in view
// and delivers no frame, so nothing is decoded.
package com.rallemex.sharebooks.util.scanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Opens the camera, hands preview frames to the decode thread and builds the luminance source of a frame.
 */
public final class CameraManager {

    /** Size of the scan box in the frame, set by the scanner screens. */
    public static int FRAME_WIDTH;
    public static int FRAME_HEIGHT;

    private static CameraManager cameraManager;

    private final Context context;
    private Point cameraResolution;
    private boolean opened;
    private boolean previewing;

    private CameraManager(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context.getApplicationContext());
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the camera. Its preview size is the screen's in landscape, as a camera in a portrait phone
     * delivers it.
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        if (!opened) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            cameraResolution = new Point(Math.max(metrics.widthPixels, metrics.heightPixels),
                    Math.min(metrics.widthPixels, metrics.heightPixels));
            opened = true;
        }
    }

    public void closeDriver() {
        stopPreview();
        opened = false;
    }

    public Point getCameraResolution() {
        return cameraResolution;
    }

    public void startPreview() {
        if (opened) {
            previewing = true;
        }
    }

    public void stopPreview() {
        previewing = false;
    }

    /** The stand-in camera has no torch. */
    public void openLight() {
    }

    public void offLight() {
    }

    /**
     * Sends the next preview frame to the handler as message {@code what}: the frame's luminance bytes in
     * obj, its width in arg1 and its height in arg2. The frame is the picture turned a quarter to the left,
     * as the sensor of a portrait phone sees it; DecodeHandler turns it back.
     */
    public void requestPreviewFrame(Handler handler, int what) {
        String path = System.getProperty("sharebooks.camera.frame");
        if (!previewing || handler == null || path == null) {
            return;
        }
        Bitmap picture;
        try (FileInputStream in = new FileInputStream(path)) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return;
        }
        if (picture == null) {
            return;
        }
        int pictureWidth = picture.getWidth();
        int pictureHeight = picture.getHeight();
        int[] pixels = new int[pictureWidth * pictureHeight];
        picture.getPixels(pixels, 0, pictureWidth, 0, 0, pictureWidth, pictureHeight);
        // The frame is pictureHeight wide and pictureWidth high: frame (x, y) shows picture
        // (pictureWidth - 1 - y, x).
        int width = pictureHeight;
        int height = pictureWidth;
        byte[] frame = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = pixels[x * pictureWidth + pictureWidth - 1 - y];
                int r = (pixel >> 16) & 0xff;
                int g = (pixel >> 8) & 0xff;
                int b = pixel & 0xff;
                frame[y * width + x] = (byte) ((r + 2 * g + b) / 4);
            }
        }
        handler.obtainMessage(what, width, height, frame).sendToTarget();
    }

    /**
     * The picture is what the camera sees, so the whole frame is the scan area.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        return new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height);
    }
}
