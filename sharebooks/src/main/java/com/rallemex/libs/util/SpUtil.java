/*
 * Wraps one private SharedPreferences file, "sp_util", behind a static instance that init creates.
 * The put methods write through apply and the get methods read with a default; several of the
 * names delegate to the same calls.
 */
package com.rallemex.libs.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key/value settings of the app, kept in SharedPreferences. init(Context) must run (in the Application)
 * before any screen calls getInstance().
 */
public class SpUtil {

    /**
     * Null until init runs, so getInstance returns null before then and any call on it fails.
     */
    private static SpUtil instance;

    private final SharedPreferences preferences;

    private SpUtil(Context context) {
        preferences = context.getSharedPreferences("sp_util", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context is kept, so the instance outlives any screen. Calling init again
        // replaces the instance over the same file.
        instance = new SpUtil(context.getApplicationContext());
    }

    public static SpUtil getInstance() {
        return instance;
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // a put already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /** false when the key was never stored. */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean readBoolean(String key) {
        return getBoolean(key, false);
    }
}
