// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the library is not served by any
// registry here. The files of picked images, all kept in one cache folder.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class PictureFileUtils {
    private static final int MAX_SIDE = 1280;

    private PictureFileUtils() {
    }

    /** Deletes the files in cacheDir/picture_selector, where picks and their compressed copies go. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = cacheDir(context).listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isFile()) file.delete();
        }
    }

    /** A file URI gives its path; other images are copied into the cache folder. */
    public static String toFile(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        File file = newFile(context, "");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        return file.getPath();
    }

    /** Writes a bitmap (a camera photo) into the cache folder as JPEG. */
    public static String save(Context context, Bitmap bitmap) throws IOException {
        File file = newFile(context, "");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Decodes the image scaled down by powers of two until its longer side is at most 1280 px,
     * and writes it into the cache folder as JPEG of the given quality.
     */
    public static String compress(Context context, String path, int quality) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IOException("not an image: " + path);
        File file = newFile(context, "_compressed");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } finally {
            bitmap.recycle();
        }
        return file.getPath();
    }

    private static File cacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_selector");
    }

    private static File newFile(Context context, String suffix) throws IOException {
        File dir = cacheDir(context);
        dir.mkdirs();
        return File.createTempFile("IMG_" + System.currentTimeMillis(), suffix + ".jpg", dir);
    }
}
