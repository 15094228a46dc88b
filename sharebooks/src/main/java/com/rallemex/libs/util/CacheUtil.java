/*
 * Measures and empties the app's internal and external cache folders. getCacheSize and
 * clearAllCache both walk the two folders recursively, and they skip a folder that is null or
 * missing.
 */
package com.rallemex.libs.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CacheUtil {

    /** e.g. "12.3MB"; "" when the cache is empty. */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size == 0) {
            return "";
        }
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches GB. For example,
        // 12,900,000 bytes gives 12597.7 KB, then 12.3, so the result is "12.3MB". Sizes above
        // 1024 GB stay in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.ROOT keeps the decimal point a dot in every locale.
        return String.format(Locale.ROOT, "%.1f%s", value, units[unit]);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        // Each child is emptied before its own delete, since a directory only deletes when it is
        // empty. Delete failures are ignored, and the two cache folders themselves remain.
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
