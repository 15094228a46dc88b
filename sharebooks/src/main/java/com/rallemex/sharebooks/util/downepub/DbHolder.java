/*
 * Keeps download records in the "download_info" table of a writable SQLite database that is opened
 * once in the constructor. Each record holds one file together with the epub book details it
 * belongs to. saveFile inserts or updates by id, using has to decide which. updateState rewrites
 * only the status column. getFileInfo rebuilds a single record and deletes the row when its file
 * is gone from disk, while getFileInfoAll returns every row without that check.
 */
package com.rallemex.sharebooks.util.downepub;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class DbHolder {
    private Context context;
    private SQLiteDatabase mDb;


    public DbHolder(Context context) {
        this.context = context;
        DbOpenHelper dbOpenHelper = new DbOpenHelper(context);
        // DbOpenHelper opens or creates the database here, and every other method uses this one
        // handle.
        mDb = dbOpenHelper.getWritableDatabase();
    }

    /**
     * 添加或更新文件信息
     * */
    public void saveFile(FileInfo info) {
        if(info == null)
            return;
        ContentValues values = new ContentValues();
        values.put("id", info.getId());
        values.put("downloadUrl", info.getDownloadUrl());
        values.put("filePath", info.getFilePath());
        values.put("size", info.getSize());
        values.put("downloadLocation", info.getDownloadLocation());
        values.put("downloadStatus", info.getDownloadStatus());

        // The book bean is read without a null check, so a FileInfo without one throws
        // NullPointerException before any row is written.
        EpubBookInfoBean epubBookInfoBean = info.getEpubBookInfoBean();
        values.put("ebookid", epubBookInfoBean.getId());
        values.put("ebookcover", epubBookInfoBean.getCover());
        values.put("ebookname", epubBookInfoBean.getName());
        values.put("ebookauthor", epubBookInfoBean.getAuthor());

        // For example, the first save of id "a" inserts a row, and a later save of "a" with a new
        // status updates that row instead of adding a second one.
        if (has(info.getId())) {
            mDb.update("download_info", values, "id = ?", new String[]{info.getId()});
        } else {
            mDb.insert("download_info", null, values);
        }
    }

    public void updateState(String id, int state) {
        if(TextUtils.isEmpty(id))
            return;

        ContentValues values = new ContentValues();
        values.put("downloadStatus", state);

        // If no row has this id, nothing is updated and nothing is inserted.
        mDb.update("download_info", values, "id = ?", new String[]{id});
    }


    /**
     * 根据id获取文件信息
     */
    public FileInfo getFileInfo(String id) {
        FileInfo info = null;
        Cursor cursor = mDb.query("download_info", null, " id = ? ",
                new String[]{id}, null, null, null);
        while (cursor.moveToNext()) {
            info = new FileInfo();
            info.setId(cursor.getString(cursor.getColumnIndex("id")));
            info.setDownloadUrl(cursor.getString(cursor.getColumnIndex("downloadUrl")));
            info.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
            info.setSize(cursor.getLong(cursor.getColumnIndex("size")));
            info.setDownloadLocation(cursor.getLong(cursor.getColumnIndex("downloadLocation")));
            info.setDownloadStatus(cursor.getInt(cursor.getColumnIndex("downloadStatus")));

            info.setEpubBookInfoBean(new EpubBookInfoBean(
                    cursor.getString(cursor.getColumnIndex("ebookid")),
                    cursor.getString(cursor.getColumnIndex("ebookcover")),
                    cursor.getString(cursor.getColumnIndex("ebookname")),
                    cursor.getString(cursor.getColumnIndex("ebookauthor"))));

            // The cursor is closed before deleteFileInfo runs its own query, and returning null
            // makes a record whose file was removed look the same as one that was never saved.
            File file = new File(info.getFilePath());
            if (!file.exists()) {
                cursor.close();
                deleteFileInfo(id);
                return null;
            }
        }
        cursor.close();
        // This is null when no row matches the id.
        return info;
    }

    /**
     * 获取全部文件信息
     */
    public ArrayList<FileInfo> getFileInfoAll() {
        ArrayList<FileInfo> data = new ArrayList<FileInfo>();
        Cursor cursor = mDb.query("download_info", null, null, null, null, null, null, null);
        // An empty table gives an empty list, not null. Missing files are not checked here, so
        // rows whose files are gone are still returned.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            for (int i = 0; i < cursor.getCount(); i++) {
                FileInfo info = new FileInfo();
                info.setId(cursor.getString(cursor.getColumnIndex("id")));
                info.setDownloadUrl(cursor.getString(cursor.getColumnIndex("downloadUrl")));
                info.setFilePath(cursor.getString(cursor.getColumnIndex("filePath")));
                info.setSize(cursor.getLong(cursor.getColumnIndex("size")));
                info.setDownloadLocation(cursor.getLong(cursor.getColumnIndex("downloadLocation")));
                info.setDownloadStatus(cursor.getInt(cursor.getColumnIndex("downloadStatus")));

                info.setEpubBookInfoBean(new EpubBookInfoBean(
                        cursor.getString(cursor.getColumnIndex("ebookid")),
                        cursor.getString(cursor.getColumnIndex("ebookcover")),
                        cursor.getString(cursor.getColumnIndex("ebookname")),
                        cursor.getString(cursor.getColumnIndex("ebookauthor"))));

                data.add(info);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return data;
    }

    /**
     * 删除文件信息
     */
    public void deleteFileInfo(String id) {
        // Deleting an id that has no row does nothing.
        if (has(id)) {
            mDb.delete("download_info", "id = ?", new String[]{id});
        }
    }

    /**
     * This returns true if at least one row has this id, and is shared by saveFile and
     * deleteFileInfo.
     */
    private boolean has(String id) {
        Cursor cursor = mDb.query("download_info", null, " id = ? ",
                new String[]{id}, null, null, null);
        boolean r = cursor.moveToNext();
        cursor.close();
        return r;
    }
}
