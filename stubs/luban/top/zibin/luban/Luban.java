// Stand-in for Luban 1.1.x (top.zibin:Luban): the library is not served by any registry here,
// so this small replacement covers what the apps call.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses images on a background thread into getExternalCacheDir()/luban_disk_cache: each image is
 * decoded with a sample size chosen from its dimensions and written as JPEG at quality 60.
 * Images of at most ignoreBy KB (and missing files) are passed through unchanged.
 */
public class Luban {
    /** Kept for callers of the older gear API; 1.1.x has a single compression strategy. */
    public static final int THIRD_GEAR = 3;
    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int leastCompressSize = 100;
        private OnCompressListener compressListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        /** Size in KB at or below which an image is not compressed. */
        public Builder ignoreBy(int size) {
            leastCompressSize = size;
            return this;
        }

        public Builder putGear(int gear) {
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            compressListener = listener;
            return this;
        }

        public void launch() {
            Handler handler = new Handler(Looper.getMainLooper());
            OnCompressListener listener = compressListener;
            if (listener != null) handler.post(listener::onStart);
            File dir = new File(context.getExternalCacheDir(), DEFAULT_DISK_CACHE_DIR);
            new Thread(() -> {
                for (int i = 0; i < paths.size(); i++) {
                    try {
                        File result = compress(new File(paths.get(i)), dir, i);
                        if (listener != null) handler.post(() -> listener.onSuccess(result));
                    } catch (IOException | RuntimeException e) {
                        if (listener != null) handler.post(() -> listener.onError(e));
                    }
                }
            }, "luban").start();
        }

        private File compress(File source, File dir, int index) throws IOException {
            if (!source.exists() || source.length() <= (leastCompressSize << 10)) return source;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(source, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("Not an image: " + source);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = computeSize(options.outWidth, options.outHeight);
            Bitmap bitmap = decode(source, options);
            if (bitmap == null) throw new IOException("Cannot decode: " + source);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            File target = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        private static Bitmap decode(File source, BitmapFactory.Options options) throws IOException {
            try (InputStream in = new FileInputStream(source)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        }

        /**
         * Sample size from the long side and the aspect ratio: near-square pictures are halved
         * from 1664 px and quartered from 4990 px, longer ones are brought to about 1280 px.
         */
        private static int computeSize(int width, int height) {
            int longSide = Math.max(width + width % 2, height + height % 2);
            int shortSide = Math.min(width + width % 2, height + height % 2);
            float scale = (float) shortSide / longSide;
            if (scale > 0.5625f) {
                if (longSide < 1664) return 1;
                if (longSide < 4990) return 2;
                if (longSide < 10240) return 4;
                return Math.max(1, longSide / 1280);
            }
            if (scale > 0.5f) return Math.max(1, longSide / 1280);
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }
}
