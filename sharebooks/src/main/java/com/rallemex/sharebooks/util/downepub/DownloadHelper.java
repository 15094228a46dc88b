package com.rallemex.sharebooks.util.downepub;

import android.content.Context;

import com.rallemex.sharebooks.common.GetApplication;
import com.rallemex.sharebooks.rx.RxMessageObject;
import com.rallemex.sharebooks.util.rx.RxBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Queues EPUB downloads: addTask and pauseTask collect requests, submit carries them out. A
 * download is known by its target file, so every screen that names the same file finds the same
 * record.
 */
public class DownloadHelper {
    private static final DownloadHelper INSTANCE = new DownloadHelper();

    private final DownloadExecutor executor = new DownloadExecutor(3, 3, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    private final HashMap<String, DownloadTask> tasks = new HashMap<>();
    private final ArrayList<DownLoadInfo> addRequests = new ArrayList<>();
    private final ArrayList<DownLoadInfo> pauseRequests = new ArrayList<>();
    private DbHolder dbHolder;

    public static DownloadHelper getInstance() {
        return INSTANCE;
    }

    public synchronized DownloadHelper addTask(String url, File file, String action, EpubBookInfoBean epubBookInfoBean) {
        addRequests.add(new DownLoadInfo(url, file, action, epubBookInfoBean));
        return this;
    }

    public synchronized DownloadHelper pauseTask(String url, File file, String action, EpubBookInfoBean epubBookInfoBean) {
        pauseRequests.add(new DownLoadInfo(url, file, action, epubBookInfoBean));
        return this;
    }

    /**
     * Pauses the paused requests, then starts the added ones that are paused or failed.
     */
    public synchronized void submit(Context context) {
        DbHolder db = getDb(context);
        for (DownLoadInfo info : pauseRequests) {
            String id = info.getFile().getAbsolutePath();
            DownloadTask task = tasks.get(id);
            if (task != null) {
                task.setPause(true);
                if (executor.remove(task)) {
                    task.setFileStatus(DownloadStatus.PAUSE);
                    RxBus.getDefault().post(new RxMessageObject(4, new RxEpubObject(info.getAction(), task.getFileInfo())));
                }
            } else {
                db.updateState(id, DownloadStatus.PAUSE);
            }
        }
        pauseRequests.clear();
        for (DownLoadInfo info : addRequests) {
            String id = info.getFile().getAbsolutePath();
            DownloadTask task = tasks.get(id);
            if (task == null || task.getStatus() == DownloadStatus.COMPLETE) {
                task = new DownloadTask(info, newFileInfo(db, id, info), db);
                tasks.put(id, task);
            }
            task.setPause(false);
            executor.executeTask(task);
        }
        addRequests.clear();
    }

    /**
     * The record of an unfinished task, else the saved one; null when the file was never queued or
     * is gone.
     */
    public synchronized FileInfo getFileInfo(String url, File file) {
        DownloadTask task = tasks.get(file.getAbsolutePath());
        return task != null && task.getStatus() != DownloadStatus.COMPLETE ? task.getFileInfo() : getDb(GetApplication.getContext()).getFileInfo(file.getAbsolutePath());
    }

    public synchronized ArrayList<FileInfo> getFileInfoAll() {
        return getDb(GetApplication.getContext()).getFileInfoAll();
    }

    /**
     * A new task starts paused (from the saved position when there is one), with its file present
     * so the saved record stays valid.
     */
    private FileInfo newFileInfo(DbHolder db, String id, DownLoadInfo request) {
        FileInfo info = db.getFileInfo(id);
        if (info == null) {
            info = new FileInfo();
            info.setId(id);
            info.setFilePath(id);
            try {
                request.getFile().getParentFile().mkdirs();
                request.getFile().createNewFile();
            } catch (IOException ignored) {
            }
        }
        info.setDownloadUrl(request.getUrl());
        info.setEpubBookInfoBean(request.getEpubBookInfoBean());
        if (info.getDownloadStatus() != DownloadStatus.FAIL) {
            info.setDownloadStatus(DownloadStatus.PAUSE);
        }
        db.saveFile(info);
        return info;
    }

    private DbHolder getDb(Context context) {
        if (dbHolder == null) {
            dbHolder = new DbHolder(context.getApplicationContext());
        }
        return dbHolder;
    }
}
