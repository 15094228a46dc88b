package com.rallemex.libs.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps to bytes and back (to pass pictures between screens), and smaller copies for share thumbnails.
 */
public class BitmapUtil {

    /** PNG bytes. */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static Bitmap toBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap fromBytes(byte[] bytes) {
        return toBitmap(bytes);
    }

    /** A copy at half the width and height. */
    public static Bitmap compress(Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2),
                Math.max(1, bitmap.getHeight() / 2), true);
    }
}
