/*
 * Opens download.db at version 1. On first creation it makes the download_info table, keyed by a
 * text id, holding the download address, file path, size, position, status and book fields.
 */
package com.rallemex.sharebooks.util.downepub;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the download_info table that DbHolder reads and writes.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    public DbOpenHelper(Context context) {
        super(context, "download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE download_info (id TEXT PRIMARY KEY, downloadUrl TEXT, filePath TEXT,"
                + " size INTEGER, downloadLocation INTEGER, downloadStatus INTEGER,"
                + " ebookid TEXT, ebookcover TEXT, ebookname TEXT, ebookauthor TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
